/*
 * Sends a follow or unfollow request for the activity's current mid and keeps UpDetailActivity in
 * step with the result. On success it records the new state and shows a toast. On failure,
 * handleFailure logs the error and shows a message. In every case the finally block clears
 * isRelationUpdating and redraws the follow button and header.
 */
package app.up.detail

import app.actions.ToastHelper
import app.feed.BiliApiException as ApiException
import app.feed.DynamicFeedRepository
import app.log.AppLog
import blbl.cat3399.feature.following.UpDetailActivity
import java.util.concurrent.CancellationException

class UpFollowToggleTask(
    private val activity: UpDetailActivity,
    private val wantFollow: Boolean
) {
    suspend fun run() {
        try {
            // act: 1 = follow, 2 = unfollow
            DynamicFeedRepository.modifyRelation(if (wantFollow) 1 else 2, 11, activity.currentMid())
            // Set only after the request returns without throwing, so a failed call leaves the
            // previous follow state in place.
            activity.isFollowing = wantFollow
            ToastHelper.show(activity, if (wantFollow) "已关注" else "已取关")
        } catch (th: Throwable) {
            handleFailure(th)
        } finally {
            activity.isRelationUpdating = false
            activity.updateFollowButton()
            activity.refreshHeaderState()
        }
    }

    private fun handleFailure(th: Throwable) {
        if (th is CancellationException) {
            // Rethrown so that coroutine cancellation propagates. The finally block in run still
            // resets the activity.
            throw th
        }
        AppLog.warn("UpDetail", "modifyRelation failed mid=" + activity.currentMid() + " wantFollow=" + wantFollow, th)
        val apiException = th as? ApiException
        val apiMessage = apiException?.apiMessage
        // The toast text prefers a non-blank API message, then the exception's own message. A
        // blank result falls back to the generic failure text.
        var message: String? = if (apiMessage != null && !apiMessage.isBlank()) apiMessage else null
        if (message == null) {
            message = th.message ?: ""
        }
        if (message == "missing_csrf") {
            message = "登录态不完整，请重新登录"
        }
        ToastHelper.show(activity, if (message.isBlank()) "操作失败" else message)
    }
}
