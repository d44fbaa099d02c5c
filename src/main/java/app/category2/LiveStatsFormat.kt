/*
 * Builds pieces of the live stats overlay on a shared StringBuilder. appendStatus and
 * appendLatency each end their line with a newline, and appendFooter does not. The format helpers
 * turn missing or non-positive values into null or "-". Numbers use Locale.US, so decimals always
 * use a point; for example, 2500000 bits per second formats as "2.50Mbps", and clip(5, "abcdefg")
 * gives "abcd…".
 */
package app.category2

import androidx.media3.common.C
import app.ijkplayer.HttpStatsRecorder
import blbl.cat3399.feature.live.LivePlayerActivity
import java.util.Locale

// The pieces of the live player's stats overlay text (see LiveStatsOverlayJob).

/** First line: engine, playback state and whether it plays. */
internal fun LivePlayerActivity.appendStatus(sb: StringBuilder, state: String, playWhenReady: Boolean, isPlaying: Boolean) {
    sb.append("engine=").append(player?.getKind() ?: "-").append(" state=").append(state)
    sb.append(" pwr=").append(playWhenReady).append(" playing=").append(isPlaying).append('\n')
}

/** A frame rate with one decimal, or null when unknown. */
internal fun formatFps(fps: Float?): String? = fps?.takeIf { it > 0f }?.let { String.format(Locale.US, "%.1f", it) }

/** Bits per second as Mbps, "-" when unknown. */
internal fun formatBitrate(bitsPerSecond: Long?): String =
    bitsPerSecond?.takeIf { it > 0 }?.let { String.format(Locale.US, "%.2fMbps", it / 1_000_000.0) } ?: "-"

/** Ends the second line with the distance behind the live edge, "-" when the engine does not know it. */
internal fun LivePlayerActivity.appendLatency(sb: StringBuilder) {
    // Only an HttpStatsRecorder exposes a player with a live offset; any other engine, or no
    // engine, falls back to C.TIME_UNSET and prints "-".
    val offset = (player as? HttpStatsRecorder)?.player?.currentLiveOffset ?: C.TIME_UNSET
    sb.append(" lat=").append(if (offset == C.TIME_UNSET) "-" else "${offset}ms").append('\n')
}

/** The display's size and refresh rate, or null when the window has no display. */
internal fun LivePlayerActivity.displayInfo(): String? {
    // runCatching also turns a throwing lookup into null.
    val mode = runCatching { display?.mode }.getOrNull() ?: return null
    // Example: a 1920x1080 mode at 59.94 Hz gives "1920x1080@60Hz".
    return "${mode.physicalWidth}x${mode.physicalHeight}@" + String.format(Locale.US, "%.0fHz", mode.refreshRate)
}

/** The text cut to max characters, the last one an ellipsis. */
internal fun clip(max: Int, text: String): String = if (text.length <= max) text else text.take(max - 1) + "…"

/** Last line: room, line, quality and the stream's host. */
internal fun LivePlayerActivity.appendFooter(sb: StringBuilder) {
    sb.append("room=").append(roomId).append(" line=").append(session.lineOrder)
    sb.append(" qn=").append(playUrl?.currentQn ?: "-")
    sb.append(" host=").append(progressState.host ?: "-")
}
