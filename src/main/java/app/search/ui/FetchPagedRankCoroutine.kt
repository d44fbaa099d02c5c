package app.search.ui

import app.feed.DynamicUpdateRepository

/** 按当前选中的排序加载一页结果，两个数值参数固定为 0。 */
internal suspend fun SearchController.fetchPagedRankCoroutine(keyword: String, page: Int) =
    DynamicUpdateRepository.Companion.fetchPagedRank(keyword, page, state.rank.value, 0, 0, cookie = true)
