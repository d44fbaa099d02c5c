package app.subtitle

import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer

/** The subtitles of a media3 engine: whether its text tracks show, and the language preferred among them. */
class SubtitleTrack(private val player: ExoPlayer) {
    @JvmField var language: String = ""

    val enabled: Boolean
        get() = !player.trackSelectionParameters.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT)

    fun setLanguage(language: String) {
        this.language = language
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setPreferredTextLanguage(language.ifBlank { null }).build()
    }
}
