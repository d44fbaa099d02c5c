/*
 * Calls donateCoin for the video key and mid with the value 1, forwarding wantEis.
 */
package app.player

import app.feed.DanmakuRepository

suspend fun loadVideoDetail(
    videoKey: String,
    mid: Long?,
    wantEis: Boolean,
): Unit =
    DanmakuRepository.donateCoin(videoKey, mid, 1, wantEis)
