/*
 * Fetches one page of comments for captureOid as a raw JSON object, passing fixed extra arguments.
 */
package app.comments

import app.feed.DanmakuRepository

internal suspend fun prefetchHotComments(captureOid: Long, sortMode: Int, nextPage: Int): org.json.JSONObject =
    DanmakuRepository.fetchCommentPage(1, captureOid, sortMode, nextPage, 20, 1)
