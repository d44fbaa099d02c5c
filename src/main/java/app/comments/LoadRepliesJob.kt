/*
 * Appends the next page of one reply thread, run as a coroutine through LoadRepliesJob. Results
 * are dropped if videoGeneration no longer matches requestToken, or if the screen's page or
 * videoState's root no longer matches oid and rootId. videoState keeps the page number, the reply
 * list and the finished flag that later loads read. videoJob is cleared only by the request whose
 * token still matches.
 */
package app.comments

import app.actions.ToastHelper
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun SearchScreen.loadReplies(oid: Long, rootId: Long, next: Int, requestToken: Int) {
    try {
        val response = repository.fetchReplies(
            page = next,
            pageSize = videoState.totalCount,
            oid = oid,
            rootId = rootId,
        ).also {
            // A newer request has replaced this one.
            if (requestToken != videoGeneration) {
                return
            }
        }
        val targetBinding = binding
        val currentPage = (pageIdSupplier.a() as Long?)?.takeIf { it > 0L } ?: return
        if (currentPage != oid || videoState.rootId != rootId) {
            return
        }
        val page = response
        // An empty page marks the thread finished and resets the pager, and the page number does
        // not move.
        if (page.replies.isEmpty()) {
            videoState.finished = true
            videoPager?.reset()
            return
        }
        videoState.page = next
        videoState.items.addAll(page.replies)
        // If totalCount is negative, this test never finishes the thread. With totalCount 45, a
        // replyCount() of 40 leaves the thread open and 45 closes it.
        videoState.finished = videoState.totalCount >= 0 && videoState.replyCount() >= videoState.totalCount
        (targetBinding.thread.adapter as? CommentAdapter)?.appendItems(page.replies)
        targetBinding.thread.post(PendingLoadRunnable(this, 1))
    } catch (error: Throwable) {
        if (error is CancellationException) return
        ToastHelper.show(context, SearchScreen.`access$errorMessage`(this, error))
    } finally {
        if (requestToken == videoGeneration) {
            videoJob = null
        }
    }
}

/** The coroutine SearchScreen launches to load one next page of a reply thread; completion is unused, launch supplies it. */
class LoadRepliesJob(
    private val screen: SearchScreen,
    private val oid: Long, private val rootId: Long, private val next: Int, private val requestToken: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = screen.loadReplies(oid, rootId, next, requestToken)
}
