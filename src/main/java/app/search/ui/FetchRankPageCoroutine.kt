package app.search.ui

import app.feed.DynamicUpdateRepository

/** 按当前选中的排序加载一页结果。 */
internal suspend fun SearchController.fetchRankPageCoroutine(keyword: String, page: Int) =
    DynamicUpdateRepository.Companion.fetchRankPage(keyword, page, state.sourceType.value, cookie = true)
