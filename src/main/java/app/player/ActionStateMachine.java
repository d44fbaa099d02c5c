/*
 * Turns key-down and key-up events into shortcut outcomes, separating a short press from a long
 * one. onKeyDown looks up the key's bindings: a key with only a short action fires at once, while
 * a key with a long action is recorded in pending and a timeout coroutine is launched into job.
 * onKeyUp for that same key cancels the timer and picks the short action, a long-press payload or
 * nothing, depending on what pending holds. Both routes end in dispatch, which turns the chosen
 * ActionState into a PlayerCallback, and reset clears the timer and pending between presses.
 */
package app.player;

import androidx.lifecycle.LifecycleCoroutineScope;
import app.settings.ShortcutAction;
import app.settings.VideoSource;
import app.coroutines.CoroutineRunner;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import common.PendingKeyState;
import errors.PlayerException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ActionStateMachine {
    /**
     * Timeout coroutine for the press recorded in pending; null when no press is waiting.
     */
    public Job job;
    public final CoroutineScope scope;
    public final long timeoutMs;

    /**
     * Takes the key code and returns a Boolean; false makes both onKeyDown and onKeyUp ignore the
     * key.
     */
    public final Function1 guard;

    /**
     * Maps a key code to its PlayerCustomShortcutBindings, whose shortAction and longAction may
     * each be null.
     */
    public final Function1 resolver;

    /**
     * Checked before a new press is accepted and again before a dispatched action runs; false
     * blocks both.
     */
    public final Function0 gate;

    public final Function1 mapper;
    /**
     * Called with the key code, the VideoSource and the ShortcutAction of a short press.
     */
    public final Function3 handler;
    /**
     * A keyCode of 0 means no press is waiting; onKeyDown and onKeyUp compare it with the incoming
     * code.
     */
    public final PendingKeyState pending;

    public ActionStateMachine(LifecycleCoroutineScope scope, long timeoutMs, Function1 guard, Function1 resolver, Function0 gate, Function1 mapper, Function3 handler) {
        this.scope = scope;
        this.timeoutMs = timeoutMs;
        this.guard = guard;
        this.resolver = resolver;
        this.gate = gate;
        this.mapper = mapper;
        this.handler = handler;
        this.pending = new PendingKeyState();
    }

    /**
     * Cancels the timer if there is one, then clears pending; works when job is already null.
     */
    public final void reset() {
        Job job = this.job;
        if (job != null) {
            job.cancel(null);
        }
        this.job = null;
        this.pending.reset();
    }

    public final PlayerCallback onKeyDown(int code, int repeatCount, Object pressData) {
        if (!(Boolean) this.guard.invoke(Integer.valueOf(code))) {
            return ActionIgnored.INSTANCE;
        }

        PendingKeyState pending = this.pending;
        int key = pending.keyCode;
        // A waiting press is dropped when another key arrives or the same key starts a fresh press
        // with repeatCount 0; e.g. pending keyCode 21 and a new down of 22 cancel the timer for
        // 21.
        if (key != 0 && (key != code || repeatCount == 0)) {
            reset();
        }

        ActionState state;
        // Auto-repeats never start a press: a repeat of the waiting key is consumed as Hold, a
        // repeat of any other key is ignored.
        if (repeatCount != 0) {
            state = (pending.keyCode == code) ? StateHold.INSTANCE : StateNone.INSTANCE;
            return dispatch(state, code, null);
        }

        PlayerCustomShortcutBindings binding = (PlayerCustomShortcutBindings) this.resolver.invoke(Integer.valueOf(code));
        Object sA = binding.shortAction;
        Object sB = binding.longAction;
        if (sA == null && sB == null) {
            return ActionIgnored.INSTANCE;
        }

        if (!(Boolean) this.gate.invoke()) {
            return ActionIgnored.INSTANCE;
        }

        // The payload is taken at key down and kept in pending; a later long-press result pairs it
        // with the key-up data.
        Object mapped = this.mapper.invoke(pressData);
        pending.reset();

        // Without a long action the short action fires right on key down; with one, the decision
        // waits for key up or the timer.
        if (sB == null) {
            state = (sA != null) ? new StateShortPress(VideoSource.SHORT_PRESS, (ShortcutAction) sA) : StateNone.INSTANCE;
        } else {
            pending.keyCode = code;
            pending.payload = mapped;
            pending.shortAction = sA;
            pending.longAction = sB;
            state = StateStart.INSTANCE;
        }

        if (state instanceof StateStart) {
            // Start is answered as consumed here instead of going to dispatch, after the timer is
            // stored in job so onKeyUp and reset can cancel it.
            this.job = CoroutineRunner.launch(this.scope, null, new PressTimeoutContinuation(this, code, null), 3);
            return ActionConsumed.INSTANCE;
        }

        return dispatch(state, code, null);
    }

    public final PlayerCallback onKeyUp(int code, Object data) {
        boolean guarded = (Boolean) this.guard.invoke(Integer.valueOf(code));
        PendingKeyState pending = this.pending;
        // Only the key recorded by onKeyDown is handled on release; any other key-up, including
        // one whose press fired at once, is ignored.
        if (!guarded || pending.keyCode != code) {
            return ActionIgnored.INSTANCE;
        }

        Job j = this.job;
        if (j != null) {
            j.cancel(null);
        }
        this.job = null;

        ActionState state;
        if (pending.keyCode != code) {
            state = StateNone.INSTANCE;
        } else if (pending.handled) {
            pending.reset();
            state = StateHold.INSTANCE;
        } else {
            Object sA = pending.shortAction;
            Object mapped = pending.payload;
            pending.reset();
            // Released before handled was set: the short action wins; with none, the payload
            // stored at key down becomes a long-press state, e.g. a key bound only to a long
            // action yields StateLongPress(payload).
            if (sA != null) {
                state = new StateShortPress(VideoSource.SHORT_PRESS, (ShortcutAction) sA);
            } else if (mapped != null) {
                state = new StateLongPress(mapped);
            } else {
                state = StateHold.INSTANCE;
            }
        }

        return dispatch(state, code, data);
    }

    /**
     * Returns ActionIgnored only for None; every other state is reported as consumed, even when
     * gate keeps the action from running.
     */
    public final PlayerCallback dispatch(ActionState state, int code, Object data) {
        if (state.equals(StateNone.INSTANCE)) {
            return ActionIgnored.INSTANCE;
        }

        boolean isHold = state.equals(StateHold.INSTANCE) || state.equals(StateStart.INSTANCE);
        PlayerCallback result = ActionConsumed.INSTANCE;
        if (isHold) {
            return result;
        }

        if (state instanceof StateShortPress) {
            if ((Boolean) this.gate.invoke()) {
                this.handler.invoke(Integer.valueOf(code), ((StateShortPress) state).source, ((StateShortPress) state).action);
            }
            return result;
        } else if (state instanceof StateLongPress) {
            // A long press needs key-up data, and onKeyDown always passes null; with data, the
            // result pairs the stored payload with mapper's value for the new data.
            if (data == null || !(Boolean) this.gate.invoke()) {
                return result;
            }
            Object mapped = this.mapper.invoke(data);
            Object sA = ((StateLongPress) state).data;
            return new ShortPressPair(sA, mapped);
        } else {
            // Any other ActionState subtype is rejected with PlayerException.
            throw new PlayerException();
        }
    }
}
