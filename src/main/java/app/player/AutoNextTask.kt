/*
 * Fires a scheduled auto-next on the player activity five seconds after playback ends, re-checking
 * the activity's state first. A task whose token no longer matches autoNextToken exits quietly.
 * Otherwise it stops, postpones or advances. Before starting the next item, it clears the armed
 * flag, token, pending target and UI.
 */
package app.player

import androidx.media3.common.Player
import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.delay

class AutoNextTask(
    private val activity: PlayerActivity,
    private val expectedToken: Long,
) {
    suspend fun invoke() {
        activity.apply {
            delay(5_000)
            // Any token other than the one captured at creation makes this task stale; only a
            // matching task clears autoNextJob.
            if (autoNextToken != expectedToken) return
            autoNextJob = null

            val player = engine ?: return
            if (!autoNextArmed) return
            if (player.playbackState() != Player.STATE_ENDED) {
                stopAutoNext("ended_left_state", false)
                return
            }
            if (autoNextCancelled) {
                stopAutoNext("ended_cancelled", false)
                return
            }

            val mode = autoNextMode()
            if (!isAutoNextMode(mode)) {
                stopAutoNext("ended_mode", false)
                return
            }
            if (isUiBlocked()) {
                postponeAutoNext("ui_blocked_fire")
                return
            }

            // A cached target wins; if none is found either way, playNextFallback runs instead.
            val target = pendingNextTarget ?: resolveNextTarget(false)
            autoNextArmed = false
            autoNextToken = 0
            pendingNextTarget = null
            clearAutoNextUi()

            debugTrace?.log(
                "autonext:ended",
                "action=play mode=$mode target=" + (target?.javaClass?.simpleName ?: "fallback"),
            )

            if (target != null) {
                playNextTarget(target)
            } else {
                playNextFallback(false)
            }
        }
    }
}
