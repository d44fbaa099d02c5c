/*
 * Loads one page of up to 30 rooms for the owner's parent area and area, requested with sort type
 * online, and merges it into the owner's adapter. A result whose requestSeq no longer matches
 * requestGeneration is dropped, yet the finally block still clears loading and moves paging focus.
 * Rooms already in seenIds are skipped, and nextPage advances only after a page is merged.
 */
package app.category2

import android.os.SystemClock
import app.feed.DynamicDetailRepository
import kotlin.coroutines.cancellation.CancellationException
import app.log.AppLog
import app.actions.ToastHelper

internal suspend fun loadAreaDetailPage(
    owner: PlayerFragment,
    requestSeq: Int,
    requestStartedAt: Long,
    isInitial: Boolean,
) {
    val pageSize = 30
    try {
        val pid = owner.parentAreaId.value as Int
        val aid = owner.areaId.value as Int
        val page = owner.nextPage
        val list =
            DynamicDetailRepository.fetchAreaRooms(
                pid = pid,
                aid = aid,
                page = page,
                pageSize = pageSize,
                sortType = "online",
            )
        // A stale result leaves the adapter and paging state untouched.
        if (requestSeq != owner.requestGeneration) return

        // With pageSize 30, a page of 12 rooms sets endReached, while a full page of 30 does not.
        if (list.isEmpty() || list.size < pageSize) {
            owner.endReached = true
        }
        // A room passes only if its id is newly added to seenIds.
        val add = list.filter { room -> owner.seenIds.add(room.roomId) }
        if (add.isNotEmpty()) {
            val adapter = owner.adapter
            // Page 1 replaces the list, and later pages append.
            if (owner.nextPage == 1) adapter.setItems(add) else adapter.appendItems(add)
        }

        owner.binding?.let { binding -> binding.recycler.post { PlayerFragment.requestInitialFocus(owner) } }
        PlayerFragment.requestInitialFocus(owner)
        PlayerFragment.focusPendingItem(owner)

        owner.nextPage++
        val total = owner.adapter.items.size
        val cost = SystemClock.uptimeMillis() - requestStartedAt
        AppLog.info(
            "LiveAreaDetail",
            "load ok pid=${owner.parentAreaId.value} aid=${owner.areaId.value} page=${owner.nextPage - 1} add=${add.size} total=$total cost=${cost}ms",
            null,
        )
    } catch (t: Throwable) {
        // Cancellation is rethrown, not logged or toasted.
        if (t is CancellationException) throw t
        AppLog.error("LiveAreaDetail", "load failed pid=${owner.parentAreaId.value} aid=${owner.areaId.value} page=${owner.nextPage}", t)
        owner.context?.let { ToastHelper.show(it, "加载失败，可查看 Logcat(标签 BLBL)") }
    } finally {
        if (isInitial && requestSeq == owner.requestGeneration) {
            owner.binding?.swipeRefresh?.isRefreshing = false
        }
        owner.loading = false
        owner.pagingController?.moveFocusDown()
    }
}
