/*
 * Runs an update check for the session, stores the outcome (an available update, the latest
 * version, or an error message) on the session state with a timestamp, and then refreshes the
 * pages.
 */
package app.settings2

import app.update.UpdateChecker
import kotlinx.coroutines.CancellationException

internal suspend fun PlayerSession.checkUpdate(showDialog: Boolean) {
    val loaderRef = state
    try {
        val response = UpdateChecker.check()

        // Compared against the version this build ships with.
        loaderRef.strategy = if (UpdateChecker.isNewer(response.version, "0.1.29")) {
            UpdateAvailable(response)
        } else {
            LatestVersion(response.version)
        }
        loaderRef.lastTimestamp = System.currentTimeMillis()

        // The dialog opens only when the caller asked for one and this check found an update.
        if (showDialog && loaderRef.strategy is UpdateAvailable) {
            SettingsActionHandler(this, 0).b(loaderRef.strategy)
        }
    } catch (_: CancellationException) {
        // On cancellation the function returns early, so the state is left unchanged and the pages
        // are not refreshed.
        return
    } catch (e: Throwable) {
        loaderRef.strategy = ErrorState(e.message ?: "检查失败")
        loaderRef.lastTimestamp = System.currentTimeMillis()
    }
    getPages().refresh()
}
