/*
 * Requests the video shot for bvid and cid with the index flag set and builds a VideoShotBlock
 * from it in a child coroutine scope. If anything throws, it logs a warning and returns null.
 */
package app.player

import app.feed.PlayCapability
import app.log.AppLog
import app.video.NetworkClientHolder
import app.video.VideoShotRequest
import kotlinx.coroutines.coroutineScope

suspend fun VideoShotLoader2(
    bvid: String,
    cid: Long,
): TokenFetcher? =
    try {
        val shot =
            NetworkClientHolder.client.forCapability(PlayCapability.VIDEO_SHOT)
                .getVideoShot(VideoShotRequest(aid = null, bvid = bvid, cid = cid, index = true))
        coroutineScope { VideoShotBlock(this, shot) }
    } catch (t: Throwable) {
        AppLog.w("Player", "load videoShot failed bvid=$bvid cid=$cid", t)
        null
    }
