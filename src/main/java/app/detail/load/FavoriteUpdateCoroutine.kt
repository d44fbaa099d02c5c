/*
 * Saves one change to a video's favourite folders through DynamicFeedRepository, then redraws the
 * detail screen's favourite buttons and shows a toast. The buttons are redrawn before the request,
 * after a success whose key still matches, and again in finally once favoriteJob is cleared.
 * FavoriteUpdateTask wraps the call as a suspend lambda on a CoroutineScope.
 */
package app.detail.load

import app.actions.ToastHelper
import app.feed.BiliApiException
import app.feed.DynamicFeedRepository
import blbl.cat3399.feature.video.VideoDetailActivity
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun favoriteUpdateCoroutine(
    activity: VideoDetailActivity,
    videoAid: Long,
    addList: List<Long>,
    removeList: List<Long>,
    favoriteKey: String,
    selectedFolders: Set<Long>
) {
    try {
        VideoDetailActivity.updateFavoriteButtons(activity)
        DynamicFeedRepository.updateFavoriteFolders(videoAid, addList, removeList)
        // Only apply the result if the dialog still refers to the same video
        if (activity.currentFavoriteKey == favoriteKey) {
            activity.hasFavoriteFolders = selectedFolders.isNotEmpty()
            VideoDetailActivity.updateFavoriteButtons(activity)
            ToastHelper.show(activity, "收藏已更新")
        }
    } catch (t: Throwable) {
        // Cancellation returns with no toast, but finally still runs.
        if (t is CancellationException) return
        // The toast text is a non-blank apiMessage from BiliApiException, else the throwable's
        // message, else a fixed fallback. A blank apiMessage falls through to t.message.
        val api = t as? BiliApiException
        val msg = api?.apiMessage?.takeIf { it.isNotBlank() }
            ?: t.message
            ?: "操作失败"
        ToastHelper.show(activity, msg)
    } finally {
        // Runs after success, failure and cancellation alike.
        activity.favoriteJob = null
        VideoDetailActivity.updateFavoriteButtons(activity)
    }
}

/** The coroutine the favourite-folder picker launches to save one change of the video's folders; completion is unused, launch supplies it. */
class FavoriteUpdateTask(
    private val activity: VideoDetailActivity,
    private val videoAid: Long,
    private val addList: List<Long>,
    private val removeList: List<Long>,
    private val favoriteKey: String,
    private val selectedFolders: Set<Long>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        favoriteUpdateCoroutine(activity, videoAid, addList, removeList, favoriteKey, selectedFolders)
}
