/*
 * Passes the id, or null when it is blank, with the offset to DanmakuRepository.load.
 */
package app.detail.load

import app.feed.DanmakuRepository
import app.feed.DynamicFeedRepository

internal suspend fun trimmedRequestCoroutine(rootRpid: String, offset: Long?) {
    val repo = DynamicFeedRepository
    val trimmedRpid = rootRpid.takeUnless { it.isBlank() }
    DanmakuRepository.load(trimmedRpid, offset)
}
