package app.settings2

import app.actions.ToastHelper
import app.log.AppLog
import app.search.ui.LiveLaunchContext
import app.settings.dialog.ProgressHandle
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun clearCacheCoroutine(
    dialog: ProgressHandle?,
    owner: PlayerSession,
    position: Int,
    onDone: UserId?,
) {
    try {
        // Deletion runs on the IO dispatcher, and the toast and refresh below resume on the
        // caller's context.
        withContext(Dispatchers.IO) {
            clearCache(owner)
        }
        dialog?.dismiss()
        ToastHelper.show(owner.hostActivity, "已清理缓存")
        // The stored size is reset to 0 before the row at position is refreshed.
        owner.state.durationMs = 0L
        LiveLaunchContext.refreshItems(owner.settingsList(), position, false, onDone, 2)
        owner.reload(true)
    } catch (c: CancellationException) {
        dialog?.dismiss()
        ToastHelper.show(owner.hostActivity, "已取消")
    } catch (t: Throwable) {
        AppLog.e("Settings", "clear cache failed: ${t.message}", t)
        dialog?.dismiss()
        ToastHelper.showError(owner.hostActivity, "清理失败")
    }
}
