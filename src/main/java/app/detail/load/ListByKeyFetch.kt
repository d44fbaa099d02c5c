/*
 * Fetches cards for key and aid; any exception from the repository yields an empty list.
 */
package app.detail.load

import app.feed.DynamicFeedRepository
import app.feed.card.VideoCardInfo

internal class ListByKeyFetch(private val key: String, private val aid: Long?) {
    suspend fun fetch(): List<VideoCardInfo> = runCatching { DynamicFeedRepository.fetchList(key, aid) }.getOrElse { kotlin.collections.emptyList() }
}
