/*
 * Carries a seed video's recommendations, also readable as bvid and items, and picks auto-next's
 * target: the first entry whose bvid is non-blank and differs from the current one. For example,
 * [blank, current, X] gives X, and a list with no such entry gives null.
 */
package app.player

import blbl.cat3399.feature.player.PlayerActivity

import app.feed.card.VideoCardInfo

/** The videos recommended for the video seedBvid (empty when they could not be loaded). */
data class RecommendResult(val seedBvid: String, val videos: List<VideoCardInfo>) {
    /** The related-video cache's names for the seed and its videos (RecommendNextTask). */
    val bvid: String get() = seedBvid
    val items: List<VideoCardInfo> get() = videos
}

/** The related video auto-next plays after bvid: the first one that is another video. */
fun pickNextRelatedVideo(activity: PlayerActivity, list: List<VideoCardInfo>, bvid: String): VideoCardInfo? =
    list.firstOrNull { !it.bvid.isNullOrBlank() && it.bvid != bvid }
