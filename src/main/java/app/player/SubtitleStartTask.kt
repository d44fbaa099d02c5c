/*
 * Loads subtitles for the given video through the activity, passing its current aid and trace log,
 * and returns the result, which may be null.
 */
package app.player

import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.CoroutineScope
import media.PlaybackInfo

class SubtitleStartTask(
    private val activity: PlayerActivity,
    private val video: PlaybackInfo,
    private val bvid: String,
    private val cid: Long
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        activity.traceLog?.event("subtitle:start", "reason=start_enabled")
        val subtitles =
            activity.loadSubtitles(
                video,
                bvid,
                cid,
                activity.currentAid,
                activity.traceLog
            )
        // The ok field logs true only when loadSubtitles returned a non-null result.
        activity.traceLog?.event("subtitle:done", "reason=start_enabled ok=${subtitles != null}")
        return subtitles
    }
}
