/*
 * Runs one grid load and always restores the screen after it. Whether the load succeeded, was
 * skipped, failed or was cancelled, the finally block clears loading, stops the spinner for the
 * current generation and moves focus.
 */
package app.category2

import android.os.SystemClock
import app.actions.ToastHelper
import app.cache.ApiCursor
import app.cache.LoadSuccess
import app.feed.card.LiveRoomCard
import app.log.AppLog
import kotlinx.coroutines.CancellationException

/**
 * One page of the live room grid (the body of LoadPageTask): loads page (loadPage, SearchPageLoader.kt) through the grid's paging
 * state (LiveFeedFunction kind 0 drops rooms already shown and decides the end), records the new
 * rooms as shown, and fills (reset) or extends the list. token is the paging
 * generation the load started in; only that generation stops the refresh spinner.
 */
internal suspend fun SearchViewModel.loadLiveGridPage(reset: Boolean, page: Int, startedAt: Long, token: Long) {
    try {
        // The first lambda fetches by the loader's numeric key; the second merges that page
        // through LiveFeedFunction kind 0.
        val outcome = pageState.loadNext(
            reset,
            { key -> loadPage((key as Number).toInt()) },
            { key, fetched: FetchedPage -> LiveFeedFunction(this, 0).invoke(key, fetched) as ApiCursor<Any?, Any?> },
        )
        if (outcome is LoadSuccess<*>) {
            val fresh = outcome.items.filterIsInstance<LiveRoomCard>()
            fresh.forEach { room -> seenIds.add(room.roomId) }
            // Skipped, stale and failed outcomes leave the list untouched.
            if (outcome.isRefresh) adapter.setItems(fresh) else adapter.appendItems(fresh)
            AppLog.info("LiveGrid", "load ok src=${getSource()} page=$page add=${fresh.size} cost=${SystemClock.uptimeMillis() - startedAt}ms", null)
            restoreFocus()
        }
    } catch (t: Throwable) {
        // Rethrown so the coroutine ends as cancelled, with no toast or error log.
        if (t is CancellationException) throw t
        AppLog.error("LiveGrid", "load failed src=${getSource()} page=$page", t)
        context?.let { ToastHelper.show(it, "加载失败，可查看 Logcat(标签 BLBL)") }
    } finally {
        loading = false
        // An older load that finishes after a newer refresh leaves that refresh's spinner running.
        if ((pageState.value as app.cache.FeedUiState<*>).generation == token) binding?.swipeRefresh?.isRefreshing = false
        scrollHelper?.moveFocusDown()
    }
}
