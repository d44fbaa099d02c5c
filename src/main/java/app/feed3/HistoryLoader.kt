/*
 * Loads the next history page, 20 entries per request, through the fragment's paging loader and
 * merges it into the grid adapter. A refresh replaces the list and a later page is appended. After
 * a non-empty page, the result is posted to the recycler as a queued task. Errors other than
 * cancellation are logged and shown as a toast.
 */
package app.feed3

import app.actions.ToastHelper
import app.core.QueuedTask
import app.dispatch.MultiTaskRunnable
import app.cache.ApiCursor
import app.cache.LoadSuccess
import app.feed.DanmakuRepository
import app.feed.card.CardItem
import app.log.AppLog
import java.util.concurrent.CancellationException

internal suspend fun loadHistory(host: GridFragment, forceRefresh: Boolean, bindUi: Boolean, requestToken: Long) {
    try {
        // Entries whose key is already in the seen set are dropped, and the page counts as the
        // last when the returned cursor is null.
        val result = host.loader.loadNext(forceRefresh, { cursor -> DanmakuRepository.fetchHistory(cursor, 20) }, { _, page -> ApiCursor(page.items.filterIsInstance<CardItem>().filter { it.key() !in host.seenKeys }, page.cursor, page.cursor == null) })
        val success = result as? LoadSuccess<CardItem> ?: return
        if (success.items.isEmpty()) {
            if (success.isRefresh) {
                if (bindUi) GridFragment.showEmptyState(host) else host.adapter.setItems(emptyList<CardItem>())
            }
            if (!success.isRefresh) return
            // Only an empty refresh reaches here, and it consumes a pending restore so the restore
            // is posted once.
            if (host.pendingRestore) {
                host.pendingRestore = false
                host.binding?.recycler?.post(MultiTaskRunnable(host, 18))
            }
            return
        }
        if (success.isRefresh) {
            if (bindUi) {
                host.adapter.updateItems(success.items)
                GridFragment.showEmptyState(host)
            } else {
                success.items.forEach { host.seenKeys.add(it.key()) }
                host.adapter.setItems(success.items)
            }
        } else {
            // Keys are recorded before appending so the same entries are filtered from later
            // pages.
            success.items.forEach { host.seenKeys.add(it.key()) }
            host.adapter.appendAndRebuild(success.items)
        }
        host.binding?.recycler?.post(QueuedTask(15, host, success))
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        if (bindUi) GridFragment.showEmptyState(host)
        AppLog.error("MyHistory", "load failed", e)
        host.context?.let { ToastHelper.show(it, "加载失败，可查看 Logcat(标签 BLBL)") }
    } finally {
        // Only the request matching the current generation clears the refresh indicator.
        if (host.loader.value.generation == requestToken) host.binding?.swipeRefresh?.isRefreshing = false
        // Runs after every attempt, including failures and superseded requests.
        host.binding?.recycler?.post { host.pagingController?.moveFocusDown() }
    }
}
