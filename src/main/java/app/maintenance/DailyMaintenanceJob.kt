/*
 * Reloads the keys through KeyRepository and logs, rather than rethrows, any failure as a warning.
 */
package app.maintenance

import app.keys.KeyRepository
import app.log.AppLog

internal suspend fun dailyMaintenance() {
    runCatching {
        KeyRepository.load()
    }.onFailure { error ->
        AppLog.warn("BlblApp", "daily maintenance failed", error)
    }
}
