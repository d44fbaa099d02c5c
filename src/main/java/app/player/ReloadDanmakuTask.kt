/*
 * Rebuilds danmaku metadata for cid, empties the view, seeks it to position and forces a prefetch
 * there. Failures other than cancellation are logged rather than thrown.
 */
package app.player

import app.log.AppLog
import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.CancellationException

object ReloadDanmakuTask {
    suspend operator fun invoke(
        position: Long,
        activity: PlayerActivity,
        cid: Long,
    ) {
        runCatching {
            val meta = activity.prepareDanmakuMeta(
                cid = cid,
                aid = activity.aid2,
                info = null,
            )
            activity.updateMeta(meta)
            // Old danmaku are cleared before the seek, so the view is refilled only by the forced
            // prefetch at position.
            activity.binding.danmakuView.setDanmakus(emptyList())
            activity.binding.danmakuView.seekTo(position)
            activity.prefetchDanmaku(position = position, force = true)
        }.onFailure { t ->
            if (t is CancellationException) throw t
            AppLog.warn("Player", "reloadDanmakuForCurrentSession failed", t)
        }
    }
}
