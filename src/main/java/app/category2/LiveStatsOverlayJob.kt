/*
 * Rewrites a debug text overlay on the live player every 500 ms for as long as the scope is
 * active, with one text builder for each player backend. For HttpStatsRecorder it reads the
 * wrapped engine's decoder counters, selected tracks, video size and HLS debug info. Running
 * figures are kept in progressState between ticks: the last frame count and time, a smoothed fps
 * and the highest drop count. For IjkPlayerCore it formats one snapshot. Both paths share
 * appendStatus, appendLatency, displayInfo and appendFooter, and any other controller shows "-".
 */
package app.category2

import android.os.SystemClock
import androidx.media3.common.Player
import app.ijkplayer.HttpStatsRecorder
import app.ijkplayer.IjkPlayerCore
import app.ijkplayer.PlayerController
import blbl.cat3399.feature.live.LivePlayerActivity
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun LivePlayerActivity.runStatsOverlay(scope: CoroutineScope, playerState: PlayerController) {
    // The loop ends once the scope is cancelled, and the cancellation also interrupts the delay at
    // the bottom of the loop.
    while (scope.isActive) {
        binding.overlayText01.text =
            when (playerState) {
                is HttpStatsRecorder -> {
                    val engine = playerState.player
                    val now = SystemClock.elapsedRealtime()
                    // With no decoder counters, the fps and drop figures in progressState keep
                    // their previous values.
                    engine.videoDecoderCounters?.let { playbackStats ->
                        playbackStats.ensureUpdated()
                        // ensureUpdated refreshes the counters before they are read; maxOf makes
                        // the shown drop count never decrease between ticks.
                        progressState.droppedFrames = maxOf(progressState.droppedFrames, playbackStats.droppedBufferCount)

                        // Rendered output buffers count as frames. The previous count and time are
                        // read before this tick's values replace them.
                        val decoded = playbackStats.renderedOutputBufferCount
                        val lastDecoded = progressState.extraCount
                        val lastAt = progressState.timestampMs
                        progressState.extraCount = decoded
                        progressState.timestampMs = now

                        // The first sample only stores a baseline, because no earlier count exists
                        // to compare with.
                        if (lastDecoded != null && lastAt != null) {
                            val dt = now - lastAt
                            val df = decoded - lastDecoded
                            // Skips zero-length intervals, gaps over 10 s and ticks with no new
                            // frames, so a stall leaves the last fps on screen instead of 0.
                            if (dt > 0 && dt <= 10_000L && df > 0) {
                                // Example: 15 new frames over 500 ms gives 15 * 1000 / 500 = 30
                                // fps.
                                val instant = df * 1000f / dt.toFloat()
                                val prev = progressState.primaryRatio
                                // Exponential smoothing: with prev 30 and instant 20, the result
                                // is 30 * 0.7 + 20 * 0.3 = 27.
                                progressState.primaryRatio = if (prev == null) instant else (prev * 0.7f + instant * 0.3f)
                            }
                        }
                    }

                    val tracks = engine.currentTracks
                    // Takes the first selected track with a video/ MIME type from supported
                    // groups. It is null when none matches, and later fields then fall back to
                    // other sources.
                    val videoFormat =
                        tracks.groups
                            .asSequence()
                            .filter { it.isSupported }
                            .flatMap { group ->
                                (0 until group.length).asSequence().mapNotNull { index ->
                                    if (!group.isTrackSelected(index)) return@mapNotNull null
                                    val format = group.getTrackFormat(index)
                                    if (format.sampleMimeType?.startsWith("video/") == true) {
                                        format
                                    } else {
                                        null
                                    }
                                }
                            }
                            .firstOrNull()
                    // Uses the average, then the declared, then the peak bitrate, counting only
                    // positive values; if none is positive the result is null.
                    val codecBitrate =
                        videoFormat?.let { format ->
                            val candidate =
                                format.averageBitrate.takeIf { it > 0 }
                                    ?: format.bitrate.takeIf { it > 0 }
                                    ?: format.peakBitrate.takeIf { it > 0 }
                            candidate?.toLong()
                        }
                    // A positive recent bitrate from the HLS debug info takes precedence over the
                    // format's bitrate.
                    val candidate = hlsDebugInfo?.recentBitrateBps?.takeIf { it > 0 } ?: codecBitrate

                    val playbackStateStr =
                        when (engine.playbackState) {
                            Player.STATE_IDLE -> "IDLE"
                            Player.STATE_BUFFERING -> "BUFFERING"
                            Player.STATE_READY -> "READY"
                            Player.STATE_ENDED -> "ENDED"
                            else -> engine.playbackState.toString()
                        }

                    // Line one shows state, position, buffered position and speed; Locale.US keeps
                    // the decimal separator a dot on any device locale.
                    buildString {
                        appendStatus(this, playbackStateStr, engine.playWhenReady, engine.isPlaying)
                        append("pos=").append(engine.currentPosition).append("ms")
                        append(" buf=").append(engine.bufferedPosition).append("ms")
                        append(" spd=").append(String.format(Locale.US, "%.2f", engine.playbackParameters.speed))
                        append('\n')

                        val videoSize = engine.videoSize
                        val videoW = videoSize.width.takeIf { it > 0 }

                        // Width and height each fall back separately, from the live video size to
                        // progressState.primaryCount and secondaryCount. If either is still 0, the
                        // track format's size is used, and "-" is shown when that is also missing.
                        val w = videoW ?: progressState.primaryCount ?: 0
                        val vh = videoSize.height.takeIf { it > 0 }

                        val h = vh ?: progressState.secondaryCount ?: 0

                        val res =
                            when {
                                w > 0 && h > 0 -> "${w}x${h}"
                                (videoFormat?.width?.takeIf { it > 0 } ?: 0) > 0 && (videoFormat?.height?.takeIf { it > 0 } ?: 0) > 0 ->
                                    "${videoFormat?.width?.takeIf { it > 0 } ?: 0}x${videoFormat?.height?.takeIf { it > 0 } ?: 0}"
                                else -> "-"
                            }
                        append("res=").append(res)
                        // Prefers the smoothed decoder fps. When formatFps gives null, it formats
                        // secondaryRatio, or the format's frameRate if secondaryRatio is null.
                        append(" fps=").append(
                            formatFps(progressState.primaryRatio)
                                ?: formatFps(progressState.secondaryRatio ?: videoFormat?.frameRate)
                                ?: "-",
                        )
                        append(" br=").append(formatBitrate(candidate))
                        appendLatency(this)
                        displayInfo()?.let { append("disp=").append(it).append('\n') }
                        // drop is the running maximum kept above, not the decoder's current count.
                        append("decoder=").append(clip(64, progressState.uri ?: "-")).append(" drop=").append(progressState.droppedFrames)
                        append(" rebuffer=").append(progressState.counter).append('\n')

                        // The HLS line lists seq, td, seg and win in that order, each only when
                        // known. needSep puts one space between present items, and "-" is written
                        // when none is present.
                        hlsDebugInfo?.let { hls ->
                            append("hls=")
                            var needSep = false
                            (hls.lastSegmentSequence ?: hls.mediaSequence)?.let {
                                append("seq=").append(it)
                                needSep = true
                            }
                            hls.targetDurationSec?.let {
                                if (needSep) append(' ')
                                // Prints whole seconds when within 0.01 of an integer, so 6.0
                                // shows as 6s and 6.25 as 6.25s.
                                append("td=").append(
                                    if (kotlin.math.abs(it - kotlin.math.round(it)) < 0.01) {
                                        "${kotlin.math.round(it).toInt()}s"
                                    } else {
                                        String.format(Locale.US, "%.2fs", it)
                                    },
                                )
                                needSep = true
                            }
                            hls.lastSegmentUri?.let { uri ->
                                val file = uri.substringAfterLast('/', uri).takeIf { it.isNotBlank() }
                                if (file != null) {
                                    if (needSep) append(' ')
                                    append("seg=").append(clip(24, file))
                                    needSep = true
                                }
                            }
                            if (hls.segmentCount > 0) {
                                if (needSep) append(' ')
                                append("win=").append(hls.segmentCount)
                                needSep = true
                            }
                            if (!needSep) append('-')
                            append('\n')
                            // The aux and map lines appear only when non-blank; map likewise shows
                            // only its last path part.
                            if (!hls.lastAuxRaw.isNullOrBlank()) {
                                append("aux=").append(clip(48, hls.lastAuxRaw)).append('\n')
                            }
                            if (!hls.mapUri.isNullOrBlank()) {
                                append("map=").append(clip(32, hls.mapUri.substringAfterLast('/', hls.mapUri))).append('\n')
                            }
                        }

                        appendFooter(this)
                    }
                }
                is IjkPlayerCore -> {
                    // Every ijk field in this block is read from this one snapshot object.
                    val snap = playerState.snapshot()
                    val playbackStateStr =
                        when (snap.playbackState) {
                            Player.STATE_IDLE -> "IDLE"
                            Player.STATE_BUFFERING -> "BUFFERING"
                            Player.STATE_READY -> "READY"
                            Player.STATE_ENDED -> "ENDED"
                            else -> snap.playbackState.toString()
                        }
                    // Resolution appears only when both dimensions are positive, and there is no
                    // fallback source as on the other path.
                    val res =
                        if ((snap.videoWidth ?: 0) > 0 && (snap.videoHeight ?: 0) > 0) {
                            "${snap.videoWidth ?: 0}x${snap.videoHeight ?: 0}"
                        } else {
                            "-"
                        }
                    // ijkplayer decoder ids: 1 = avcodec, 2 = MediaCodec
                    val videoDecoderLabel =
                        when (snap.videoDecoder) {
                            1 -> "avcodec"
                            2 -> "MediaCodec"
                            else -> "-"
                        }

                    buildString {
                        appendStatus(this, playbackStateStr, snap.playWhenReady, snap.isPlaying)
                        append("pos=").append(snap.positionMs).append("ms")
                        append(" buf=").append(snap.bufferedPositionMs).append("ms")
                        append(" spd=").append(String.format(Locale.US, "%.2f", snap.playbackSpeed))
                        append('\n')
                        // Output fps is preferred, with decode fps used when output fps is null.
                        append("res=").append(res).append(" fps=").append(formatFps(snap.fpsOutput ?: snap.fpsDecode) ?: "-")
                        append(" br=").append(formatBitrate(snap.bitRate.takeIf { it > 0 }))
                        appendLatency(this)
                        displayInfo()?.let { append("disp=").append(it).append('\n') }
                        append("decoder=").append(videoDecoderLabel)
                        // tcpSpeed is shown as bytes per second converted to megabits: 1,250,000 *
                        // 8 / 1,000,000 = 10.00 Mbps. A value of zero or less leaves out net.
                        snap.tcpSpeed.takeIf { it > 0 }?.let { bytesPerSecond ->
                            append(" net=").append(String.format(Locale.US, "%.2f", (bytesPerSecond * 8.0) / 1_000_000.0)).append("Mbps")
                        }
                        // Negative cache durations are shown as 0.
                        append(" vCache=").append(snap.videoCachedDurationMs.coerceAtLeast(0L)).append("ms")
                        append(" aCache=").append(snap.audioCachedDurationMs.coerceAtLeast(0L)).append("ms")
                        append('\n')
                        appendFooter(this)
                    }
                }
                else -> "-"
            }
        // Sets the 500 ms refresh period. A cancelled scope makes this delay throw, which ends the
        // loop.
        delay(500L)
    }
}
