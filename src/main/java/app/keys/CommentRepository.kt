/*
 * Both fetchers follow the same two steps: load raw JSON with a prefetch function on IO, then run
 * a parser on Default and return its page. Each parser object is built per call with the JSON, a
 * page size, the oid and this repository.
 */
package app.keys

import app.comments.CommentPage
import app.comments.RepliesPageParser
import app.comments.ReplyPage
import app.comments.ThreadRepliesParser
import app.comments.prefetchHotComments
import app.comments.prefetchReplies
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A video's comments for the comments panel: pages of top-level comments by sort mode and pages of
 * one reply thread. The fetch runs on the IO dispatcher and the parsing on Default, so network
 * waits and JSON work use separate pools. timeProvider gives the instant (ms) the parsers tell
 * post times against.
 */
class CommentRepository(
    @JvmField val timeProvider: R3.a_2 = R3.a_2 { System.currentTimeMillis() },
) {
    /**
     * Page page of the comments on oid, mode 1 hot or 0 new. requestedPageSize is the count the
     * page reports when the answer has none (-1 on a first load, else the known total).
     */
    suspend fun fetchComments(oid: Long, mode: Int, page: Int, requestedPageSize: Int): CommentPage =
        withContext(Dispatchers.IO) {
            // prefetchHotComments takes oid, mode and page, an order unlike this method's
            // parameter list.
            prefetchHotComments(oid, mode, page)
        }.let { json ->
            withContext(Dispatchers.Default, parser<CommentPage>(RepliesPageParser(json, requestedPageSize, oid, this, null)))
        }

    /**
     * Page page of the thread under the comment rootId on oid: its root and replies. pageSize is
     * the count the page reports when the answer has none.
     */
    suspend fun fetchReplies(page: Int, pageSize: Int, oid: Long, rootId: Long): ReplyPage =
        withContext(Dispatchers.IO) {
            // prefetchReplies takes oid, rootId and page, while this method takes page first.
            prefetchReplies(oid, rootId, page)
        }.let { json ->
            withContext(Dispatchers.Default, parser<ReplyPage>(ThreadRepliesParser(json, pageSize, oid, this, null)))
        }

    /** The parsers are coroutine lambdas compiled apart; this gives them their block type. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> parser(lambda: R3.p_2): suspend CoroutineScope.() -> T = lambda as suspend CoroutineScope.() -> T
}
