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
    if (!force && !player.isPlaying) return
    val epId = currentEpId
    val task = ReportHeartbeatTask(
        true, currentAid, true, cid, player.currentPosition / 1000L, null, reason, this,
        epId, currentSeasonId, if (epId != null) 4 else 3, 0, epId != null,
    )
    lifecycleScope.launch { task(this) }
}

/**
 * The part's stream: its first DASH video track with its first audio track that the constraints
 * allow (Dolby Vision, Dolby audio and FLAC may be ruled out after a failure; the preferred audio
 * track when it is one of them), else its first progressive piece.
 */
fun playableOf(streams: PlayStreamSet, constraints: PlaybackConstraints, preferredAudioId: Int = 0): Playable {
    val dash = streams.dash
    val videos = dash?.videos.orEmpty().map { it as VideoTrack }
    val video = videos.firstOrNull { constraints.allowDolbyVision || !it.isDolbyVision } ?: videos.firstOrNull()
    if (dash != null && video != null) {
        val audios = dash.audios.map { it as AudioTrack }
        val allowed = audios.filter {
            (constraints.allowDolbyAudio || it.kind != AudioKind.DOLBY) && (constraints.allowFlacAudio || it.kind != AudioKind.FLAC)
        }
        val audio = allowed.firstOrNull { it.id == preferredAudioId } ?: allowed.firstOrNull() ?: audios.firstOrNull()
        return DashSource(video, audio, streams.quality, audios.map { it.id })
    }
    val piece = streams.segments.firstOrNull() ?: error("no playable stream")
    return ProgressiveSource(piece.urls.first(), streams.request.qn, streams.quality)
}

/** The player's media source of a stream: DASH video merged with its audio, else the one URL. */

