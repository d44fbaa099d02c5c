package app.image

import app.cache.PlayerSource

/** The frame cache of the playing video's video shots; release() lets its images go. */
class VideoShotImageRepoSource(val kind: Int) : PlayerSource()
