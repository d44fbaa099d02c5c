/*
 * Converts a part's subtitle into a side-loaded WebVTT text track, and routes and styles the
 * engine's cues on the screen's subtitle view. loadSubtitle wraps fetchSubtitleTrack, which fills
 * the activity's subtitle fields, writes the chosen track to the cache directory and returns the
 * configuration pointing at that file. attachSubtitleView connects cues to the view and styles it
 * through styleSubtitleView.
 */
package app.player

import android.graphics.Color
import android.net.Uri
import android.util.TypedValue
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.SubtitleView
import app.keys.AppSession
import app.log.AppLog
import app.video.VideoDetail
import blbl.cat3399.R
import blbl.cat3399.feature.player.PlayerActivity
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CancellationException

/*
 * Subtitles: what the first commit's subtitle code (SubtitleFetchTask) calls on the
 * player screen beside the fields of PlayerActivity.
 */

/**
 * The subtitle of a part: its track list (subtitleTracks, subtitleLanguages), the chosen track's
 * body written as a WebVTT file, handed to the player as a side-loaded text track. Null when the
 * part has no subtitle or it failed to load (subtitleFailed); the video plays on without it.
 */
suspend fun PlayerActivity.loadSubtitle(video: VideoDetail, bvid: String, cid: Long, aid: Long?, trace: TraceTimer?): MediaItem.SubtitleConfiguration? =
    try {
        fetchSubtitleTrack(bvid, cid, trace)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops, instead of being counted as a
        // failed subtitle.
        throw e
    } catch (e: Exception) {
        AppLog.e("Player", "load subtitle failed bvid=$bvid cid=$cid", e)
        subtitleFailed = true
        null
    }

private suspend fun PlayerActivity.fetchSubtitleTrack(bvid: String, cid: Long, trace: TraceTimer?): MediaItem.SubtitleConfiguration? {
    val tracks = PlayerInfoLoader(bvid, cid).subtitles
    // These are set before a track is chosen, so the track list is kept even when nothing gets
    // loaded.
    subtitleTracks = tracks
    subtitleLanguages = tracks.map { it.language }
    // A track in the language chosen earlier wins. Otherwise chooseSubtitle picks one, and it
    // yields null only for an empty list, so null comes back only when the part has no track.
    val track = tracks.firstOrNull { it.language == subtitleLanguage } ?: chooseSubtitle(tracks) ?: return null
    trace?.logStep("subtitle:track", "lan=${track.language}")
    val lines = AppSession.apiClient.getJson(track.url, null).optJSONArray("body")
    val vtt = StringBuilder("WEBVTT\n")
    // A missing body gives zero rounds and a file holding only the header. lines!! holds because
    // the loop runs only when lines is non-null.
    for (i in 0 until (lines?.length() ?: 0)) {
        val line = lines!!.getJSONObject(i)
        vtt.append('\n').append(vttTime(line.optDouble("from"))).append(" --> ").append(vttTime(line.optDouble("to")))
            .append('\n').append(line.optString("content")).append('\n')
    }
    // There is one file per part and language, and each load writes over it.
    val file = File(cacheDir, "subtitle_${cid}_${track.language}.vtt")
    file.writeText(vtt.toString())
    // These are set only after the file is written, so a failure above leaves the previous track's
    // fields in place.
    subtitleUrl = track.url
    subtitleTrack = track
    return MediaItem.SubtitleConfiguration.Builder(Uri.fromFile(file))
        .setMimeType(MimeTypes.TEXT_VTT)
        .setLanguage(track.language)
        .setLabel(track.languageDoc)
        .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
        .build()
}

/** The track shown by default: the first written by a person, else the first generated one ("ai-" languages). */
fun chooseSubtitle(tracks: List<SubtitleItem>): SubtitleItem? =
    tracks.firstOrNull { !it.language.startsWith("ai-") } ?: tracks.firstOrNull()

private fun vttTime(seconds: Double): String {
    // For example, 3725.5 s gives 3725500 ms, which formats as "01:02:05.500". Locale.US keeps the
    // digits ASCII.
    val ms = Math.round(seconds * 1000.0)
    return String.format(Locale.US, "%02d:%02d:%02d.%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000)
}

/** The start attaches the engine's player: from then on its cues are drawn by the screen's subtitle view. */
fun PlayerActivity.attachSubtitleView(player: ExoPlayer) {
    val view = binding.playerContainer.findViewById<SubtitleView>(R.id.subtitleView)
    // The cue listener is added only when player is not the same object as subtitleSource.
    // bindSubtitleSource then runs whether or not the view exists.
    if (view != null && subtitleSource !== player) {
        player.addListener(object : Player.Listener {
            override fun onCues(cueGroup: CueGroup) = view.setCues(cueGroup.cues)
        })
    }
    // Styling runs on every attach, even when no listener was added.
    view?.let { PlayerUiHelper.applySubtitleStyle(this, it) }
    bindSubtitleSource(player)
}

/** The subtitle settings (AppSettings' subtitle text size, background opacity, bottom gap) on view. */
fun PlayerActivity.styleSubtitleView(view: SubtitleView) {
    val prefs = AppSession.requirePrefs().prefs
    view.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, prefs.getFloat("subtitle_text_size_sp", 26.0f))
    // An opacity of 0.5 gives alpha round(127.5) = 128. The default 0 leaves the background fully
    // transparent.
    val background = Color.argb(Math.round(prefs.getFloat("subtitle_background_opacity", 0.0f) * 255), 0, 0, 0)
    view.setStyle(CaptionStyleCompat(Color.WHITE, background, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_OUTLINE, Color.BLACK, null))
    val fraction = prefs.getFloat("subtitle_bottom_padding_fraction", 0.0f)
    // A view that is not yet laid out has height 0, so the padding is posted to its queue instead
    // of being set now.
    if (view.height > 0) padSubtitleView(view, fraction) else view.post(SubtitlePaddingTask(this, view, fraction))
}

/** The gap under the subtitles, as a fraction of the view's height. */
fun PlayerActivity.padSubtitleView(view: SubtitleView, fraction: Float) {
    view.setBottomPaddingFraction(fraction)
}
