/*
 * Calls likeVideo for the video key and mid, passing true.
 */
package app.player

import app.feed.DanmakuRepository

suspend fun loadViewInfo(
    videoKey: String,
    mid: Long?,
): Unit =
    DanmakuRepository.likeVideo(videoKey, mid, true)
