package app.comments

import app.actions.ToastHelper
import java.util.concurrent.CancellationException

/**
 * requestToken is checked against videoGeneration, so a reply load for an older thread cannot
 * write into a newer one.
 */
private suspend fun ResultsController.loadReplies(oid: Long, rootId: Long, next: Int, requestToken: Int) {
    try {
        val response = repository.fetchReplies(
            page = next,
            pageSize = videoState.pageSize,
            oid = oid,
            rootId = rootId,
        ).also {
            // A newer request has replaced this one.
            if (requestToken != videoGeneration) {
                return
            }
        }
        val targetBinding = binding
        val currentPage = pageIdSupplier.get()?.takeIf { it > 0L } ?: return
        // Both the page and the open thread root must still match, or the replies belong to a view
        // that is gone.
        if (currentPage != oid || videoState.rootId != rootId) {
            return
        }
        val page = response
        // An empty page ends paging and resets the pager rather than reporting a finished load.
        if (page.replies.isEmpty()) {
            videoState.endReached = true
            videoPager?.reset()
            return
        }
        videoState.page = next
        videoState.items.addAll(page.replies)
        // A negative pageSize never ends paging here; otherwise, with pageSize 20, paging ends
        // once 20 or more replies are loaded.
        videoState.endReached = videoState.pageSize >= 0 && videoState.loadedCount() >= videoState.pageSize
        (targetBinding.thread.adapter as? CommentAdapter)?.appendItems(page.replies)
        targetBinding.thread.post {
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
        ToastHelper.show(context, errorMessage(error))
    } finally {
        // Clear videoJob only if no newer reply request has started since.
        if (requestToken == videoGeneration) {
            videoJob = null
        }
    }
}
