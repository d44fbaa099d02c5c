/*
 * Toggles the follow state of a season on the IO dispatcher, then updates the activity and shows
 * the server's toast or a local fallback. The activity's follow job is cleared in every outcome,
 * including cancellation.
 */
package app.feed3

import app.actions.ToastHelper
import blbl.cat3399.feature.my.BangumiDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal suspend fun toggleFollow(currentlyFollowed: Boolean, activity: BangumiDetailActivity, seasonId: Long) {
    try {
        val result =
            withContext(Dispatchers.IO) {
                followRequest(currentlyFollowed, seasonId)
            }
        // A positive status means followed; with no status the state is taken as flipped, so true
        // becomes false.
        activity.followed = result.status?.let { it.toInt() > 0 } ?: !currentlyFollowed
        BangumiDetailActivity.updateUi(activity)
        val fallback =
            if (activity.followed) {
                (if (activity.isDrama()) "追剧成功" else "追番成功")
            } else {
                (if (activity.isDrama()) "已取消追剧" else "已取消追番")
            }
        ToastHelper.show(activity, result.toast ?: fallback)
    } catch (e: Throwable) {
        if (e is CancellationException) return
        ToastHelper.show(activity, e.message ?: "操作失败")
    } finally {
        activity.followJob = null
    }
}
