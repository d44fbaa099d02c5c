/*
 * Waits the controller's long-press delay, then acts only if the press is still held, unconsumed,
 * not part of a gesture, not already boosted and within slop. In that case it switches playback to
 * the long-press speed. It saves the prior speed and play state on the controller for restoring
 * later, marks the boost active and the press consumed, forces playback on and shows a speed hint
 * with haptic feedback.
 */
package app.player

import android.view.View

import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SkipHintTask(
    private val controller: SpeedBoostController
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(controller.longPressDelayMs)
        if (!controller.pressed || controller.consumed || controller.gesture != GestureState.None || controller.speedBoostActive) return
        if (controller.isMovedBeyondSlop(controller.prevX, controller.prevY)) return

        val host = controller.host
        // A missing activity reference or player ends the task before any controller state
        // changes.
        val context = host.activityRef() ?: return
        val player = host.player() ?: return
        val activity = context.target as PlayerActivity
        val clearForRestore = longPressSpeed(activity)

        // Remember the previous playback state so it can be restored when the press ends.
        controller.speedBeforeBoost = player.playbackSpeed()
        controller.playWhenReadyBeforeBoost = player.playWhenReady()
        controller.speedBoostActive = true
        controller.consumed = true
        player.setPlaybackSpeed(clearForRestore)
        player.setPlayWhenReady(true)
        host.refreshControls()

        val masterView = controller.binding.root
        val text = host.context().getString(2131820817, formatSpeed(activity, clearForRestore))
        host.showHint(text, true)
        (masterView as View).performHapticFeedback(0)
    }
}
