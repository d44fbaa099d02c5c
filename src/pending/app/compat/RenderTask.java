package app.compat;

import app.actions.ViewCallback;

/**
 * Posted runnable whose target is picked by kind. Kind 12: the refresh that
 * ViewCallback.scheduleRefresh posted; it clears the pending flag, so a later change can post
 * again, and runs the refresh.
 */
public final class RenderTask implements Runnable {
    public final Object target;
    public final int kind;

    public RenderTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 12: {
                ViewCallback callback = (ViewCallback) this.target;
                callback.updatePending = false;
                callback.refresh();
                return;
            }
            default:
                throw new IllegalStateException("RenderTask kind " + this.kind);
        }
    }
}
