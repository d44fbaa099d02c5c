/*
 * Fetches one page of replies under rootId for captureOid from DanmakuRepository.
 */
package app.comments

import app.feed.DanmakuRepository

internal suspend fun prefetchReplies(captureOid: Long, rootId: Long, nextPage: Int) =
    DanmakuRepository.fetchReplyPage(1, captureOid, rootId, nextPage, 20)
