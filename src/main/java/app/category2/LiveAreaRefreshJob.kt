/*
 * Loads the live area tree, picks the parent whose id equals lazyTabsProvider.value, and fills the
 * fragment's adapter with that parent's usable child areas. It runs as a coroutine through
 * LiveAreaRefreshJob. Each launch carries a requestId, and comparing it with the fragment's
 * current one drops results and spinner updates from superseded loads.
 */
package app.category2

import app.ui.scroll.DeferredTabSync
import app.actions.ToastHelper
import app.feed.DynamicFeedRepository
import app.feed.card.ChildArea
import app.log.AppLog
import kotlinx.coroutines.CancellationException

internal suspend fun CategoryFragment.refreshLiveAreas(forceRefresh: Boolean, requestId: Int) {
    try {
        val parents = DynamicFeedRepository.loadLiveAreas(forceRefresh)
        // A newer request changed this.requestId while the load was running, so this stale result
        // must not overwrite the list.
        if (requestId != this.requestId) return
        val parentId = lazyTabsProvider.value
        val parent = parents.firstOrNull { c -> c.id == parentId }
        // Keeps only ChildArea entries with a positive id and a non-blank name; a missing parent
        // gives an empty list, which clears the adapter.
        val areas = parent?.children?.filterIsInstance<ChildArea>()?.filter { c -> c.id > 0 && !c.name.isNullOrBlank() }.orEmpty()
        adapter.items.clear()
        adapter.items.addAll(areas)
        adapter.notifyDataSetChanged()
        binding?.let { b -> b.recycler.post(DeferredTabSync(this, b, b, 12, false)) }
    } catch (e: Throwable) {
        // Cancellation is rethrown so the coroutine ends as cancelled instead of being logged and
        // toasted as a load failure.
        if (e is CancellationException) throw e
        AppLog.error("LiveAreaIndex", "load failed pid=${lazyTabsProvider.value} title=${lazyItemProvider.value}", e)
        context?.let { ToastHelper.show(it, "加载失败，可查看 Logcat(标签 BLBL)") }
    } finally {
        // Only the current request stops the spinner; a stale load ending late would otherwise
        // hide it while a newer load is still running.
        if (requestId == this.requestId) binding?.swipeRefresh?.isRefreshing = false
    }
}

/** The coroutine CategoryFragment.fetchPage launches: one [refreshLiveAreas] for the request id it was started with. */
class LiveAreaRefreshJob(
    private val forceRefresh: Boolean,
    private val requestId: Int,
    private val fragment: CategoryFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.refreshLiveAreas(forceRefresh, requestId)
}
