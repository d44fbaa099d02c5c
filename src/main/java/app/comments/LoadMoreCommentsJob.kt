/*
 * Appends the next page of the comment list to SearchScreen's comment adapter. It runs as a
 * coroutine through LoadMoreCommentsJob. The fetched page is dropped if searchGeneration no longer
 * matches requestToken or the screen no longer shows oid, and imageSearchState decides whether the
 * page is taken. searchJob is cleared only by the request whose token still matches the
 * generation.
 */
package app.comments

import app.actions.ToastHelper
import app.log.AppLog
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun SearchScreen.loadMoreComments(oid: Long, next: Int, requestToken: Int) {
    try {
        val response = repository.fetchComments(oid, mode, next, imageSearchState.totalCount)
            .also {
                // A newer request has replaced this one.
                if (requestToken != searchGeneration) {
                    return
                }
            }
        val targetBinding = binding
        val currentPage = (pageIdSupplier.a() as Long?)?.takeIf { it > 0L } ?: return
        if (currentPage != oid) {
            return
        }
        // If the page is refused, the pager is reset and nothing is appended.
        if (!imageSearchState.accept(next, response)) {
            imagePager?.reset()
            return
        }
        (targetBinding.comments.adapter as? CommentAdapter)?.appendItems(response.items)
        targetBinding.comments.post(PendingLoadRunnable(this, 0))
    } catch (error: Throwable) {
        // Cancellation ends quietly, with no log and no toast.
        if (error is CancellationException) return
        AppLog.warn("VideoCommentsPanel", "loadMoreComments failed oid=$oid sort=$mode page=$next", error)
        ToastHelper.show(context, SearchScreen.`access$errorMessage`(this, error))
    } finally {
        if (requestToken == searchGeneration) {
            searchJob = null
        }
    }
}

/** The coroutine SearchScreen launches to load one next page of the comment list; completion is unused, launch supplies it. */
class LoadMoreCommentsJob(
    private val screen: SearchScreen,
    private val oid: Long, private val next: Int, private val requestToken: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = screen.loadMoreComments(oid, next, requestToken)
}
