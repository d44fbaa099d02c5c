package app.ijkplayer

/** The media3 engine, as the media loader names it. */
typealias MediaPlayerController = HttpStatsRecorder
