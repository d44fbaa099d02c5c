/*
 * Advances the activity's seek preview by a fixed step every 40 ms while the scope is active. Each
 * tick passes the engine's current position and the new preview to bufferedPositionFor, then
 * redraws the preview.
 */
package app.player

import blbl.cat3399.feature.player.PlayerActivity
import engine.PlayerEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ProgressTickTask(
    private val activity: PlayerActivity,
    private val startPosition: Long,
    private val step: Long,
    private val duration: Long,
    private val timeSource: PlayerEngine
) {
    private val intervalMs = 40L

    suspend operator fun invoke(scope: CoroutineScope) {
        // Move the seek preview by one step per tick, clamped to the media duration.
        while (scope.isActive) {
            // Starts from startPosition only while no preview is set; e.g. preview 3000 with step
            // -5000 clamps to 0, and preview 10000 with step 5000 and duration 12000 gives 12000.
            val position = ((activity.seekPreviewPosition ?: startPosition) + step).coerceIn(0L, duration)
            activity.seekPreviewPosition = position
            val currentPosition = timeSource.currentPosition()
            val bufferedPosition = bufferedPositionFor(activity, currentPosition, position)
            updateSeekPreview(activity, position, duration, bufferedPosition)
            delay(intervalMs)
        }
    }
}
