/*
 * Replaces one reply thread with its page 1 for oid and rootId, run as a coroutine through
 * ReloadRepliesJob. The reply is dropped if videoGeneration no longer matches requestToken, the
 * screen no longer shows oid, or videoState has moved to another root. On success, applyPage fills
 * videoState, the thread adapter is refilled, a PendingLoadRunnable is queued on the thread view
 * and the empty hint is set.
 */
package app.comments

import blbl.cat3399.R
import android.view.View
import app.actions.ToastHelper
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun SearchScreen.reloadReplies(oid: Long, rootId: Long, requestToken: Int) {
    try {
        val targetState = videoState
        val targetBinding = binding
        val response = repository.fetchReplies(page = 1, pageSize = -1, oid = oid, rootId = rootId)
            .also {
                // A newer request has replaced this one.
                if (requestToken != videoGeneration) {
                    return
                }
            }
        val currentPage = (pageIdSupplier.a() as Long?)?.takeIf { it > 0L } ?: return
        // rootId is read from videoState after the fetch, so opening another thread in the
        // meantime discards this reply.
        if (currentPage != oid || targetState.rootId != rootId) {
            return
        }
        // applyPage sets items and paging state before the adapter copies the items and the
        // pagers are told.
        targetState.applyPage(response)
        (targetBinding.thread.adapter as? CommentAdapter)?.replaceItems(targetState.items)
        targetBinding.thread.post(PendingLoadRunnable(this, 2))
        when {
            targetState.items.isEmpty() -> {
                targetBinding.hint.text = context.getString(R.string.video_comments_reply_empty)
                targetBinding.hint.visibility = View.VISIBLE
            }
            else -> targetBinding.hint.visibility = View.GONE
        }
    } catch (error: Throwable) {
        if (error is CancellationException) return
        ToastHelper.show(context, SearchScreen.`access$errorMessage`(this, error))
        // As with the comment list, the failure hint shows only when the thread has no replies
        // yet, so an older list stays visible.
        if (videoState.items.isEmpty()) {
            binding.hint.text = context.getString(R.string.search_result_hint_failed)
            binding.hint.visibility = View.VISIBLE
        }
    } finally {
        if (requestToken == videoGeneration) {
            videoJob = null
        }
    }
}

/** The coroutine SearchScreen launches to load page 1 of a reply thread; completion is unused, launch supplies it. */
class ReloadRepliesJob(
    private val screen: SearchScreen,
    private val oid: Long, private val rootId: Long, private val requestToken: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = screen.reloadReplies(oid, rootId, requestToken)
}
