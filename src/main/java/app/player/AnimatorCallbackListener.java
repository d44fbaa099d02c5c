/*
 * Listens to a hold animation for a HoldKeyController and finishes the hold only when the
 * animation ends without being cancelled. A cancel sets a flag. Android also delivers the end
 * callback after a cancel. The end callback drops the controller's animator reference if it still
 * points at this animation. On an uncancelled end it also marks the controller completed, pushes
 * full progress to its target and runs its onComplete callback.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

// mode 0 serves a HoldKeyController's hold animation. The merged library body of mode 1 (the
// RecyclerView fast scroller's show/hide animation) is left out: the real library runs its own.
public final class AnimatorCallbackListener extends AnimatorListenerAdapter {

    /**
     * Held as Object and cast back to HoldKeyController in onAnimationEnd, which is the only mode
     * the constructor sets.
     */
    public final Object owner;

    public final int mode;

    /**
     * Set by a cancel; onAnimationEnd reads it to tell an abandoned hold from a finished one.
     */
    public boolean cancelled;

    public AnimatorCallbackListener(HoldKeyController listener) {
        this.mode = 0;
        this.owner = listener;
    }

    public void onAnimationCancel(Animator animation) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                this.cancelled = true;
                return;
            default:
                this.cancelled = true;
                return;
        }
    }

    public void onAnimationEnd(Animator animation) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                HoldKeyController listener = (HoldKeyController) this.owner;
                ValueAnimator running = (ValueAnimator) listener.animator;
                // Identity check: if the controller has already started another animator, that
                // newer reference is left in place.
                if (running == animation) {
                    listener.animator = null;
                }
                if (!this.cancelled) {
                    listener.completed = true;
                    ((HoldProgressTarget) listener.target).setHoldProgress(1.0f);
                    ((kotlin.jvm.functions.Function0) listener.onComplete).invoke();
                    return;
                }
                return;
        }
    }
}
