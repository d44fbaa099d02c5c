/*
 * Keeps the values last set through its two setters and applies each one to the player by
 * rebuilding trackSelectionParameters with buildUpon, so every other selection setting is kept.
 */
package app.subtitle

import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer

/** The subtitles of a media3 engine: shown or hidden, and the language preferred among the text tracks. */
class SubtitleTrack(private val player: ExoPlayer) {
    @JvmField var enabled: Boolean = true
    @JvmField var language: String = ""

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !enabled).build()
    }

    fun setLanguage(language: String) {
        this.language = language
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setPreferredTextLanguage(language.ifBlank { null }).build()
    }
}
