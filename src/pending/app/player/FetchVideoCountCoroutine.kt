/*
 * Fetches a count for a keyword and cid, turning any failure into null.
 */
package app.player

import app.feed.DanmakuRepository

private suspend fun fetchVideoCount(keyword: String, videoCid: Long?): Int? =
    try {
        DanmakuRepository.fetchCount(keyword, videoCid)
    } catch (t: Throwable) {
        null
    }
