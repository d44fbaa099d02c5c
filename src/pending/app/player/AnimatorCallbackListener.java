package app.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

// mode 0 serves a FocusChangeListener's hold animation, mode 1 a y1.s_2 show/hide animation
public final class AnimatorCallbackListener extends AnimatorListenerAdapter {

    /**
     * The owner's type depends on mode and is cast in onAnimationEnd.
     */
    public final Object owner;

    public final int mode;

    /**
     * Animator calls onAnimationCancel before onAnimationEnd, so this flag tells a cancel apart
     * from a natural finish.
     */
    public boolean cancelled;

    public AnimatorCallbackListener(FocusChangeListener listener) {
        this.mode = 0;
        this.owner = listener;
    }

    public AnimatorCallbackListener(y1.s_2 scroller) {
        this.mode = 1;
        this.owner = scroller;
        this.cancelled = false;
    }

    public void onAnimationCancel(Animator animation) {
        switch (this.mode) {
            case 0:
                S3.h_2.e(animation, "animation");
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
                S3.h_2.e(animation, "animation");
                FocusChangeListener listener = (FocusChangeListener) this.owner;
                ValueAnimator running = (ValueAnimator) listener.animator;
                // The animator is cleared only if it is still this one, so a newer animator
                // started meanwhile is kept.
                if (running == animation) {
                    listener.animator = null;
                }
                // On completion the listener is marked completed, progress is filled to 1, then
                // onComplete runs, in that order.
                if (!this.cancelled) {
                    listener.completed = true;
                    ((HoldProgressTarget) listener.target).setHoldProgress(1.0f);
                    ((kotlin.jvm.functions.Function0) listener.onComplete).invoke();
                    return;
                }
                // Mode 0 never resets cancelled, so after a cancel this listener never reports
                // completion again.
                return;
            default:
                // Mode 1 resets cancelled when it ends, so the listener can serve later runs.
                if (!this.cancelled) {
                    y1.s_2 scroller = (y1.s_2) this.owner;
                    // The branch depends on an exact comparison of the final animated value with
                    // 0.0f.
                    if (((Float) scroller.z.getAnimatedValue()).floatValue() == 0.0f) {
                        scroller.A = 0;
                        scroller.f(0);
                        return;
                    } else {
                        scroller.A = 2;
                        scroller.s.invalidate();
                        return;
                    }
                } else {
                    this.cancelled = false;
                    return;
                }
        }
    }
}
