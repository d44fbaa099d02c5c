/*
 * Loads one page from the owning SearchFragment's current source and writes the next key, the
 * more-pages flag and the new items into that fragment's shared state. If the generation no longer
 * equals pageNumber, the load changes none of that state except clearing loading.
 */
package app.home

import app.actions.ToastHelper
import app.feed.card.BangumiSeason
import app.log.AppLog
import kotlinx.coroutines.CancellationException

/** 单页加载（番剧/影视推荐共用） */
class RecommendPageLoader(
    private val owner: SearchFragment,
    private val generation: Int,
    private val refresh: Boolean,
) {
    suspend operator fun invoke() {
        try {
            val source = owner.stateHolder.value
            val page = source.fetchPage(owner.loadState)
            // 期间已开始新一轮加载，丢弃本次结果
            if (generation != owner.pageNumber) return
            owner.loadState = page.nextKey
            owner.hasMorePages = page.hasNext
            // Keeps only items whose BangumiSeason id loadedKeys did not already hold, so ids seen
            // on earlier pages or earlier in this page are dropped.
            val fresh = page.items.filter { item -> owner.loadedKeys.add((item as BangumiSeason).id) }
            if (refresh) owner.adapter.setItems(fresh) else owner.adapter.appendItems(fresh)
            owner.binding?.let { currentBinding ->
                currentBinding.recycler.post(owner.ScrollPositionTask(currentBinding, refresh))
            }
            owner.scrollToPendingPosition()
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of logging and showing a
            // failure toast.
            if (e is CancellationException) throw e
            AppLog.error(
                "PgcRecommend",
                "load failed source=${owner.stateHolder.value.searchTag()} key=${owner.loadState}",
                e,
            )
            owner.context?.let { ToastHelper.show(it, "加载失败，可查看 Logcat(标签 BLBL)") }
        } finally {
            if (generation == owner.pageNumber) owner.binding?.swipeRefresh?.isRefreshing = false
            owner.loading = false
        }
    }
}
