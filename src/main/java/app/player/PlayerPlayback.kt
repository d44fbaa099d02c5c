/*
 * Holds the playback steps between fetching a video and playing it. The video detail is fetched on
 * the IO dispatcher, and watch progress is reported from a task in the lifecycle scope. playableOf
 * turns a stream set into either a DASH or a progressive source.
 */
package app.player

import androidx.lifecycle.lifecycleScope
import app.video.AudioKind
import app.video.AudioTrack
import app.video.PlayStreamSet
import app.video.VideoDetail
import app.video.VideoTrack
import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The detail of the video: by bvid, or by aid when bvid is blank; null when it cannot be had. */
suspend fun PlayerActivity.fetchView(bvid: String, aid: Long?): VideoDetail? =
    withContext(Dispatchers.IO) { stringPlayUrlFetch(bvid, aid) }

/**
 * Reports how far the current part has played, to the watch history and as a heartbeat (type 4
 * for a series episode, else 3). Unless force, only while the player is playing.
 */
fun PlayerActivity.sendHeartbeat(reason: String, force: Boolean) {
    val player = player ?: return
    val cid = currentCid.takeIf { it > 0L } ?: return
    // Nothing is sent without a player or a positive cid; a forced report goes out even while
    // paused.
    if (!force && !player.isPlaying) return
    val epId = currentEpId
    // The position is sent in whole seconds, truncated: 90,900 ms reports 90.
    val task = ReportHeartbeatTask(
        true, currentAid, true, cid, player.currentPosition / 1000L, null, reason, this,
        epId, currentSeasonId, if (epId != null) 4 else 3, 0, epId != null,
    )
    lifecycleScope.launch { task(this) }
}

/**
 * The part's stream: its first DASH video track with its first audio track that the constraints
 * allow (Dolby Vision, Dolby audio and FLAC may be ruled out after a failure), else its first
 * progressive piece. With a quality qn, the first track of the best quality up to qn is taken
 * (the lowest offered when all are above it); with an audio id, that audio track when offered.
 */
fun playableOf(streams: PlayStreamSet, constraints: PlaybackConstraints, qn: Int? = null, audioId: Int? = null): Playable {
    val dash = streams.dash
    val allowed = dash?.videos.orEmpty().map { it as VideoTrack }
    // With qn 80 and tracks of qn 120, 80 and 64, the filter keeps 80 and 64, best first, so 80 is
    // taken. With qn 16, only the lowest track, 64, is kept.
    val videos = if (qn == null) allowed else allowed.filter { it.qn <= qn }.ifEmpty { allowed.sortedBy { it.qn }.take(1) }.sortedByDescending { it.qn }
    // When every track is Dolby Vision and Dolby Vision is ruled out, the first track is still
    // taken.
    val video = videos.firstOrNull { constraints.allowDolbyVision || !it.isDolbyVision } ?: videos.firstOrNull()
    if (dash != null && video != null) {
        val audios = dash.audios.map { it as AudioTrack }
        // A requested audio id wins even over the constraints. Failing that, the first allowed
        // kind is taken, then the first track of any kind.
        val audio = audios.firstOrNull { it.id == audioId } ?: audios.firstOrNull {
            (constraints.allowDolbyAudio || it.kind != AudioKind.DOLBY) && (constraints.allowFlacAudio || it.kind != AudioKind.FLAC)
        } ?: audios.firstOrNull()
        return DashSource(video, audio, streams.quality, audios.map { it.id })
    }
    // This is reached when there is no DASH set or no video track in it. With no segment, the call
    // throws IllegalStateException; a segment whose urls list is empty throws
    // NoSuchElementException.
    val piece = streams.segments.firstOrNull() ?: error("no playable stream")
    return ProgressiveSource(piece.urls.first(), streams.request.qn, streams.quality)
}

/** The player's media source of a stream: DASH video merged with its audio, else the one URL. */

