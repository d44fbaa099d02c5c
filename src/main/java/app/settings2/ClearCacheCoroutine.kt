/*
 * Clears the cache on the IO dispatcher through ClearCacheSuspend, then dismisses the optional
 * dialog, shows a toast for the outcome and, on success, refreshes the settings pages at the given
 * position.
 */
package app.settings2

import app.actions.ToastHelper
import app.log.AppLog
import app.settings.dialog.ProgressHandle
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun clearCacheCoroutine(
    dialog: ProgressHandle?,
    owner: PlayerSession,
    position: Int,
    onDone: UserId?,
) {
    try {
        withContext(Dispatchers.IO) {
            (ClearCacheSuspend(owner, null) as suspend CoroutineScope.() -> Any?).invoke(this)
        }
        dialog?.dismiss()
        ToastHelper.show(owner.activity, "已清理缓存")
        // Zeroes the shared value that refreshTimestampCoroutine fills with the measured cache
        // size.
        owner.state.durationMs = 0L
        owner.getPages().selectSection(position, false, onDone)
        owner.showGeneralSettings(true)
    } catch (c: CancellationException) {
        // Cancellation is matched before Throwable, so a cancelled clear is neither logged nor
        // shown as a failure.
        dialog?.dismiss()
        ToastHelper.show(owner.activity, "已取消")
    } catch (t: Throwable) {
        AppLog.e("Settings", "clear cache failed: ${t.message}", t)
        dialog?.dismiss()
        ToastHelper.showError(owner.activity, "清理失败")
    }
}
