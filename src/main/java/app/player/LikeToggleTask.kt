/*
 * Sends a like or unlike for the given bvid. If the player still shows that bvid, it records the
 * new liked state, adjusts the cached counter and shows a toast. On exit the like job is always
 * cleared and the button refreshed.
 */
package app.player

import app.actions.ToastHelper
import app.feed.DanmakuRepository
import app.feed.BiliApiException
import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.CancellationException

object LikeToggleTask {
    suspend fun run(
        activity: PlayerActivity,
        bvid: String,
        like: Boolean,
    ) {
        try {
            activity.refreshLikeButton()
            DanmakuRepository.likeVideo(bvid, activity.aid2, like)
            if (activity.bvid != bvid) return
            // A null cache stays null; otherwise a like adds one and an unlike subtracts one,
            // floored at zero, so 0 stays 0.
            activity.cachedDurationMs = activity.cachedDurationMs?.let { current ->
                if (like) current + 1L else (current - 1L).coerceAtLeast(0L)
            }
            activity.isLiked = like
            ToastHelper.show(activity, if (like) "点赞成功" else "已取消赞")
        } catch (e: CancellationException) {
        } catch (t: Throwable) {
            val api = t as? BiliApiException
            // 65006: the video is already liked
            if (like && api?.code == 65006) {
                // This error is treated as success, but only for the bvid still on screen.
                if (activity.bvid != bvid) return
                activity.isLiked = true
                ToastHelper.show(activity, "已点赞")
            } else {
                // The message falls back from the API text to the exception text to a generic
                // failure text.
                val msg = api?.apiMessage?.takeUnless { it.isBlank() } ?: t.message ?: "操作失败"
                ToastHelper.show(activity, msg)
            }
        } finally {
            activity.likeJob = null
            activity.refreshLikeButton()
        }
    }
}
