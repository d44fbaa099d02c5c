package app.search.ui

import app.feed.DynamicUpdateRepository
import app.player.VideoCardPlaylistPage as UpdateState

/** 按去掉首尾空白的关键词加载一页结果，并算出下一页和是否还有更多。 */
internal suspend fun SearchViewController.pagedLoadCoroutine(page: Int): UpdateState {
    val keyword = callbacks.getKeyword().trim().toString()
    // The player continues the video results, so the page is a page of the video search in the
    // order picked for that tab.
    val order = state.rank.value
    val result = DynamicUpdateRepository.Companion.fetchPagedRank(keyword, page, order, 0, 0, cookie = true)
    val total = result.pages
    // With page 3 and 3 total pages, this is false; zero pages also means no more.
    val hasMore = total > 0 && page < total
    val nextPage = page + 1
    val items = result.items
    // The last flag also needs a non-empty page, so an empty page stops loading.
    return UpdateState(items, nextPage, hasMore, hasMore && items.isNotEmpty())
}
