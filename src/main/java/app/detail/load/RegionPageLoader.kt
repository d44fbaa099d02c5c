/*
 * Loads the next 24-item region page into the activity's adapter, skipping cards already loaded,
 * and stores paging state on the activity. Results are dropped once the activity's load generation
 * moves past this one. Every outcome clears the loading flag and runs the pending action.
 */
package app.detail.load

import android.os.SystemClock
import app.actions.ToastHelper
import app.feed.DynamicFeedRepository
import app.feed.card.VideoCardInfo
import app.log.AppLog
import blbl.cat3399.feature.video.RegionDetailActivity
import java.util.concurrent.CancellationException

internal class RegionPageLoader(
    private val activity: RegionDetailActivity,
    private val generation: Int,
    private val append: Boolean,
    private val t0: Long,
) {
    suspend fun load() {
        try {
            var page = activity.nextPage
            var fresh: List<VideoCardInfo> = emptyList()
            var more = false
            // 去重后本页可能全被过滤掉；还有更多且本页非空时自动翻下一页。
            while (fresh.isEmpty()) {
                val r = DynamicFeedRepository.fetchPage(activity.rid(), page, 24)
                // A newer load has begun, so this result is dropped.
                if (generation != activity.loadGeneration) return
                more = r.hasMore
                fresh = BlockedCards.distinctNewCards(r.items, activity.loadedRids)
                // Example: nextPage 3 returns only duplicates while more pages exist, so page 4 is
                // fetched; new cards there leave nextPage at 5.
                page++
                if (!more || r.items.isEmpty()) break
            }
            if (generation != activity.loadGeneration) return
            // Recorded keys let later pages filter these cards out.
            for (item in fresh) activity.loadedRids += item.key()
            if (append) activity.adapter.appendItems(fresh) else activity.adapter.setItems(fresh)
            RegionDetailActivity.refreshEmptyState(activity)
            activity.endReached = !more
            activity.nextPage = page
            val dt = SystemClock.uptimeMillis() - t0
            AppLog.info("RegionDetail", "load ok rid=${activity.rid()} add=${fresh.size} total=${activity.adapter.items.size} cost=${dt}ms", null)
        } catch (t: Throwable) {
            // Cancellation must propagate rather than show a failure toast.
            if (t is CancellationException) throw t
            AppLog.error("RegionDetail", "load failed rid=${activity.rid()} page=${activity.nextPage}", t)
            ToastHelper.show(activity, "加载失败，可查看 Logcat(标签 BLBL)")
        } finally {
            // Only the current load owns the refresh spinner.
            if (generation == activity.loadGeneration) activity.binding.swipeRefresh.isRefreshing = false
            activity.loading = false
            activity.pendingAction?.invoke()
        }
    }
}
