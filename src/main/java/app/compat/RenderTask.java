/*
 * Casts target to the type its kind expects and runs one action, so a target of the wrong type
 * fails with ClassCastException only when the task runs. Unknown kinds throw IllegalStateException
 * rather than doing nothing.
 */
package app.compat;

import app.actions.ViewCallback;
import app.log.AppLog;
import app.settings.dialog.ModalDismisser;
import chat.ui.DanmakuRenderer;

/**
 * Posted runnable whose target is picked by kind. Kind 12: the refresh that
 * ViewCallback.scheduleRefresh posted; it clears the pending flag, so a later change can post
 * again, and runs the refresh. Kind 15: a popup dismiss posted to the main thread.
 * Kind 21: a live player log message. Kind 25: the first layout step of the danmaku renderer's
 * frame loop, posted to its action thread by draw while playing.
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
                // The flag is cleared before refresh rather than after, so a change raised while
                // refresh runs can schedule another pass.
                callback.updatePending = false;
                callback.refresh();
                return;
            }
            case 15:
                // ModalDismisser.dismiss called off the main thread, run again on it.
                ((ModalDismisser) this.target).dismiss();
                return;
            case 21:
                // A log line of the live player, handed over from its engine thread.
                AppLog.info("LivePlayer", (String) this.target, null);
                return;
            case 25:
                // This runs the same body as message 3101 on the action handler, so draw can start
                // the loop by posting one task.
                ActionHandler.step((DanmakuRenderer) this.target);
                return;
            default:
                throw new IllegalStateException("RenderTask kind " + this.kind);
        }
    }
}
