/*
 * Calls the activity's loadSubtitle with the given video, bvid and cid plus the activity's own aid
 * and debugTrace.
 */
package app.player

import app.video.VideoDetail
import blbl.cat3399.feature.player.PlayerActivity

class SubtitleFetchTask(
    private val activity: PlayerActivity,
    private val video: VideoDetail,
    private val bvid: String,
    private val cid: Long,
) {
    suspend operator fun invoke() =
        with(activity) {
            loadSubtitle(video, bvid, cid, aid, debugTrace)
        }
}
