/*
 * Loads the next page through the owner's pager and applies a success: item keys go into
 * selectedIds, the adapter is replaced or extended, and an ActionRunner is posted to the list.
 * Non-cancellation errors are logged and toasted, and the finally step may then clear the refresh
 * spinner.
 */
package app.browse

import app.actions.ToastHelper
import app.cache.ApiCursor
import app.cache.LoadSuccess
import app.feed.card.VideoCardInfo
import app.log.AppLog
import java.util.concurrent.CancellationException

class RefreshLoadLambda(
    private val owner: ItemListFragment,
    private val refresh: Boolean,
    private val requestId: Long,
) {
    suspend operator fun invoke() {
        try {
            // Any result other than LoadSuccess leaves the list unchanged.
            val cacheResult = owner.pager.loadNext(
                refresh,
                KeywordLoadLambda(owner)::invoke,
                { cursor, page: FetchedPage -> @Suppress("UNCHECKED_CAST") (PageResultMapper.MAPPER.invoke(cursor, page) as ApiCursor<String?, VideoCardInfo>) },
            )
            if (cacheResult is LoadSuccess) {
                applySuccess(cacheResult)
            }
        } catch (t: Throwable) {
            // CancellationException requires cancel discipline, not log-and-swallow.
            if (t is CancellationException) throw t
            AppLog.error(
                "CustomDynamic",
                "load failed",
                t,
            )
            owner.context?.let {
                ToastHelper.show(it, "加载失败，可查看 Logcat(标签 BLBL)")
            }
        } finally {
            resetRefreshing()
        }
    }

    private fun applySuccess(success: LoadSuccess<VideoCardInfo>) {
        success.items.forEach { owner.selectedIds.add(it.key()) }
        // A refresh replaces the list, while an empty append leaves the adapter untouched.
        if (success.isRefresh) {
            owner.adapter.setItems(success.items)
        } else if (success.items.isNotEmpty()) {
            owner.adapter.appendItems(success.items)
        }
        val binding = owner.binding ?: return
        binding.recycler.post(ActionRunner(owner, binding, binding, success, 0))
    }

    private fun resetRefreshing() {
        // Only a refresh whose id still matches the pager's current generation stops the spinner,
        // so a superseded refresh cannot hide a newer one's indicator.
        if (refresh && owner.pager.value.generation == requestId) {
            owner.binding?.swipeRefresh?.isRefreshing = false
        }
    }
}
