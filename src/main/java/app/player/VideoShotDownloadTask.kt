/*
 * Downloads the video-shot image bytes for a bvid, logging any failure with a shortened bvid, and
 * returns null on failure or when the download is empty.
 */
package app.player

import kotlinx.coroutines.CoroutineScope
import app.log.AppLog
import util.ellipsize
import videoshot.VideoShotApi

class VideoShotDownloadTask(
    private val bvid: String
) {
    suspend operator fun invoke(scope: CoroutineScope): ByteArray? {
        val result = runCatching { VideoShotApi.download(bvid) }
        result.exceptionOrNull()?.let { error ->
            AppLog.w("VideoShot", "download videoshot image failed: " + ellipsize(32, bvid), error)
        }
        return result.getOrNull()?.takeIf { bytes -> bytes.isNotEmpty() }
    }
}
