/*
 * Posted task that, when run, re-checks a condition and, only if it still returns true, calls
 * ViewExtensions.showImeReliable with the view, a position, the delay and the callback. Mode 0
 * passes the stored position unchanged; any other mode passes the position plus one, so the same
 * task type can target the current or the following slot.
 */
package app.actions;

import android.view.View;

public final class FocusRetryTask implements Runnable {
    public final int mode;
    public final kotlin.jvm.functions.Function0 condition;
    public final View view;
    public final int position;
    public final long delay;
    public final kotlin.jvm.functions.Function0 callback;

    public FocusRetryTask(kotlin.jvm.functions.Function0 animation, View view, int position, long delay, kotlin.jvm.functions.Function0 action, int mode) {
        this.mode = mode;
        this.condition = animation;
        this.view = view;
        this.position = position;
        this.delay = delay;
        this.callback = action;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                // The condition is read when the task runs, not when it is built, so a state
                // change while the task waits cancels the call.
                if (((Boolean) this.condition.invoke()).booleanValue()) {
                    int pos = this.position;
                    kotlin.jvm.functions.Function0 cb = this.callback;
                    ViewExtensions.showImeReliable(this.view, pos, this.delay, cb);
                }
                break;
            default:
                if (((Boolean) this.condition.invoke()).booleanValue()) {
                    int pos = this.position + 1;
                    kotlin.jvm.functions.Function0 cb = this.callback;
                    ViewExtensions.showImeReliable(this.view, pos, this.delay, cb);
                }
                break;
        }
    }
}
