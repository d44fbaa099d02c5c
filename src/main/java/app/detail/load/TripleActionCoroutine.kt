/*
 * Starts from the given state and runs each missing part in its own step, so one failing part does
 * not stop the next, collecting what changed and what went wrong. The results reach the activity,
 * and a toast is shown, only if the activity still shows the same bvid. The activity's actionJob
 * is cleared and its buttons are redrawn in every case, cancellation included.
 */
package app.detail.load

import app.actions.ToastHelper
import app.feed.BiliApiException
import app.feed.DanmakuRepository
import app.player.ArchiveTripleActionResult
import app.player.ArchiveTripleActionState
import blbl.cat3399.feature.video.VideoDetailActivity
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The coroutine the detail page's one-click triple launches: likes, gives a coin and adds the video
 * to the user's first favourite folder, each only when not done yet (state), then toasts the result.
 */
class TripleActionCoroutine(
    private val bvid: String,
    private val aid: Long?,
    private val userMid: Long?,
    private val state: ArchiveTripleActionState,
    private val controller: VideoDetailActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var liked = state.liked
        var coinCount = state.coinCount
        var favored = state.favored
        // Insertion order keeps the changed parts in the order they ran: like, coin, favourite.
        val changed = LinkedHashSet<String>()
        val warnings = ArrayList<String>()
        try {
            if (!liked) {
                step(warnings) { DanmakuRepository.likeVideo(bvid, aid, true); liked = true; changed.add("点赞") }
            }
            if (coinCount <= 0) {
                // One coin is given, and coinCount becomes 1 only after the request has returned.
                step(warnings) { DanmakuRepository.donateCoin(bvid, aid, 1, false); coinCount = 1; changed.add("投币") }
            }
            // Favouriting needs aid; without it the favourite part is skipped and no warning is
            // added.
            if (!favored && aid != null) {
                step(warnings) {
                    // The first folder in the list is used. An empty list becomes a warning rather
                    // than an error.
                    val folder = withContext(Dispatchers.IO) { fetchRangeCoroutine(aid = aid, upMid = userMid) }.firstOrNull()
                    if (folder == null) {
                        warnings.add("未获取到收藏夹")
                    } else {
                        DanmakuRepository.requestFavoriteList(aid, listOf(folder.mediaId), emptyList())
                        favored = true
                        changed.add("收藏")
                    }
                }
            }
            if (controller.currentBvid == bvid) {
                controller.liked = liked
                controller.coinCount = coinCount
                controller.hasFavoriteFolders = favored
                val result = ArchiveTripleActionResult(ArchiveTripleActionState(coinCount, liked, favored), changed, warnings)
                ToastHelper.show(controller, result.toMessage())
            }
        } finally {
            controller.actionJob = null
            controller.refreshActionButtons()
        }
    }

    /** Runs one part; a service refusal becomes a warning, cancellation goes on. */
    private suspend fun step(warnings: MutableList<String>, part: suspend () -> Unit) {
        try {
            part()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // Any other failure also becomes a warning, using the service message if it is not
            // blank, then the exception message, then a fixed text.
            warnings.add((e as? BiliApiException)?.apiMessage?.takeIf { it.isNotBlank() } ?: e.message ?: "操作失败")
        }
    }
}
