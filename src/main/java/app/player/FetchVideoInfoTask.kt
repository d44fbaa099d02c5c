/*
 * Reports whether the given id is followed, returning null when the lookup throws.
 */
package app.player

import app.feed.DynamicFeedRepository

object FetchVideoInfoTask {
    suspend operator fun invoke(videoId: Long): Boolean? {
        return runCatching {
            DynamicFeedRepository.fetchRelation(videoId).isFollowed
        }.getOrNull()
    }
}
