/*
 * Applies folder additions and removals for a favorite target, then updates the local favorited
 * flag and favorite count. After the call the item counts as favorited when the selected set is
 * non-empty. Failures show an API or exception message, and the finally block clears
 * activeFavoriteJob.
 */
package app.player

import app.actions.ToastHelper
import app.feed.DynamicFeedRepository
import blbl.cat3399.feature.player.PlayerActivity
import app.feed.BiliApiException
import java.util.concurrent.CancellationException

internal suspend fun PlayerActivity.favoriteUpdateTask(
    rid: Long,
    addIds: List<Long>,
    delIds: List<Long>,
    selected: Set<Long>,
) {
    try {
        updateFavoriteButton()
        DynamicFeedRepository.updateFavorite(rid, addIds, delIds)
        val wasFav = isFavorited
        val isFav = selected.isNotEmpty()
        isFavorited = isFav
        // The count changes only on a state transition: false→true adds 1, and true→false
        // subtracts 1 but never goes below 0. A null count stays null.
        favoriteCount = when {
            !wasFav && isFav -> favoriteCount?.plus(1)
            wasFav && !isFav -> favoriteCount?.minus(1)?.coerceAtLeast(0)
            else -> favoriteCount
        }
        updateFavoriteButton()
        ToastHelper.show(this, "收藏已更新")
    } catch (e: Throwable) {
        // Cancellation ends the task quietly without a toast.
        if (e !is CancellationException) {
            val api = e as? BiliApiException
            val msg = api?.apiMessage?.takeIf { it.isNotBlank() }
                ?: e.message
                ?: "操作失败"
            ToastHelper.show(this, msg)
        }
    } finally {
        activeFavoriteJob = null
        // The button is refreshed after the job slot is cleared, whether the call succeeded,
        // failed or was cancelled.
        updateFavoriteButton()
    }
}
