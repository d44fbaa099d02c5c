/*
 * Serves the player's start path with what it calls on its host: it fetches the play URL and
 * builds the playable source, resolves the quality and the resume point, binds the video's
 * details, and starts the side jobs. Side jobs run in the activity's lifecycle scope. A side job
 * such as the related videos or the heartbeat first bumps its token on the activity and cancels
 * the previous job, so only the newest one counts. PlayerMediaLoader repeats the media loader's
 * jobs as static members, so Java callers can reach them by the same names.
 */
package app.player

import androidx.lifecycle.lifecycleScope
import app.ijkplayer.PlayerController
import app.playurl.PlayUrlRepository
import player.StreamSelection
import app.video.AudioTrack
import app.video.PlayStreamSet
import app.video.ProgressUnit
import app.video.VideoDetail
import app.video.VideoKind
import app.video.VideoPlayRequest
import app.video.VideoSupportFormat
import app.video.VideoTrack
import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/*
 * What the player's start path (PlayerStartCoroutine, PlayUrlResultWrapper) reads on its host
 * beside the fields of PlayerActivity. The controls, danmaku and subtitle parts of it give only
 * the plain behaviour the start needs.
 */

/** The playback choices the start path applies: subtitles, fast start, preferred quality and audio, the audio picked. */
data class PlayerSettings @JvmOverloads constructor(
    val subtitleEnabled: Boolean = app.keys.AppSession.requirePrefs().prefs.getBoolean("subtitle_enabled_default", false),
    val fastStart: Boolean = false,
    val preferredQn: Int = 127,
    val preferredAudioId: Int = 0,
    val audioId: Int = 0,
)

/** Which stream kinds a play-URL request accepts. */
data class PlayUrlOptions(val dash: Boolean, val progressive: Boolean, val direct: Boolean)

/** A play-URL answer with the source the player is given for it. */
class SearchScreen(val playUrl: PlayStreamSet, val source: Playable)

/** Where playback resumes (ms) and what told it. */
data class ResumePoint(val positionMs: Long, val source: String)

/**
 * Converts seconds to ms, and a missing, zero or negative duration gives null; 245 s gives 245 000
 * ms, 0 gives null.
 */
val PlayStreamSet.durationMs: Long? get() = durationSec?.takeIf { it > 0L }?.times(1000L)

/** The play-URL answers here carry no risk-control notice; such a refusal comes as an error code. */
val PlayStreamSet.riskControlHint: String? get() = null

/** The play URLs of the current video (a series episode when it has an ep id) and the source made of them. */
suspend fun PlayerActivity.fetchPlayUrl(
    bvid: String,
    session: Long?,
    cid: Long,
    epId: Long?,
    qn: Int,
    fnval: Int,
    flags: PlayUrlOptions?,
): SearchScreen {
    // An ep id makes this a series (PGC) request, and its absence an ordinary upload (UGC); the
    // same test picks the fetch call below.
    val request = VideoPlayRequest(
        if (epId != null) VideoKind.PGC else VideoKind.UGC, bvid, session, cid, epId, qn, fnval, false, null,
    )
    val repository = PlayUrlRepository()
    val streams = if (epId != null) repository.fetchPgcPlayUrl(request) else repository.fetchUgcPlayUrl(request)
    // An audio id of 0 or less means no preference and passes null.
    val source = playableOf(streams, constraints, preferredQuality, playerSettings.preferredAudioId.takeIf { it > 0 })
    // Only a DASH source records the picked stream, as quality, codec, Dolby Vision flag, audio
    // kind and audio id; any other source clears it, so pickedStream never describes an earlier
    // video's stream.
    if (source is DashSource) {
        // The track's audio kind is mapped into app.player.AudioKind by enum name; a source
        // without audio counts as NORMAL.
        val audioKind = source.audio?.kind?.let { app.player.AudioKind.valueOf(it.name) } ?: app.player.AudioKind.NORMAL
        pickedStream = StreamSelection(source.qn, source.video.codecid, source.video.isDolbyVision, audioKind, source.audio?.id ?: 0)
    } else {
        pickedStream = null
    }
    return SearchScreen(streams, source)
}

suspend fun PlayerActivity.fetchPlayUrl(bvid: String, cid: Long): Result<SearchScreen> = playUrlResultWrapper(this, bvid, cid)

/** The quality ids the answer offers, best first as the answer lists them. */
fun buildQualityOptions(playUrl: PlayStreamSet): List<Int> = playUrl.quality.map { (it as VideoSupportFormat).quality }

/** The quality the stream pick plays (playableOf): the best streamed up to the preferred one, else the first offered; null when none is. */
fun resolveQuality(playUrl: PlayStreamSet, preferred: Int?): Int? {
    // The quality ids of the DASH video tracks; the list is empty when the answer has no DASH
    // part.
    val streamed = playUrl.dash?.videos.orEmpty().map { (it as VideoTrack).qn }
    // Without DASH tracks, the preferred id counts only if it is offered, else the first offered
    // one; with options [80, 64] and 112 preferred, the result is 80.
    if (streamed.isEmpty()) return buildQualityOptions(playUrl).let { options -> preferred?.takeIf { it in options } ?: options.firstOrNull() }
    // With tracks, the result is the highest track not above the preferred id, or the lowest track
    // when every track is above it; tracks [120, 80, 64] give 80 for 112 preferred, 64 for 32, and
    // 120 with no preference.
    return streamed.filter { preferred == null || it <= preferred }.maxOrNull() ?: streamed.minOrNull()
}

/** The player's settings list adapter, as the start path names it. */
typealias PlayerSettingsAdapter = SettingsAdapter

fun PlayerActivity.setReportContext(bvid: String?) {
    // A null, empty or blank id falls back to the current bvid; any other id is stored trimmed.
    reportBvid = bvid?.trim()?.ifBlank { null } ?: currentBvid
}

/** The title row: the video's title and its uploader. */
fun PlayerActivity.bindDetailHeader(detail: VideoDetail) {
    videoTitle = detail.title
    binding.titleText.text = detail.title ?: "-"
    binding.metaText.text = detail.owner?.name ?: ""
}

/** The video's uploader, description and publish time. */
fun PlayerActivity.bindDetailInfo(detail: VideoDetail) {
    ownerMid = detail.owner?.mid
    ownerName = detail.owner?.name
    ownerFace = detail.owner?.avatarUrl
    description = detail.description
    publishTime = detail.pubDateSec
}

fun PlayerUiHelper.bindDetailExtras(activity: PlayerActivity, detail: VideoDetail) {
    activity.likeCount = detail.stat?.like
    activity.favoriteCount = detail.stat?.favorite
}

/**
 * A missing aid is logged as -1.
 */
fun PlayerUiHelper.bindVideoIds(activity: PlayerActivity, bvid: String, aid: Long?) {
    activity.logEvent("ids", "bvid=$bvid aid=${aid ?: -1L}")
}

/** The player has no side panel to open on start. */
fun PlayerUiHelper.shouldShowSidePanel(activity: PlayerActivity): Boolean = false

fun PlayerUiHelper.showSidePanel(activity: PlayerActivity) = Unit

fun PlayerUiHelper.updatePartsUi(activity: PlayerActivity) = Unit

fun PlayerUiHelper.updateSeasonUi(activity: PlayerActivity) = Unit

fun PlayerUiHelper.updateActionsUi(activity: PlayerActivity) = Unit

/** A new video plays: its online count is shown and its skip segments load. */
fun PlayerActivity.onVideoChanged(bvid: String, cid: Long) {
    // The online count runs as its own job and is not awaited, so the segment load starts at once.
    lifecycleScope.launch { showOnlineCount(bvid, cid) }
    loadSkipSegments(bvid, cid)
}

/** The danmaku metadata of a part (DanmakuMetaLoader). */
suspend fun PlayerActivity.fetchDanmakuMeta(cid: Long, aid: Long?): DanmakuMeta? = danmakuMetaLoader(cid, this, aid)

fun PlayerActivity.applyDanmakuMeta(meta: DanmakuMeta?) = updateMeta(meta)

fun PlayerActivity.syncDanmaku(positionMs: Long, force: Boolean) = prefetchDanmaku(positionMs, force)

/** The subtitle of a part (SubtitleStartTask). */
suspend fun PlayerActivity.fetchSubtitle(detail: VideoDetail, bvid: String, cid: Long): androidx.media3.common.MediaItem.SubtitleConfiguration? =
    kotlinx.coroutines.coroutineScope { SubtitleStartTask(this@fetchSubtitle, detail, bvid, cid)(this) as androidx.media3.common.MediaItem.SubtitleConfiguration? }

/** Where the answer says the user stopped watching this part, when it says so. */
fun PlayerUiHelper.loadResumePoint(activity: PlayerActivity, playUrl: PlayStreamSet, bvid: String, cid: Long, generation: Int): ResumePoint? {
    val watched = playUrl.watchedSec ?: return null
    // The watched progress comes either in seconds or in ms; seconds are scaled, so 95 s becomes
    // 95 000 ms.
    val ms = if (watched.unit == ProgressUnit.SECONDS) watched.durationMs * 1000L else watched.durationMs
    // A progress of zero gives null, because there is nothing to resume.
    return ResumePoint(ms, "playurl").takeIf { ms > 0L }
}

/** The start goes on from a resume point: until READY, an expired stream (403/404/410) reloads the play URL (pendingSeek); once READY the resume hint shows (ResumePlaybackWaiter). */
fun PlayerUiHelper.showResumeHint(activity: PlayerActivity, engine: PlayerController, resume: ResumePoint, generation: Int) {
    activity.logEvent("resume", "position=${resume.positionMs}ms source=${resume.source}")
    // The flag is set before the waiter starts, so an expired stream before READY reloads the play
    // URL, as the doc comment above describes.
    activity.pendingSeek = true
    activity.lifecycleScope.launch { ResumePlaybackWaiter(this, activity, generation, engine, resume) }
}

/**
 * A null preferred or selected quality is logged as -1.
 */
fun PlayerActivity.logQualityInfo(reason: String, playUrl: PlayStreamSet, preferred: Int?) =
    logEvent("quality:$reason", "preferred=${preferred ?: -1} selected=${selectedQuality ?: -1} options=$qualityOptions")

fun PlayerActivity.logSource(reason: String, source: Playable) = logEvent("source:$reason", source.javaClass.simpleName)

fun PlayerActivity.trackSourceEvent(name: String, source: Playable) = logSource(name, source)

fun PlayerActivity.applyQualityOptions(preferredQn: Int, qualities: List<*>?) = Unit

fun PlayerActivity.applyAudioOptions(preferredAudioId: Int, audios: List<*>?) = Unit

fun PlayerActivity.attachPlayer(player: androidx.media3.exoplayer.ExoPlayer) = attachSubtitleView(player)

/** The start is done: the start-up enhancements (video shots) load once the first frame shows (launchLoad). */
fun PlayerActivity.onPlaybackStarted() {
    // This flag is set before the enhancements load; finishStartup reports it.
    startupLoaded = true
    // The load gets playbackToken and the current ids; without a player nothing loads.
    player?.let { launchLoad(this, it, playbackToken, currentBvid, currentCid) }
    // the session's speed (the stored one at first) plays from the start
    player?.setSpeed(PlayerActivityActions.currentSessionSettings(this).playbackSpeed)
}

/** The watch-history report of the part: the heartbeat loop reports it. */
fun PlayerUiHelper.startProgressReporting(activity: PlayerActivity, playUrl: PlayStreamSet, bvid: String, cid: Long, options: Any?) {
    // The report token is bumped and the last reported position goes back to 0, so the part's
    // progress starts fresh.
    activity.progressReportToken++
    activity.lastReportedPositionMs = 0L
}

/** Names the player's start path calls the media loader's jobs by, for Kotlin and Java callers alike. */
object PlayerMediaLoader {
    /** Plays a related video (the card panel's form: no start position, the title for the screen). */
    @JvmStatic
    fun switchMediaWithDefaults(activity: PlayerActivity, bvid: String, cid: Long?, isFromInit: Boolean?, seekToMs: Long?, unused: Any?, title: String?, section: VideoSection, showToast: Boolean, defaults: Int) =
        activity.switchMediaWithDefaults(bvid, cid, isFromInit, seekToMs, title, section, showToast)

    /** The series' episode list around epId (the parts list loader's names). */
    @JvmStatic
    fun buildBangumiSource(detail: app.feed.card.SeasonDetail, epId: Long?, bvid: String?, aid: Long?, cid: Long?) =
        buildBangumiParts(detail, epId, bvid.orEmpty(), aid, cid)

    @JvmStatic
    fun applyEpisodes(activity: PlayerActivity, parts: ParsedParts, index: Int, sourceKey: String, loader: PartsPageLoader?) =
        app.player.applyEpisodes(activity, parts, index, sourceKey, loader)

    /**
     * The shared warning flag, exposed as a static field for Java callers.
     */
    @JvmField
    val riskWarningShown = app.player.riskWarningShown

    @JvmStatic
    fun handleRiskControl(activity: PlayerActivity, error: Throwable): Boolean = handleRiskControlError(activity, error)

    @JvmStatic
    fun durationOf(detail: VideoDetail, cid: Long): Long? = resolveDurationMs(detail, cid)

    @JvmStatic
    suspend fun resolveEpisodes(activity: PlayerActivity, detail: VideoDetail, bvid: String) = app.player.resolveEpisodes(activity, detail, bvid)

    @JvmStatic
    suspend fun loadVideoShot(activity: PlayerActivity, bvid: String, cid: Long, token: Int) = app.player.loadVideoShot(activity, bvid, cid, token)

    /**
     * The same job as resolveEpisodes, under the parts loader's name.
     */
    @JvmStatic
    suspend fun loadParts(activity: PlayerActivity, detail: VideoDetail, bvid: String) = resolveEpisodes(activity, detail, bvid)

    @JvmStatic
    fun syncPageSelection(activity: PlayerActivity, bvid: String, aid: Long?, cid: Long) = syncPlaylistIndex(activity, bvid, aid, cid)

    @JvmStatic
    fun showStartError(activity: PlayerActivity, error: Throwable) = handleLoadFailure(activity, error)

    @JvmStatic
    @JvmName("runCatchingSuspend")
    suspend fun <T> runCatchingSuspend(block: suspend () -> T): Result<T> =
        try {
            Result.success(block())
        } catch (e: Throwable) {
            // A cancellation is rethrown rather than wrapped, so a cancelled coroutine still
            // stops; any other Throwable, errors included, becomes a failure.
            if (e is CancellationException) throw e
            Result.failure(e)
        }

    /** Whether the season of the playing video is known (its id from the parts source key when not set). */
    @JvmStatic
    fun loadSeasonContext(activity: PlayerActivity, key: String?): Boolean {
        // The season id is filled from the playlist source key only while it is unset; the result
        // is false when the key yields no id either.
        if (activity.currentSeasonId == null) activity.currentSeasonId = PlayerActivity.seasonIdFromSource(activity.playlistSourceKey)
        return activity.currentSeasonId != null
    }

    /** The related videos of the playing video, into the recommendation list. */
    @JvmStatic
    fun loadRelated(activity: PlayerActivity, detail: VideoDetail, cid: Long) {
        // A new token is taken and the old job cancelled before the launch, so only the newest
        // request fills the list.
        val token = ++activity.recommendRequestToken
        activity.recommendJob?.cancel()
        // The bvid is read at call time, so the job loads for the video playing then.
        val bvid = activity.currentBvid
        activity.recommendJob = activity.lifecycleScope.launch { activity.loadRecommend(token, bvid) }
    }

    @JvmStatic
    fun startHeartbeat(activity: PlayerActivity, engine: PlayerController, generation: Int, bvid: String, cid: Long) {
        // The heartbeat follows the same pattern: a fresh token, the old loop cancelled, a new
        // loop in the lifecycle scope.
        val token = ++activity.heartbeatToken
        activity.heartbeatJob?.cancel()
        activity.heartbeatJob = activity.lifecycleScope.launch { activity.runHeartbeatJob(token, this) }
    }
}

/** What the current stream's statistics know: the host it comes from. */
class PlaybackStats {
    @JvmField
    var cdnHost: String? = null
    @JvmField
    var primaryHost: String? = null
    @JvmField
    var secondaryHost: String? = null

    /** The media3 engine's video figures (app.player.PlayerEventListener): dropped frames, decoder, size, frame rate. */
    @JvmField
    var droppedFrames: Long = 0L
    @JvmField
    var decoderName: String? = null
    @JvmField
    var videoWidth: Int? = null
    @JvmField
    var videoHeight: Int? = null
    @JvmField
    var pixelAspectRatio: Float? = null
    @JvmField
    var lastFrameTimeMs: Long? = null
    @JvmField
    var fps: Float? = null
}

/** A progress report for an event of the playback (a seek's end ...); with force, also while paused. */
fun PlayerActivity.trackEvent(name: String, force: Boolean) = sendHeartbeat(name, force)
