/*
 * After 2 seconds, sends a non-forced heartbeat every 15 seconds until the scope is cancelled or
 * heartbeatToken changes.
 */
package app.player

import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private const val HEARTBEAT_INITIAL_DELAY_MS = 2_000L
private const val HEARTBEAT_INTERVAL_MS = 15_000L

suspend fun PlayerActivity.runHeartbeatJob(
    token: Int,
    scope: CoroutineScope,
) {
    delay(HEARTBEAT_INITIAL_DELAY_MS)
    while (true) {
        if (!scope.isActive) return
        // A new token value stops this loop at its next tick.
        if (token != heartbeatToken) return
        sendHeartbeat("loop", force = false)
        delay(HEARTBEAT_INTERVAL_MS)
    }
}
