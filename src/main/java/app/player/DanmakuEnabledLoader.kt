/*
 * Looks up whether danmaku is enabled; any thrown failure becomes null.
 */
package app.player

import app.feed.DanmakuRepository

internal suspend fun loadDanmakuEnabled(videoId: String, cid: Long?): Boolean? {
    return runCatching { DanmakuRepository.isEnabled(videoId, cid) }.getOrNull()
}
