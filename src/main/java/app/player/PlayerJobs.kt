package app.player

import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.delay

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
