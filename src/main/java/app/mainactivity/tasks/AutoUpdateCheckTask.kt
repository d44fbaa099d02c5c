/*
 * Fetches update info and opens the update dialog only when its version is newer than the literal
 * "0.1.29" and differs from the saved skipped version.
 */
package app.mainactivity.tasks

import app.keys.AppSession
import app.log.AppLog
import app.update.UpdateChecker
import blbl.cat3399.ui.MainActivity
import java.util.concurrent.CancellationException

internal suspend fun MainActivity.autoUpdateCheck() {
    try {
        val info = UpdateChecker.check()
        if (!UpdateChecker.isNewer(info.version, "0.1.29")) return
        if (AppSession.prefs.skippedVersion == info.version) return
        updateInfo = info
        showUpdateDialog()
    } catch (t: Throwable) {
        // Cancellation is rethrown so the coroutine still stops; other errors are only logged.
        if (t is CancellationException) throw t
        AppLog.w("Update", "auto update check failed", t)
    }
}
