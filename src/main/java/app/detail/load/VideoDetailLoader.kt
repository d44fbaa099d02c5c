/*
 * Fetches the activity's video detail by bvid, falling back to aid, with 0 sent when aid is null.
 */
package app.detail.load

import app.video.VideoDetail
import app.feed.DynamicFeedRepository
import blbl.cat3399.feature.video.VideoDetailActivity

internal class VideoDetailLoader(private val activity: VideoDetailActivity) {
    suspend fun load(): VideoDetail {
        val b = activity.bvid
        return if (!b.isNullOrBlank()) DynamicFeedRepository.fetchByKey(b) else DynamicFeedRepository.fetchByAid(activity.aid ?: 0L)
    }
}
