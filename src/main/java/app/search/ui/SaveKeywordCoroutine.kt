/*
 * Replaces the search query with a fetched keyword.
 */
package app.search.ui

import app.feed.DynamicUpdateRepository

/** 加载热门关键词并刷新界面，失败时忽略。 */
internal suspend fun SearchController.saveKeywordCoroutine() {
    runCatching {
        val hot = DynamicUpdateRepository.Companion.fetchHotKeyword()
        state.query = hot
        // Called after the write so the renderer sees the new query.
        renderer.syncQueryText()
    }
}
