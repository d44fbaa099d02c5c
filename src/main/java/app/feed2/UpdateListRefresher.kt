/*
 * Loads one page of the dynamic feed using the paging and filter state held in FeedCache,
 * optionally fetching recent update ids concurrently and storing them back into the cache once the
 * page arrives.
 */
package app.feed2

import app.feed.DynamicFeedRepository
import app.feed.PageResponse
import app.log.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

private const val DEFAULT_PAGE_SIZE = 50

internal class UpdateListRefresher(
    private val cache: FeedCache,
) {
    suspend fun refresh(scope: CoroutineScope): PageResponse {
        val recentIdsDeferred = if (cache.recentEnabled) {
            // Launched before the page request so both loads overlap in the caller's scope.
            scope.async { recentIdsSafely() }
        } else {
            null
        }
        val response = DynamicFeedRepository.loadPage(
            updatedAfter = cache.updatedAfter,
            offset = cache.pageIndex,
            limit = DEFAULT_PAGE_SIZE,
            feedKey = cache.feedKey,
        )
        // When recent loading is disabled, the cache gets an empty set rather than keeping its
        // previous ids.
        cache.recentIds = recentIdsDeferred?.await() ?: emptySet()
        return response
    }

    // Falls back to an empty set when loading the recent ids fails.
    private suspend fun recentIdsSafely() =
        runCatching { DynamicFeedRepository.loadRecentUpdateIds() }
            .getOrElse { error ->
                AppLog.error("Dynamic", "load recent update up list failed", error)
                emptySet()
            }
}
