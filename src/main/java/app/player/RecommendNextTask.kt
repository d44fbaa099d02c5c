/*
 * Waits for the given job, then picks the next related video from the player's cache and switches
 * to it. If nothing is picked, it finishes the activity.
 */
package app.player

import app.actions.ToastHelper
import blbl.cat3399.feature.player.PlayerActivity

object RecommendNextTask {
    suspend fun run(
        repo: kotlinx.coroutines.Job,
        activity: PlayerActivity,
        bvid: String,
        showToast: Boolean,
    ) {
        repo.join()

        // Stops if the player moved to another video while waiting.
        if (activity.bvid.trim() != bvid) return

        val cached = activity.relatedCache
            ?.takeIf { it.bvid == bvid }
            ?.items
        // A missing cache, or one belonging to another bvid, yields an empty list for the picker.
        val list = cached ?: emptyList()

        val picked = pickNextRelatedVideo(activity, list, bvid)
        if (picked != null) {
            activity.switchMediaWithDefaults(
                bvid = picked.bvid,
                cid = picked.cid?.takeIf { it > 0 },
                isFromInit = null,
                seekToMs = null,
                preferredTitle = picked.title.takeIf { !it.isBlank() },
                section = VideoSection.RECOMMEND,
                showToast = showToast,
            )
            return
        }

        if (showToast) ToastHelper.show(activity, "暂无推荐视频")
        activity.finish()
    }
}
