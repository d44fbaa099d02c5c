/*
 * Adapts PlayerActivity, PlayerSettings and PlayStreamSet to the reload's names, mostly through
 * one-line extensions and aliases that forward to the host's own members. Nothing is stored here:
 * session reads and writes playerSettings directly, and updateQuality changes selectedQuality
 * before it logs and refreshes the label.
 */
package app.player

import app.databinding.PlayerBinding
import app.ijkplayer.HttpStatsRecorder
import app.video.PlayStreamSet
import blbl.cat3399.feature.player.PlayerActivity

/*
 * What the stream reload (ReloadStreamCoroutine) reads on its host under its own names: the play-URL
 * request, the session's playback choices, the engine's bridge and the stream logs.
 */

/** The progressive stream of a play-URL answer. */
typealias PlayableStream = ProgressiveSource

/** The direct (single URL) stream of a play-URL answer. */
typealias DamakuSendResult = DirectSource

/** The player's launch helpers: the risk-control notice and its once-only flag. */
typealias PlayerLauncher = PlayerMediaLoader

val PlayerActivity.epId: Long? get() = currentEpId

/** The subtitle the reload hands the engine with the new source. */
val PlayerActivity.trackSelector get() = subtitleConfig

/** The source picked from a play-URL answer. */
val SearchScreen.stream: Playable get() = source

/**
 * Null when the play-URL answer carried no risk-control hint.
 */
val PlayStreamSet.riskWarning: String? get() = riskControlHint

/** The play URLs of the current video again, with the source picked from them. */
suspend fun PlayerActivity.requestPlayUrl(
    bvid: String,
    aid: Long?,
    cid: Long,
    epId: Long?,
    qn: Int,
    fnval: Int,
    constraints: PlaybackConstraints,
): SearchScreen = fetchPlayUrl(bvid, aid, cid, epId, qn, fnval, null)

/** The session's playback choices (the start path's player settings). */
fun PlayerActivity.currentSession(): PlayerSettings = playerSettings

/**
 * Assigning session replaces the whole settings object, so a change is made by building a copy and
 * assigning it here.
 */
var PlayerActivity.session: PlayerSettings
    get() = playerSettings
    set(value) {
        playerSettings = value
    }

/**
 * Only audioId changes and every other choice is carried over; the activity sees nothing until the
 * result is assigned to session.
 */
fun PlayerSettings.copy(selectedTrack: Int): PlayerSettings = copy(audioId = selectedTrack)

/**
 * This is the preferred quality, not necessarily the one playing; updateQuality records that one
 * in selectedQuality.
 */
val PlayerSettings.currentQn: Int get() = preferredQn

/** A quality switch keeps the engine's seamless switch when fast start is on. */
val PlayerSettings.autoPlay: Boolean get() = fastStart

/** No resolution is preferred; the one playing is logged. */
val PlayerSettings.preferredResolution: String? get() = null

/**
 * selectedQuality is set first, so updateQualityLabel, which runs last, sees the new value. A
 * switch from 80 to 64 logs quality with from=80 to=64.
 */
fun PlayerActivity.updateQuality(previousQn: Int, qn: Int) {
    selectedQuality = qn
    logEvent("quality", "from=$previousQn to=$qn")
    updateQualityLabel()
}

/**
 * A null value is logged as "-". Because preferredResolution is always null, the line always
 * starts with preferred=-.
 */
fun PlayerActivity.updateResolution(preferred: String?, resolution: String?) =
    logEvent("resolution", "preferred=${preferred ?: "-"} actual=${resolution ?: "-"}")

/**
 * The two hooks differ: logSource records the source under reason, and trackSourceEvent records it
 * under name.
 */
fun PlayerActivity.updateStreamInfo(reason: String, stream: Playable) = logSource(reason, stream)

fun PlayerActivity.reportStreamChange(name: String, stream: Playable) = trackSourceEvent(name, stream)

/**
 * Writes one event per phase, tagged playurl:<phase>, holding the answer's summary followed by the
 * route chosen under constraints.
 */
fun PlayerActivity.logPlayUrlSummary(phase: String, stream: PlayStreamSet, constraints: PlaybackConstraints) =
    logEvent("playurl:$phase", "${PlayerActivity.buildSummary(stream)} ${PlayerActivity.buildRoute(stream, constraints)}")

/** The list of the settings panel (refreshed when the audio track changes). */
val PlayerBinding.recyclerRecommend get() = settingsRecycler

/**
 * Whatever items holds, the adapter is only told that its whole data set changed.
 */
fun PlayerUiHelper.updateVideoCards(activity: PlayerActivity, adapter: VideoCardAdapter, items: List<*>?) =
    adapter.notifyDataSetChanged()

/** The media3 engine's player. */
val HttpStatsRecorder.bridge get() = player

fun PlayerActivity.bindBridge(player: androidx.media3.exoplayer.ExoPlayer) = attachPlayer(player)
