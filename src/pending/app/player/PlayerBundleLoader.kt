/*
 * Starts the enabled, setting and allowed lookups concurrently in one scope and waits for all
 * three. It returns them in that order as a Triple.
 */
package app.player

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun loadPlayerBundle(
    videoId: String,
    cid: Long?,
): Triple<Boolean?, PlayerSettingsResponse.DmSetting?, Boolean?> {
    return coroutineScope {
        val enabled = async { loadDanmakuEnabled(videoId, cid) }
        val setting = async { loadDanmakuSetting(videoId, cid) }
        val allowed = async { loadDanmakuAllowed(videoId, cid) }
        Triple(enabled.await(), setting.await(), allowed.await())
    }
}
