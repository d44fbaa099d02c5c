/*
 * Builds a page loader for the dynamic feed: each call fetches 16 items for the page, clamped to
 * at least 1, maps them to playlist items and returns the next page number. With a total count,
 * more exist while page times 16 is below it; page 2 of 40 gives 32 < 40. Without a count, a full
 * page of 16 implies more.
 */
package app.player

import app.feed.DynamicFeedRepository
import kotlin.math.max

fun itemPageFetcher(
    rangeStart: Long,
    rangeEnd: Long,
): suspend (page: Int) -> UpdateState = { page ->
    val safePage = max(1, page)

    val result =
        DynamicFeedRepository.fetchPage(
            page = safePage,
            ps = 16,
            followingsMidOverride = rangeStart,
            myInfoMidOverride = rangeEnd,
        )

    val items =
        PlayerUiHelper.run {
            toPlaylistItems(result.items, VideoCardToPlaylistItemMapper.VIDEO_CARD_TO_PLAYLIST_ITEM).items
        }
    val hasMore =
        result.totalCount
            ?.let { total -> safePage * 16 < total.toInt() }
            ?: (items.size >= 16)

    UpdateState(items, safePage + 1, hasMore, hasMore && items.isNotEmpty())
}
