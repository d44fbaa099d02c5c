/*
 * Routes to one of three repository calls by source and wraps each result as a FetchedPage.
 */
package app.category2

import app.feed.DynamicDetailRepository
import app.feed.DynamicUpdateRepository

// 按当前来源加载指定页：关注列表、搜索结果或默认列表
suspend fun SearchViewModel.loadPage(page: Int): FetchedPage {
    val currentSource = getSource()
    if (currentSource == "following") {
        val result = DynamicDetailRepository.fetchPage(page, 10)
        return FetchedPage(result.items, result.hasMore)
    }
    if (currentSource == "search") {
        val keyword = headerLazy.value as String
        // Blank keywords return an empty final page without a request.
        if (keyword.isBlank()) {
            return FetchedPage(emptyList<Any>(), false)
        }
        val result = DynamicUpdateRepository.fetchRankPage(keyword, page, "online", true)
        // A non-positive total counts as unknown, so any non-empty page continues; loaded 20 of
        // total 50 gives true.
        val hasMore = result.items.isNotEmpty() && (result.total <= 0 || result.loaded < result.total)
        return FetchedPage(result.items, hasMore)
    }
    // hasMore stays null here.
    return FetchedPage(DynamicDetailRepository.fetchItems(page), null)
}
