package app.comments

import blbl.cat3399.R
import android.view.View
import app.actions.ToastHelper
import app.log.AppLog
import java.util.concurrent.CancellationException

/**
 * Replaces the whole comment list with page 1; requestedPageSize -1 is passed through to the
 * repository as is.
 */
private suspend fun ResultsController.reloadComments(oid: Long, requestToken: Int) {
    try {
        val targetState = imageSearchState
        val targetBinding = binding
        // State and binding are captured before the suspend, so results land in the objects that
        // were current when the request began.
        val response = repository.fetchComments(oid, mode, page = 1, requestedPageSize = -1)
            .also {
                // A newer request has replaced this one.
                if (requestToken != searchGeneration) {
                    return
                }
            }
        val currentPage = pageIdSupplier.get()?.takeIf { it > 0L } ?: return
        if (currentPage != oid) {
            return
        }
        targetState.total = response.total
        targetState.replaceItems(response.comments)
        // Paging ends on an empty page or once items reach a non-negative total, for example 50
        // items when total is 50.
        targetState.endReached = response.comments.isEmpty() ||
            targetState.total >= 0 && targetState.items.size >= targetState.total
        (targetBinding.comments.adapter as? CommentAdapter)?.replaceItems(targetState.items)
        when {
            targetState.items.isEmpty() -> {
                targetBinding.hint.text = context.getString(R.string.comments_empty)
                targetBinding.hint.visibility = View.VISIBLE
            }
            else -> targetBinding.hint.visibility = View.GONE
        }
    } catch (error: Throwable) {
        if (error is CancellationException) return
        AppLog.warn("VideoCommentsPanel", "reloadComments failed oid=$oid sort=$mode", error)
        ToastHelper.show(context, errorMessage(error))
        // The failure hint is shown only when nothing is listed, so earlier results stay visible.
        if (imageSearchState.items.isEmpty()) {
            binding.hint.text = context.getString(R.string.search_result_hint_failed)
            binding.hint.visibility = View.VISIBLE
        }
    } finally {
        // Only the latest request clears searchJob.
        if (requestToken == searchGeneration) {
            searchJob = null
        }
    }
}
