/*
 * Runs one ValueAnimator at a time for a hold gesture, feeding each frame's fraction to target and
 * handing the animator's events to AnimatorCallbackListener. onComplete marks the hold as
 * triggered before it calls onHold.
 */
package app.player;

import android.animation.ValueAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Hold-to-confirm on a key: start() fills the target's hold progress from 0 to 1 over durationMs;
 * when it fills, the hold counts as triggered and onHold runs. stop() ends the fill early.
 */
public final class HoldKeyController {
    public final HoldProgressTarget target;
    public final long durationMs;
    public final Function0 onComplete;
    public Object animator;
    public boolean completed;
    /** Set when a hold filled; the key-up handler then skips the click. */
    public boolean holdTriggered;

    public HoldKeyController(HoldProgressTarget target, long durationMs, Function0 onHold) {
        this.target = target;
        this.durationMs = durationMs;
        this.onComplete = () -> {
            holdTriggered = true;
            onHold.invoke();
            return Unit.INSTANCE;
        };
    }

    public final void start() {
        // Starting again first cancels any running fill and draws 0, so two fills never feed the
        // target at once.
        stop(false);
        completed = false;
        ValueAnimator fill = ValueAnimator.ofFloat(0.0f, 1.0f);
        fill.setDuration(durationMs);
        fill.addUpdateListener(a -> target.setHoldProgress((Float) a.getAnimatedValue()));
        fill.addListener(new AnimatorCallbackListener(this));
        animator = fill;
        fill.start();
    }

    /** Ends a running fill; the progress drawn goes back to 0 unless keepProgress. */
    public final void stop(boolean keepProgress) {
        ValueAnimator running = (ValueAnimator) animator;
        // The field is cleared before cancel(), which calls the animator's end listeners
        // immediately, so anything those listeners read already sees no running fill.
        animator = null;
        if (running != null) {
            running.cancel();
        }
        // stop(true) leaves the drawn progress wherever the fill reached.
        if (!keepProgress) {
            target.setHoldProgress(0.0f);
        }
    }
}
