package app.player

import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** DownloadSpeedTracker's settle wait: the speed shows once the wait is over. */
suspend fun speedDisplayDelay(delayMs: Long, tracker: DownloadSpeedTracker) {
    delay(delayMs)
    tracker.updateDisplay()
}

/** After a swipe seek: waits for the player to settle, then the progress shown follows the position. */
suspend fun afterSeek(activity: PlayerActivity) {
    delay(500L)
    PlayerUiHelper.refreshProgressUi(activity)
}

/** While fast-forward is on, jumps 10 s ahead every half second, up to the end of the video. */
suspend fun fastForward(controller: PlayerGestureController) {
    while (controller.active && controller.fastForwarding) {
        val player = controller.host.player ?: return
        val duration = player.duration
        val target = player.currentPosition + 10_000L
        player.seekTo(if (duration > 0L) minOf(target, duration) else target)
        controller.host.refreshOverlay()
        delay(500L)
    }
}

/** The screen's teardown began: a watchdog reports once if onStop has not followed shortly after. */
fun startTeardownWatchdog(activity: PlayerActivity, reason: String) {
    if (activity.teardownStartedAtMs > 0L) return
    activity.teardownStartedAtMs = SystemClock.elapsedRealtime()
    activity.teardownStartReason = reason
    activity.lifecycleScope.launch { activity.runStallWatchdogJob() }
}
