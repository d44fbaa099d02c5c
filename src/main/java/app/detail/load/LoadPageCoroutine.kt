/*
 * Sends one like or unlike request. The outcome is written into the activity only while it still
 * shows the requested bvid, since the user may have moved on. Failures carrying the two known
 * service codes set the liked state from the code, and other failures are toasted. In every case
 * the activity's likeJob is cleared and its buttons are redrawn.
 */
package app.detail.load

import app.actions.ToastHelper
import app.feed.BiliApiException
import app.feed.DanmakuRepository
import blbl.cat3399.feature.video.VideoDetailActivity
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine the detail page's like action launches: likes the video (like) or takes the like
 * back, and shows the new state only if the page still shows that video.
 */
class LoadPageCoroutine(
    private val controller: VideoDetailActivity,
    private val requestedBvid: String,
    private val like: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            DanmakuRepository.likeVideo(requestedBvid, controller.aid, like)
            if (controller.currentBvid == requestedBvid) {
                controller.liked = like
                ToastHelper.show(controller, if (like) "点赞成功" else "已取消点赞")
            }
        } catch (e: Throwable) {
            // A cancelled request shows nothing, but the finally block still clears likeJob.
            if (e is CancellationException) return
            val apiException = e as? BiliApiException
            // Other errors toast the service message if it is not blank, otherwise the exception
            // message, otherwise a fixed text.
            when (apiException?.code) {
                // 65006: already liked; 65004: not liked. The page takes the server's state.
                65006 -> if (controller.currentBvid == requestedBvid) controller.liked = true
                65004 -> if (controller.currentBvid == requestedBvid) controller.liked = false
                else -> ToastHelper.show(
                    controller,
                    apiException?.apiMessage?.takeIf { it.isNotBlank() } ?: e.message ?: "操作失败",
                )
            }
        } finally {
            controller.likeJob = null
            controller.refreshActionButtons()
        }
    }
}
