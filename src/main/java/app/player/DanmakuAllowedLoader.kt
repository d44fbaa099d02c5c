/*
 * Looks up whether danmaku is allowed; any thrown failure becomes null.
 */
package app.player

import app.feed.DanmakuRepository

internal suspend fun loadDanmakuAllowed(videoId: String, cid: Long?): Boolean? {
    return runCatching { DanmakuRepository.isAllowed(videoId, cid) }.getOrNull()
}
