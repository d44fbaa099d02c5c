/*
 * Loads the user's favorite folders, with each folder's state for this video, on the IO
 * dispatcher. It then shows them in a single-choice dialog whose actions apply or toggle
 * selections. The result is dropped if the player has moved to another video, and failures become
 * a toast. On every exit, including cancellation, the player's favorite job is cleared and its
 * button refreshed.
 */
package app.player

import android.view.View
import app.actions.ToastHelper
import app.feed.BiliApiException
import app.feed.FavFolderWithState
import app.settings.dialog.DialogHelper
import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FavoriteFolderDialogTask {
    suspend fun run(
        activity: PlayerActivity,
        ownerKey: String,
        aid: Long?,
        cid: Long?,
        fromSheet: Boolean,
        anchor: View,
    ) {
        try {
            activity.refreshFavoriteButton()
            val folders: List<FavFolderWithState> = withContext(Dispatchers.IO, TimeRangeTask(aid, cid))
            // ownerKey is the video this load started for, so a folder list that arrives after the
            // player switched videos is discarded.
            if (activity.bvid != ownerKey) return
            if (folders.isEmpty()) {
                ToastHelper.show(activity, "未获取到收藏夹")
                return
            }
            val initiallySelected = folders.filter { it.favState }.map { it.mediaId }
            val baselineSelected = initiallySelected.toSet()
            // The video counts as favorited when any folder already holds it; for example, states
            // [false, true] give a non-empty set, so isFavorited becomes true.
            activity.isFavorited = baselineSelected.isNotEmpty()
            activity.refreshFavoriteButton()
            // Folders that already hold the video get a marker appended to their title.
            val labels = folders.map { folder ->
                if (folder.favState) "${folder.title}（已收藏）" else folder.title
            }
            DialogHelper.showSingleChoice(
                activity,
                "选择收藏夹",
                labels,
                0,
                PanelApplyAction(fromSheet, activity, anchor),
                null,
                ToggleSelectionAction(folders, baselineSelected, activity, cid, fromSheet, anchor),
                80,
            )
        } catch (e: CancellationException) {
        } catch (t: Throwable) {
            // A non-blank API message is used first, then the exception message, then a fixed
            // fallback text.
            val msg = (t as? BiliApiException)?.apiMessage?.takeUnless { it.isBlank() } ?: t.message ?: "加载收藏夹失败"
            ToastHelper.show(activity, msg)
        } finally {
            activity.favoriteJob = null
            activity.refreshFavoriteButton()
        }
    }
}
