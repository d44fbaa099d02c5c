/*
 * Fetches one archive page for currentMid() and drops it if archiveToken changed during the call.
 * Otherwise it filters out cards already in archiveSeenCards, sets or appends them in
 * archiveAdapter, and schedules a viewport fill check. Errors other than cancellation are logged
 * and shown as a toast, and finally always clears archiveLoading.
 */
package app.up.detail

import app.actions.ToastHelper
import app.detail.load.BlockedCards
import app.feed.DynamicFeedRepository
import app.log.AppLog
import blbl.cat3399.feature.following.UpDetailActivity
import java.util.concurrent.CancellationException

internal suspend fun UpDetailActivity.loadArchive(page: Int, token: Int, reset: Boolean) {
    try {
        val result = DynamicFeedRepository.fetchArchive(mid = currentMid(), page = page)
        // A newer load has replaced this one, so its result is dropped; finally still clears
        // archiveLoading but leaves the spinner to the newer load.
        if (token != archiveToken) return

        archivePage = page + 1
        archiveHasMore = !(result.items.isNotEmpty() && result.hasMore)

        val incoming = BlockedCards.distinctNewCards(result.items, archiveSeenCards)

        incoming.forEach { archiveSeenCards.add(it.key()) }
        if (reset) archiveAdapter.setItems(incoming) else archiveAdapter.appendItems(incoming)

        binding.list.post { if (isAttachedForSideEffects()) maybeFillArchiveViewport() }
    } catch (e: Throwable) {
        // Rethrown so cancellation reaches the coroutine instead of being reported as a load
        // failure.
        if (e is CancellationException) throw e
        AppLog.error("UpDetail", "loadArchive failed mid=${currentMid()} page=$page", e)
        ToastHelper.show(this, "加载失败，可查看 Logcat(标签 BLBL)")
    } finally {
        if (token == archiveToken) binding.swipeRefresh.isRefreshing = false
        archiveLoading = false
    }
}
