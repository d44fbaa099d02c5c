package app.search.ui

import app.feed.DynamicUpdateRepository

/** 按当前选中的排序加载一页结果。 */
internal suspend fun SearchController.fetchMediaCoroutine(keyword: String, page: Int) =
    DynamicUpdateRepository.Companion.fetchMedia(keyword, page, state.sortOrder.value, cookie = true)
