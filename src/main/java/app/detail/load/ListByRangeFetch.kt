/*
 * Fetches cards for a key within optional start/end bounds; any repository exception yields an
 * empty list.
 */
package app.detail.load

import app.feed.DynamicFeedRepository
import app.feed.card.VideoCardInfo

internal class ListByRangeFetch(private val key: String, private val start: Long?, private val end: Long?) {
    suspend fun fetch(): List<VideoCardInfo> = runCatching { DynamicFeedRepository.fetchListByRange(key, start, end) }.getOrElse { kotlin.collections.emptyList() }
}
