package app.focus

import app.feed.PlayCapability
import app.video.VideoRepository

/** The video data client: its repositories in order of preference; each request goes to the first that serves it. */
class FocusState(private val repositories: List<VideoRepository>) {
    /** The first repository serving the capability; IllegalStateException when none does. */
    fun forCapability(capability: PlayCapability): VideoRepository =
        repositories.firstOrNull { it.supports(capability) } ?: throw IllegalStateException("no repository serves $capability")
}
