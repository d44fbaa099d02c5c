/*
 * Saves the fetched list in state before the renderer sees it, so a renderer failure still leaves
 * the state updated.
 */
package app.search.ui

import app.feed.DynamicUpdateRepository
import app.log.AppLog

/** 加载热门列表并交给界面显示，失败时记录日志。 */
internal suspend fun SearchController.loadHotListCoroutine() {
    try {
        val list = DynamicUpdateRepository.Companion.fetchHotList(12)
        state.hotWords = list
        renderer.setKeywords(list)
    } catch (e: Throwable) {
        AppLog.warn("Search", "load hot failed", e)
    }
}
