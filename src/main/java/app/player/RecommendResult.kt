package app.player

import app.feed.card.VideoCardInfo

/** The videos recommended for the video seedBvid (empty when they could not be loaded). */
data class RecommendResult(val seedBvid: String, val videos: List<VideoCardInfo>)
