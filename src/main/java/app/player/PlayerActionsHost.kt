/*
 * Starts the like, coin and favourite requests from the player controls and mirrors their results
 * on the info panel buttons. Each start stores its job on the activity and returns early while
 * that job is active, so repeated presses send only one request at a time. The launched tasks call
 * back into this file for the folder fetch, the follow request and the button refreshes.
 */
package app.player

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.actions.ToastHelper
import app.feed.DynamicFeedRepository
import app.keys.AppSession
import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The player's like, coin and favourite actions: what the controls start, and the host members
// the first commit's tasks (LikeToggleTask, coinTask, FavoriteFolderDialogTask,
// favoriteUpdateTask) call.

/** Likes the shown video, or takes the like back, unless a like request is running. */
fun toggleLike(activity: PlayerActivity) {
    // Only a job that is still active blocks the press; a finished or cancelled job lets a new
    // request start.
    if (activity.likeJob?.isActive == true) return
    // The video and the target state are read before launching, so the request keeps them even if
    // the shown video changes meanwhile.
    val bvid = activity.bvid
    val like = !activity.isLiked
    activity.likeJob = activity.lifecycleScope.launch { LikeToggleTask.run(activity, bvid, like) }
}

/** Gives the shown video one coin, unless a coin request is running. */
fun giveCoin(activity: PlayerActivity) {
    if (activity.activeCoinJob?.isActive == true) return
    val bvid = activity.bvid
    activity.activeCoinJob = activity.lifecycleScope.launch { activity.coinTask(bvid) }
}

/**
 * Opens the logged-in user's favourite folders for the shown video; a picked folder takes the
 * video in or out. The focus goes back to anchor when the list closes.
 */
fun toggleFavorite(activity: PlayerActivity, fromSheet: Boolean, anchor: View) {
    if (activity.favoriteJob?.isActive == true) return
    // The user id comes from the DedeUserID cookie. A missing, non-numeric or non-positive value
    // counts as logged out, and only a toast is shown.
    val mid = AppSession.cookies.getCookie("DedeUserID")?.trim()?.toLongOrNull()?.takeIf { it > 0 }
    if (mid == null) {
        ToastHelper.show(activity, "请先登录后再收藏")
        return
    }
    // A missing or non-positive aid also stops here with a toast.
    val aid = activity.aid?.takeIf { it > 0 }
    if (aid == null) {
        ToastHelper.show(activity, "未获取到 aid，暂不支持收藏")
        return
    }
    val bvid = activity.bvid
    activity.favoriteJob = activity.lifecycleScope.launch {
        FavoriteFolderDialogTask.run(activity, bvid, mid, aid, fromSheet, anchor)
    }
}

/** The folders of user upMid, each telling whether the video rid is in it (FavoriteFolderDialogTask). */
internal fun TimeRangeTask(upMid: Long?, rid: Long?): suspend CoroutineScope.() -> List<app.feed.FavFolderWithState> =
    { DynamicFeedRepository.fetchRange(rid!!, upMid!!) }

/** The coroutine a folder pick launches (ToggleSelectionAction): saves the change for the video rid. */
class SelectionUpdateTask(
    private val activity: PlayerActivity,
    private val rid: Long,
    private val addIds: List<Long>,
    private val delIds: List<Long>,
    private val selected: Set<Long>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.favoriteUpdateTask(rid, addIds, delIds, selected)
}

// The info panel's like, coin and favourite buttons show the video's state: marked when done.
internal fun PlayerActivity.refreshLikeButton() {
    binding.likeButton.isSelected = isLiked
}

internal fun PlayerActivity.finishCoin() {
    // The coin button shows as marked whenever coinLimit is above 0.
    binding.coinButton.isSelected = coinLimit > 0
}

internal fun PlayerActivity.updateFavoriteButton() {
    binding.favButton.isSelected = isFavorited
}

internal fun PlayerActivity.refreshFavoriteButton() = updateFavoriteButton()

/** The follow request FollowToggleTask runs off the main thread: follows (like) or unfollows user rid. */
internal fun ToggleReportTask(rid: Long, like: Boolean): suspend CoroutineScope.() -> Unit = { toggleReportTask(rid, like) }
