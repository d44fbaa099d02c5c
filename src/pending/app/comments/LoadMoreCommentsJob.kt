package app.comments

import app.actions.ToastHelper
import app.log.AppLog
import java.util.concurrent.CancellationException

/**
 * Runs as one generation of the comment list; requestToken is compared with searchGeneration to
 * tell whether a newer load has taken over.
 */
private suspend fun ResultsController.loadMoreComments(oid: Long, next: Int, requestToken: Int) {
    try {
        val response = repository.fetchComments(oid, mode, next, imageSearchState.total)
            .also {
                // A newer request has replaced this one.
                if (requestToken != searchGeneration) {
                    return
                }
            }
        val targetBinding = binding
        // A missing or non-positive page id means no page is shown, so the result is dropped.
        val currentPage = pageIdSupplier.get()?.takeIf { it > 0L } ?: return
        if (currentPage != oid) {
            return
        }
        // When the state rejects this page, the pager is reset instead of being told the load
        // finished.
        if (!imageSearchState.accept(next, response)) {
            imagePager?.reset()
            return
        }
        (targetBinding.comments.adapter as? CommentAdapter)?.appendItems(response.comments)
        // Pagers are notified after the adapter change is posted, so they see the appended rows.
        targetBinding.comments.post {
            imagePager?.onLoadFinished(
                loadedItemCount = imageSearchState.items.size,
                rankLimit = Int.MAX_VALUE,
                appendSkipCount = 0,
            )
            videoPager?.onLoadFinished(
                loadedItemCount = videoState.items.size,
                rankLimit = videoState.renderedLimit,
                pageEndReached = videoState.endReached,
            )
        }
    } catch (error: Throwable) {
        if (error is CancellationException) return
        AppLog.warn("VideoCommentsPanel", "loadMoreComments failed oid=$oid sort=$mode page=$next", error)
        ToastHelper.show(context, errorMessage(error))
    } finally {
        // Only the newest request clears searchJob; an older one finishing must not drop a newer
        // job.
        if (requestToken == searchGeneration) {
            searchJob = null
        }
    }
}
