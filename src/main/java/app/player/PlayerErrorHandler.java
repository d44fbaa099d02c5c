/*
 * Coroutine exception handler that ends playback on any uncaught coroutine failure. For each
 * exception it writes an error log, shows a toast prefixed with the playback-failed text and the
 * exception message, and then finishes the activity.
 */
package app.player;

import app.actions.ToastHelper;
import app.log.AppLog;
import blbl.cat3399.feature.player.PlayerActivity;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import text.LogFormat;

public final class PlayerErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final int kind;
    public final PlayerActivity activity;

    public PlayerErrorHandler(PlayerActivity playerActivity, int kind) {
        // Registering under CoroutineExceptionHandler.Key is how coroutine machinery finds this
        // element in a context and routes uncaught exceptions to it.
        super(CoroutineExceptionHandler.Key);
        this.kind = kind;
        activity = playerActivity;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        PlayerActivity activity = this.activity;
        // Kind 0 and every other value take the same steps: log, toast, then finish.
        switch (kind) {
            case 0: {
                AppLog.error("Player", "uncaught", exception);
                ToastHelper.show(activity, LogFormat.format("播放失败：", exception.getMessage()));
                activity.finish();
                break;
            }
            default: {
                AppLog.error("Player", "uncaught", exception);
                ToastHelper.show(activity, LogFormat.format("播放失败：", exception.getMessage()));
                activity.finish();
                break;
            }
        }
    }
}
