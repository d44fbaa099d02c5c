package app.search.ui

import app.feed.DynamicUpdateRepository

/** 按当前选中的排序加载一页结果。 */
internal suspend fun FocusChangeListener.fetchMediaCoroutine(keyword: String, page: Int) =
    DynamicUpdateRepository.Companion.fetchMedia(keyword, page, vm.mediaOrder.value, cookie = true)
