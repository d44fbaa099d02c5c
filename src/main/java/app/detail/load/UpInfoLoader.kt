/*
 * Fetches a video's detail by key, or by aid when key is blank, and opens the owner's space for
 * the card; a missing owner or a failure shows a toast.
 */
package app.detail.load

import app.actions.ToastHelper
import app.feed.DynamicFeedRepository
import app.feed.card.VideoCardInfo
import blbl.cat3399.feature.video.RegionDetailActivity
import java.util.concurrent.CancellationException

internal class UpInfoLoader(
    private val key: String,
    private val aid: Long?,
    private val activity: RegionDetailActivity,
    private val item: VideoCardInfo,
) {
    suspend fun load() {
        try {
            // A null aid is sent as 0.
            val detail = if (!key.isNullOrBlank()) DynamicFeedRepository.fetchByKey(key) else DynamicFeedRepository.fetchByAid(aid ?: 0L)
            val mid = detail.owner?.mid ?: 0L
            if (mid > 0L) {
                activity.loadUpSpace(mid, item)
            } else {
                ToastHelper.show(activity, "未获取到 UP 主信息")
            }
        } catch (_: CancellationException) {
            // ignore
        } catch (_: Exception) {
            ToastHelper.show(activity, "未获取到 UP 主信息")
        } finally {
            // Cleared on every exit; cancellation ends silently.
            activity.upJob = null
        }
    }
}
