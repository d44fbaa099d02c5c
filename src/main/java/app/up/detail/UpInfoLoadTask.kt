/*
 * Fetches video details, by bvid when it is non-blank and otherwise by passing mid to
 * videoDetailByAid, then opens the owner's UP detail page from the host fragment. Any failure
 * other than cancellation, or an owner mid of zero or less, ends in a toast instead.
 */
package app.up.detail

import androidx.fragment.app.Fragment
import app.actions.ToastHelper
import app.feed.DynamicFeedRepository
import app.feed.card.VideoCardInfo
import app.navigation.openUpDetail
import java.util.concurrent.CancellationException

class UpInfoLoadTask(
    private val item: VideoCardInfo,
    private val mid: Long?,
    private val host: Fragment
) {
    suspend fun run() {
        try {
            val videoDetail = if (!item.bvid.isBlank()) {
                DynamicFeedRepository.videoDetail(item.bvid)
            } else {
                DynamicFeedRepository.videoDetailByAid(mid ?: 0L)
            }
            val ownerMid = videoDetail.owner?.mid ?: 0L
            if (ownerMid > 0) {
                openUpDetail(host, ownerMid, item)
                return
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
        // No toast is shown when the fragment has no context, as when it is detached.
        val context = host.context
        if (context != null) {
            ToastHelper.show(context, "未获取到 UP 主信息")
        }
    }
}
