/*
 * Packs a long-press poll into a two-argument function for a coroutine launcher: invoke ignores
 * the scope and passes machine, code and the caller's continuation to longPressPollTask.
 */
package app.player;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The long-press timeout job of ActionStateMachine: runs LongPressPollTask.kt for the key code. */
public final class PressTimeoutContinuation implements Function2 {
    public final ActionStateMachine machine;
    public final int code;

    public PressTimeoutContinuation(ActionStateMachine machine, int code, Continuation continuation) {
        this.machine = machine;
        this.code = code;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return LongPressPollTaskKt.longPressPollTask(machine, code, (Continuation) continuation);
    }
}
