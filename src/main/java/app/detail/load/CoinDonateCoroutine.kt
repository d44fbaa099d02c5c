/*
 * Sends a one-coin donation for the page's video and reflects the outcome there. Action buttons
 * are redrawn before the request and again in finally, after coinJob is cleared. Results touch the
 * page only while it still shows the requested bvid. Cancellation ends it without a toast.
 */
package app.detail.load

import app.actions.ToastHelper
import app.feed.BiliApiException
import app.feed.DanmakuRepository
import blbl.cat3399.feature.video.VideoDetailActivity
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun coinDonateCoroutine(
    controller: VideoDetailActivity,
    requestedBvid: String,
) {
    try {
        controller.refreshActionButtons()
        DanmakuRepository.donateCoin(
            bvid = requestedBvid,
            aid = controller.aid,
            multiply = 1,
            selectLike = false,
        )
        if (controller.currentBvid == requestedBvid) {
            // Capped at 2: from 1 it becomes 2, and from 2 it stays 2.
            controller.coinCount = (controller.coinCount + 1).coerceAtMost(2)
            ToastHelper.show(controller, "投币成功")
        }
    } catch (e: Throwable) {
        if (e is CancellationException) return
        val apiException = e as? BiliApiException
        when {
            // API code 34005 pins the count to 2 instead of adding one, again only for the same
            // bvid.
            apiException?.code == 34005 -> {
                if (controller.currentBvid == requestedBvid) {
                    controller.coinCount = 2
                    ToastHelper.show(controller, "已达到投币上限")
                }
            }

            else -> {
                // A blank apiMessage is skipped for the exception message, and when that is null
                // the fixed text is shown.
                val message =
                    apiException?.apiMessage?.takeIf { !it.isBlank() }
                        ?: e.message
                        ?: "操作失败"
                ToastHelper.show(controller, message)
            }
        }
    } finally {
        controller.coinJob = null
        controller.refreshActionButtons()
    }
}

/** The coroutine the detail page's coin action launches (coinDonateCoroutine); completion is unused, launch supplies it. */
class CoinDonateCoroutine(
    private val controller: VideoDetailActivity,
    private val requestedBvid: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = coinDonateCoroutine(controller, requestedBvid)
}
