/*
 * A suspend block that refreshes the player's progress display on a timer while playback runs. It
 * keeps no state of its own besides the interval and activity, and reports back only through the
 * activity's progressJob.
 */
package player

import app.player.PlayerUiHelper
import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The progress tick the player listener starts when playback starts: every intervalMs, while the
 * engine plays and a progress or overlay tick is needed, it refreshes the progress; the job
 * clears itself when it stops.
 */
class PlaybackPollTask(
    private val intervalMs: Int,
    private val activity: PlayerActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Both conditions are checked before every refresh, so the loop ends at the first tick
            // after playback pauses or no tick is needed. A null player stops it too.
            while (activity.player?.isPlaying == true &&
                (activity.isProgressTickNeeded() || activity.isOverlayTickNeeded())
            ) {
                PlayerUiHelper.refreshProgressUi(activity)
                // The wait is floored at 16 ms, so an interval of 0 or 5 still waits 16 ms and the
                // loop never spins.
                delay(intervalMs.toLong().coerceAtLeast(16L))
            }
        } finally {
            // Runs on a normal exit and on cancellation alike, so a stopped loop always leaves
            // progressJob null.
            activity.progressJob = null
        }
    }
}
