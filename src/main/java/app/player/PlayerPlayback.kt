package app.player

import androidx.lifecycle.lifecycleScope
import app.ijkplayer.VodSource
import app.playurl.PlayUrlRepository
import app.video.AudioTrack
import app.video.PlayStreamSet
import app.video.VideoDetail
import app.video.VideoKind
import app.video.VideoPlayRequest
import app.video.VideoTrack
import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The detail of the video: by bvid, or by aid when bvid is blank; null when it cannot be had. */
suspend fun PlayerActivity.fetchView(bvid: String, aid: Long?): VideoDetail? =
    withContext(Dispatchers.IO) { stringPlayUrlFetch(bvid, aid) }

/**
 * Starts the current video of the activity: detail (title, cid when unknown), play URLs at the
 * highest quality with every DASH variant (qn 127, fnval 4048), then the player's source, at
 * startPositionMs when given. A failure goes to the activity's error handler (toast, finish).
 */
fun startPlayback(activity: PlayerActivity, startPositionMs: Long?, playWhenReady: Boolean) {
    val token = ++activity.playbackToken
    activity.firstFrameRendered = false
    activity.mediaLoadJob?.cancel()
    activity.mediaLoadJob = activity.lifecycleScope.launch(PlayerErrorHandler(activity, 0)) {
        val detail = activity.fetchView(activity.currentBvid, activity.currentAid) ?: error("view detail missing")
        if (token != activity.playbackToken) return@launch
        if (activity.currentBvid.isBlank()) detail.bvid?.let { activity.currentBvid = it }
        if (activity.currentAid == null) activity.currentAid = detail.aid
        if (activity.currentCid <= 0L) activity.currentCid = detail.cid ?: 0L
        activity.videoTitle = detail.title
        activity.binding.titleText.text = detail.title ?: "-"
        activity.binding.metaText.text = detail.owner?.name ?: ""
        val recommendToken = ++activity.recommendRequestToken
        activity.recommendJob?.cancel()
        val bvid = activity.currentBvid
        activity.recommendJob = activity.lifecycleScope.launch { activity.loadRecommend(recommendToken, bvid) }
        // A series episode (ep_id given) has its play URLs from the series endpoint.
        val episode = activity.currentEpId != null
        val request = VideoPlayRequest(
            if (episode) VideoKind.PGC else VideoKind.UGC, activity.currentBvid, activity.currentAid, activity.currentCid,
            activity.currentEpId, 127, 4048, false, null,
        )
        val streams = if (episode) PlayUrlRepository().fetchPgcPlayUrl(request) else PlayUrlRepository().fetchUgcPlayUrl(request)
        if (token != activity.playbackToken) return@launch
        val player = activity.player ?: return@launch
        player.setSource(VodSource(playableOf(streams), null, null, startPositionMs?.takeIf { it > 0L }, false))
        player.prepare()
        player.playWhenReady = playWhenReady
        launch { activity.showOnlineCount(activity.currentBvid, activity.currentCid) }
        val heartbeat = ++activity.heartbeatToken
        activity.heartbeatJob?.cancel()
        activity.heartbeatJob = activity.lifecycleScope.launch { activity.runHeartbeatJob(heartbeat, this) }
    }
}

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

/** The part's stream: its first DASH video track with the first audio track, else its first progressive piece. */
fun playableOf(streams: PlayStreamSet): Playable {
    val dash = streams.dash
    val video = dash?.videos?.firstOrNull() as VideoTrack?
    if (dash != null && video != null) {
        return DashSource(video, dash.audios.firstOrNull() as AudioTrack?, streams.quality, dash.audios.map { (it as AudioTrack).id })
    }
    val piece = streams.segments.firstOrNull() ?: error("no playable stream")
    return ProgressiveSource(piece.urls.first(), streams.request.qn, streams.quality)
}

/** The player's media source of a stream: DASH video merged with its audio, else the one URL. */

