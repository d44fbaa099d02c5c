/*
 * Finds an uploader's mid, by searching the keyword when it is not blank and otherwise by the
 * given mid (0 when null), and then loads that uploader's videos for the card.
 */
package app.tag

import app.actions.ToastHelper
import app.feed.DynamicFeedRepository
import app.feed.card.VideoCardInfo
import blbl.cat3399.feature.tag.TagDetailActivity
import kotlinx.coroutines.CancellationException

internal suspend fun TagDetailActivity.loadUpInfo(keyword: String, mid: Long?, card: VideoCardInfo) {
    try {
        val detail = if (keyword.isNotBlank()) {
            DynamicFeedRepository.searchUp(keyword)
        } else {
            DynamicFeedRepository.fetchUp(mid ?: 0L)
        }
        // A missing owner or a mid of 0 or less counts as not found.
        val foundMid = detail.owner?.mid ?: 0L
        if (foundMid > 0L) loadUpVideos(foundMid, card) else ToastHelper.showToast(this, "未获取到 UP 主信息")
    } catch (_: CancellationException) {
    } catch (_: Exception) {
        // Cancellation is ignored silently, while any other exception shows the same not-found
        // toast.
        ToastHelper.showToast(this, "未获取到 UP 主信息")
    } finally {
        // upInfoJob is cleared on every exit, including cancellation.
        upInfoJob = null
    }
}
