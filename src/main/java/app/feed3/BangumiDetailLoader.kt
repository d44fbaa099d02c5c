/*
 * Loads season details on the IO dispatcher and applies them only while the passed request id
 * still matches the activity's current one. Errors other than cancellation are logged and shown as
 * a toast.
 */
package app.feed3

import app.actions.ToastHelper
import app.log.AppLog
import blbl.cat3399.feature.my.BangumiDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal suspend fun loadBangumiDetail(activity: BangumiDetailActivity, requestId: Int) {
    try {
        val sid = activity.currentSeasonId()
        val eid = activity.epIdFlow.value
        // At least one id is needed; a failed check lands in the catch block as a toast with this
        // message.
        check(sid != null || eid != null) { "缺少 seasonId/epId" }
        val detail =
            withContext(Dispatchers.IO) {
                fetchSeasonDetail(sid, eid)
            }
        // A newer load has started, so this result is dropped.
        if (requestId != activity.currentRequestId) return
        // A non-positive id in the response falls back to the requested season id, which is null
        // when only an episode id was given.
        activity.resolvedSeasonId = detail.id.takeIf { it > 0 } ?: sid
        BangumiDetailActivity.applyDetail(activity, detail)
        BangumiDetailActivity.updateUi(activity)
        activity.loadedOnce = true
    } catch (e: Throwable) {
        if (e is CancellationException) return
        AppLog.error(
            "BangumiDetail",
            "load failed seasonId=${activity.currentSeasonId() ?: -1} epId=${activity.epIdFlow.value ?: -1}",
            e,
        )
        ToastHelper.show(activity, e.message ?: "加载失败")
    } finally {
        if (requestId == activity.currentRequestId) {
            activity.binding.swipeRefresh.isRefreshing = false
        }
    }
}
