package app.settings2

import app.update.ChatConfig
import app.update.UpdateChecker
import kotlinx.coroutines.CancellationException

internal suspend fun PlayerSession.checkUpdate(showDialog: Boolean) {
    // The loader is read once so state and timestamp land on the same object even if the session's
    // loader is swapped mid-fetch.
    val loaderRef = loader
    try {
        val response = UpdateChecker.check()

        // Compared against the version this build ships with.
        loaderRef.state = if (UpdateChecker.isNewer(response.version, "0.1.29")) {
            UpdateAvailable(response)
        } else {
            UpToDate(response.version)
        }
        loaderRef.lastLoadTime = System.currentTimeMillis()

        if (showDialog && loaderRef.state is UpdateAvailable) {
            ChatConfig.showUpdateDialog(activity, response, null, null, SettingsActionHandler(this))
        }
    } catch (_: CancellationException) {
        // Cancellation skips both the state update and the re-render.
        return
    } catch (e: Throwable) {
        loaderRef.state = ErrorState(e.message ?: "检查失败")
        loaderRef.lastLoadTime = System.currentTimeMillis()
    }
    // Runs after success or a non-cancellation failure.
    renderer().render()
}
