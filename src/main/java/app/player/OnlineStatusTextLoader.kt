/*
 * Fetches the online status for a video part and picks the text to show. It uses the total text
 * when enabled and not blank, otherwise the count text under the same test, otherwise "-". Any
 * failure also yields "-".
 */
package app.player

import app.feed.PlayCapability
import app.video.NetworkClientHolder
import app.video.VideoOnlineStatusRequest

internal suspend fun loadOnlineStatusText(videoId: String, cid: Long): String {
    return runCatching {
        val status =
            NetworkClientHolder.client
                .forCapability(PlayCapability.VIDEO_ONLINE_STATUS)
                .fetch(VideoOnlineStatusRequest(videoId, cid))
        when {
            status.totalEnabled && !status.totalText.isNullOrBlank() -> status.totalText!!
            status.countEnabled && !status.countText.isNullOrBlank() -> status.countText!!
            else -> "-"
        }
    }.getOrDefault("-")
}
