/*
 * Waits the given delay, then reloads the play URL with the current play-when-ready state, unless
 * the token, player, activity, bvid or play-URL generation changed meanwhile. Reloads under 30
 * seconds after the previous one, or once playback has ended while paused, are skipped with a
 * debug log.
 */
package app.player

import android.os.SystemClock
import blbl.cat3399.feature.player.PlayerActivity
import kotlin.math.max
import kotlinx.coroutines.delay

private const val AUTO_REFRESH_MIN_INTERVAL_MS = 30_000L

suspend fun PlayerActivity.runAutoRefreshJob(
    delayMs: Long,
    token: Int,
    bvid: String,
    generationAtSchedule: Long,
) {
    delay(delayMs)
    if (token != autoRefreshToken) return
    val p = player ?: return
    if (playerReleased) return
    if (isFinishing || isDestroyed) return
    if (currentBvid != bvid) return
    if (playUrlGeneration != generationAtSchedule) return

    val now = SystemClock.elapsedRealtime()
    if ((now - lastAutoRefreshAtMs) < AUTO_REFRESH_MIN_INTERVAL_MS) {
        debugLog?.log(
            "playurl:autoRefresh:skip",
            "throttle=1 token=$token",
        )
        return
    }

    // Playback state 4 means ended.
    if (p.playbackState == 4 && !p.playWhenReady) {
        debugLog?.log("playurl:autoRefresh:skip", "ended=1 token=$token")
        return
    }

    // Stamped before the reload, so another job firing within 30 seconds is throttled.
    lastAutoRefreshAtMs = now
    debugLog?.log(
        "playurl:autoRefresh:reload",
        "token=$token pos=${max(0L, p.currentPosition)}ms",
    )
    reloadPlayUrl(p.playWhenReady, explicitStartPositionMs = null)
}
