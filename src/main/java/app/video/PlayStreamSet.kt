package app.video

import app.feed.PlaySource

/**
 * What a play-URL answer offers for one video part: the source that answered, the request it
 * answered, the length in seconds, the DASH tracks, the progressive pieces (used when there is no
 * DASH video), the qualities by quality highest first, sections that came along (none from the
 * play-URL answers) and the saved watch progress.
 */
data class PlayStreamSet(
    val source: PlaySource,
    val request: VideoPlayRequest,
    val durationSec: Long?,
    val dash: VideoDashStream?,
    val segments: List<SegmentStream>,
    val quality: List<VideoSupportFormat>,
    val relatedSections: List<Any>,
    val watchedSec: WatchProgress?,
)
