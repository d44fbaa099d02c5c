package app.video

/**
 * Where the user stopped watching, as the play-URL answer tells it: the value in unit (the app
 * answer gives seconds, the web answer milliseconds).
 */
data class WatchProgress(
    val durationMs: Long,
    val unit: ProgressUnit,
)
