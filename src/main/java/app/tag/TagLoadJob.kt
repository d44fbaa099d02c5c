/*
 * Loads one page of tag results into the activity's adapter and drops results from a superseded
 * generation. It records the new cards' keys to skip duplicates later and updates paging state.
 * finishLoad runs on every exit through finally.
 */
package app.tag

import android.os.SystemClock
import app.actions.ToastHelper
import app.detail.load.BlockedCards
import app.log.AppLog
import blbl.cat3399.feature.tag.TagDetailActivity
import kotlinx.coroutines.CancellationException

internal suspend fun TagDetailActivity.loadTagPage(page: Int, generation: Int, reset: Boolean, startUptimeMs: Long) {
    try {
        val response = loadPage(page)
        // If currentGeneration changed while loading, the adapter and pageNo are left alone, but
        // finishLoad still runs.
        if (generation != currentGeneration) return

        // Each card kept by distinctNewCards has its key added to blockedKeys, and blockedKeys is
        // passed in again for later pages.
        val cards = BlockedCards.distinctNewCards(response.items, blockedKeys).also { fresh ->
            fresh.forEach { blockedKeys.add(it.key()) }
        }
        if (reset) adapter.setItems(cards) else adapter.appendItems(cards)
        refreshEmptyState()
        val hasMore = response.hasMore
        // An empty page also ends paging, so hasMore=true with 0 items still sets endReached.
        if (!hasMore || response.items.isEmpty()) endReached = true
        pageNo++
        val duration = SystemClock.uptimeMillis() - startUptimeMs
        AppLog.info("TagDetail", "load ok keyword=${currentKeyword().take(20)} add=${cards.size} total=${adapter.items.size} hasMore=$hasMore cost=${duration}ms", null)
    } catch (error: CancellationException) {
        // Cancellation is rethrown, so it is neither logged nor shown as a load failure.
        throw error
    } catch (error: Throwable) {
        AppLog.error("TagDetail", "load failed keyword=${currentKeyword().take(20)} page=$pageNo", error)
        ToastHelper.showToast(this, "加载失败，可查看 Logcat(标签 BLBL)")
    } finally {
        finishLoad(generation)
    }
}

private inline fun TagDetailActivity.finishLoad(generation: Int) {
    // Only the current generation stops the refresh spinner, while loading is reset and onLoaded
    // runs for every call.
    if (generation == currentGeneration) binding.swipeRefresh.isRefreshing = false
    loading = false
    onLoaded?.run()
}
