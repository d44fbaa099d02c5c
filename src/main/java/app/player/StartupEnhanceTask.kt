/*
 * Runs the activity's startup enhancement when prepareStartupEnhancement allows it. It writes
 * trace events before and after the run and records why subtitles are not loaded at this point.
 */
package app.player

import blbl.cat3399.feature.player.PlayerActivity
import engine.PlayerEngine
import kotlinx.coroutines.CoroutineScope
import app.log.AppLog

import java.util.concurrent.CancellationException

class StartupEnhanceTask(
    private val activity: PlayerActivity,
    private val subtitleTrack: PlayerEngine,
    private val page: Int,
    private val bvid: String,
    private val cid: Long
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            if (prepareStartupEnhancement(activity, subtitleTrack, page)) {
                activity.traceLog?.event("enhance:start", "")
                // Reasons are checked in order: an engine without subtitle support wins over
                // subtitles already known, and otherwise loading is deferred.
                activity.traceLog?.event("subtitle:skip", "reason=${when {
                    !subtitleTrack.capabilities().supported -> "unsupported"
                    activity.subtitlesKnown -> "already_known"
                    else -> "defer_until_requested"
                }}")
                runStartupEnhancement(activity, bvid, cid, page)
                activity.traceLog?.event("enhance:done", "")
            }
            return
        } catch (th: Throwable) {
            // Cancellation is rethrown so the scope can stop the task; any other failure is logged
            // with bvid and cid, then swallowed.
            if (th is CancellationException) throw th
            AppLog.w("Player", "startup enhancement failed bvid=$bvid cid=$cid", th)
            return
        }
    }
}
