/*
 * Fetches one dynamic-feed page and builds the next cursor: selectedMid -1 pages by server offset,
 * other values by page number.
 */
package app.feed2

import app.feed.DynamicFeedRepository
import app.player.VideoCardPlaylistPage as UpdateState

internal suspend fun FeedContinuationCursor.loadPage(): UpdateState = if (selectedMid == -1L) {
    val request = DynamicFeedRepository.fetchDynamicPage(offset)
    // The last flag is false if nextOffset repeats offset or the page has no items.
    UpdateState(
        request.items,
        FeedContinuationCursor(1, request.nextOffset, selectedMid),
        request.nextOffset != null,
        request.nextOffset != null && request.nextOffset != offset && request.items.isNotEmpty()
    )
} else {
    // Page 0 or below becomes 1, so the next cursor holds 2.
    val page = if (page < 1) 1 else page
    val request = DynamicFeedRepository.fetchDynamicPageByOffset(selectedMid, page)
    UpdateState(
        request.items,
        FeedContinuationCursor(page + 1, null, selectedMid),
        request.hasMore,
        request.hasMore && request.items.isNotEmpty()
    )
}
