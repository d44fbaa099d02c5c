package media

/** The video detail, as the subtitle start (app.player.SubtitleStartTask) names it. */
typealias PlaybackInfo = app.video.VideoDetail
