/*
 * Fetches the folders for the current video off the main thread, then offers them in a
 * single-choice dialog with folders that already hold the video marked. Buttons are redrawn at the
 * start, after hasFavoriteFolders is set, and in finally once favoriteJob is cleared. The finally
 * also runs on both early returns and on cancellation. A reply for a video the page has since left
 * is dropped.
 */
package app.detail.load

import app.actions.ToastHelper
import app.feed.BiliApiException as ApiException
import app.settings.dialog.DialogHelper
import app.settings2.ItemPickerCallback
import blbl.cat3399.feature.video.VideoDetailActivity
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadFavoriteFoldersCoroutine(
    controller: VideoDetailActivity,
    requestedBvid: String,
    aid: Long?,
    payload: Long?,
) {
    try {
        controller.refreshActionButtons()
        val folders =
            withContext(Dispatchers.IO) {
                fetchRangeCoroutine(
                    aid = aid,
                    upMid = payload,
                )
            }
        // Drops the result when the page has moved to another bvid, so no dialog opens for the old
        // video.
        if (controller.currentBvid != requestedBvid) return
        if (folders.isEmpty()) {
            ToastHelper.show(controller, "未获取到收藏夹")
            return
        }

        // These are the ids of folders whose favState is set, with duplicates removed, and they
        // are handed to the picker as a set.
        val selectedIds = folders.filter { it.favState }.map { it.mediaId }.distinct()
        controller.hasFavoriteFolders = selectedIds.isNotEmpty()
        controller.refreshActionButtons()

        // There is one title per folder, kept in folder order.
        val titles =
            folders.map { folder ->
                if (folder.favState) "${folder.title}（已收藏）" else folder.title
            }
        DialogHelper.showSingleChoice(
            controller,
            "选择收藏夹",
            titles,
            0,
            { controller.binding.recycler.post(HeaderRefreshTask(controller, 1)) },
            null,
                ItemPickerCallback(
                    folders,
                    controller,
                    selectedIds.toSet(),
                    requestedBvid,
                    aid,
                    4,
                ),
            80,
        )
    } catch (e: Throwable) {
        // Cancellation returns without a toast, and finally still clears favoriteJob.
        if (e is CancellationException) return
        val api = e as? ApiException
        ToastHelper.show(
            controller,
            api?.apiMessage?.takeIf { !it.isBlank() } ?: e.message ?: "加载收藏夹失败",
        )
    } finally {
        controller.favoriteJob = null
        controller.refreshActionButtons()
    }
}

/**
 * The coroutine the detail page's favourite action launches (loadFavoriteFoldersCoroutine) with the
 * signed-in user's mid and the video's aid; completion is unused, launch supplies it.
 */
class LoadFavoriteFoldersCoroutine(
    private val controller: VideoDetailActivity,
    private val requestedBvid: String,
    private val userMid: Long?,
    private val aid: Long?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * userMid goes in as payload, which reaches fetchRange as upMid.
     */
    override suspend fun invoke(scope: CoroutineScope) = loadFavoriteFoldersCoroutine(controller, requestedBvid, aid, userMid)
}
