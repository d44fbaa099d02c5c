/*
 * Replaces the comment list with page 1 for oid, run as a coroutine through ReloadCommentsJob. The
 * result is dropped if searchGeneration no longer matches requestToken or the screen no longer
 * shows oid. On success, imageSearchState gets the total, the items and the finished flag before
 * the adapter and the empty hint are updated. searchJob is cleared only by the request whose token
 * still matches.
 */
package app.comments

import blbl.cat3399.R
import android.view.View
import app.actions.ToastHelper
import app.log.AppLog
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun SearchScreen.reloadComments(oid: Long, requestToken: Int) {
    try {
        val targetState = imageSearchState
        val targetBinding = binding
        val response = repository.fetchComments(oid, mode, page = 1, requestedPageSize = -1)
            .also {
                // A newer request has replaced this one.
                if (requestToken != searchGeneration) {
                    // Skips the rest of the function. The finally block sees the mismatched token
                    // and keeps the newer request's searchJob.
                    return
                }
            }
        val currentPage = (pageIdSupplier.a() as Long?)?.takeIf { it > 0L } ?: return
        if (currentPage != oid) {
            return
        }
        targetState.totalCount = response.totalCount
        targetState.items.apply { clear(); addAll(response.items) }
        // The list is finished if page 1 is empty or already reaches a known total. A total of 12
        // with 12 items finishes; a total of -1 with 20 items stays open.
        targetState.finished = response.items.isEmpty() ||
            targetState.totalCount >= 0 && targetState.items.size >= targetState.totalCount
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
        ToastHelper.show(context, SearchScreen.`access$errorMessage`(this, error))
        // The failure hint appears only when nothing is listed, so a failed reload keeps the
        // earlier comments on screen.
        if (imageSearchState.items.isEmpty()) {
            binding.hint.text = context.getString(R.string.search_result_hint_failed)
            binding.hint.visibility = View.VISIBLE
        }
    } finally {
        if (requestToken == searchGeneration) {
            searchJob = null
        }
    }
}

/** The coroutine SearchScreen launches to load page 1 of the comment list; completion is unused, launch supplies it. */
class ReloadCommentsJob(
    private val screen: SearchScreen,
    private val oid: Long, private val requestToken: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = screen.reloadComments(oid, requestToken)
}
