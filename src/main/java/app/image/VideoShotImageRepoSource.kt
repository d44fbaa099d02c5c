package app.image

/** The image source of the playing video's video-shot sprites; release() lets its images go. */
class VideoShotImageRepoSource(val kind: Int) {
    fun release() = Unit
}
