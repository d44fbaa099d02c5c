package app.video

/**
 * One progressive (non-DASH) piece of a play-URL answer: its URLs, primary first, its size in
 * bytes when known, and the platform whose CDN serves it.
 */
data class SegmentStream(
    val urls: List<String>,
    val sizeBytes: Long?,
    val platform: Platform,
)
