/*
 * Loads the online status text on the IO dispatcher, then shows it with a fixed suffix in the
 * activity's online count view.
 */
package app.player

import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PlayerActivity.showOnlineCount(videoId: String, cid: Long) {
    val textPlaying = withContext(Dispatchers.IO) { loadOnlineStatusText(videoId, cid) }
    val countText = LogFormat.appendSuffix(textPlaying, "人正在观看")
    binding.onlineCountText.text = countText
}
