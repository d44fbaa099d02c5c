/*
 * Runs one of three deferred jobs, chosen by mode. Modes 0 and 1 invoke a stored Kotlin Function0
 * and, when it returns true, call ViewExtensions.showImeReliable with the stored view, 0, the
 * stored delay and the callback. Mode 2 hands a Runnable to a gRPC SynchronizationContext. The
 * fields are typed Object so each constructor can reuse them, and run casts them back according to
 * mode.
 */
package app.actions;

import android.view.View;

import app.ui.scroll.DeferredTabSync;
import app.log.LogFormat;

public final class DeferredTask implements Runnable {
    /**
     * Fixed by the constructor that was used, 0, 1 or 2; run and toString both switch on it.
     */
    public final int mode;
    public final Object action;
    public final Object view;
    public final Object target;
    public final long delay;

    public DeferredTask(View action, CallbackAction view, View target, long delay, CallbackAction action2) {
        this.mode = 0;
        this.action = view;
        this.view = target;
        this.delay = delay;
        this.target = action2;
    }

    public DeferredTask(CallbackAction action, View view, long delay, CallbackAction action2) {
        this.mode = 1;
        this.action = action;
        this.view = view;
        this.delay = delay;
        this.target = action2;
    }

    public DeferredTask(io.grpc.SynchronizationContext view, Runnable target, DeferredTabSync action, long delay) {
        this.mode = 2;
        this.view = view;
        this.target = target;
        this.action = action;
        this.delay = delay;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                // The cast throws if the stored action is not a Function0 returning Boolean; a
                // false result skips the call entirely.
                if (((Boolean) ((kotlin.jvm.functions.Function0) this.action).invoke()).booleanValue()) {
                    View view = (View) this.view;
                    CallbackAction cb = (CallbackAction) this.target;
                    ViewExtensions.showImeReliable(view, 0, this.delay, cb);
                }
                break;
            case 1:
                if (((Boolean) ((kotlin.jvm.functions.Function0) this.action).invoke()).booleanValue()) {
                    View view = (View) this.view;
                    CallbackAction cb = (CallbackAction) this.target;
                    ViewExtensions.showImeReliable(view, 0, this.delay, cb);
                }
                break;
            default:
                // Only the context and the runnable are used here; the delay shows up only in
                // toString.
                io.grpc.SynchronizationContext executor = (io.grpc.SynchronizationContext) this.view;
                executor.execute((Runnable) this.target);
                break;
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            // Only mode 2 has a custom description, built from the DeferredTabSync's own text and
            // the delay, passed on to LogFormat.format.
            case 2:
                StringBuilder sb = new StringBuilder();
                sb.append(this.action.toString());
                sb.append("(scheduled in SynchronizationContext with delay of ");
                return LogFormat.format(sb, this.delay, ")");
            default:
                return super.toString();
        }
    }
}
