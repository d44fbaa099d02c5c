/*
 * Connects the subtitle tasks to the player screen through aliases for the part index and the
 * subtitle config, and through refresh hooks that forward to PlayerUiHelper. exoOf takes either a
 * bare ExoPlayer or the HttpStatsRecorder engine that wraps one, so callers can pass whichever
 * they hold. reloadSubtitleTracks rebuilds the VodSource with the current subtitle at the current
 * position and prepares it again. loadSubtitleNow starts the manual load and keeps it as
 * subtitleJob.
 */
package app.player

import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.ijkplayer.HttpStatsRecorder
import app.ijkplayer.VodSource
import app.video.VideoDetail
import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.launch

/*
 * Subtitles: what the first commit's subtitle start (SubtitleStartTask) and manual load
 * (LoadSubtitleTask) read on the player screen, beside PlayerSubtitleHost.kt.
 */

/** The settings list adapter, as the subtitle load names it. */
typealias SubtitleListAdapter = SettingsAdapter

val PlayerActivity.currentPageIndex: Int get() = partIndex

/** The subtitle attached to the part (the start's subtitle configuration). */
var PlayerActivity.currentSubtitle: MediaItem.SubtitleConfiguration?
    get() = subtitleConfig
    set(value) {
        subtitleConfig = value
    }

fun PlayerActivity.requireBinding() = binding

/** A finished load marks the part's subtitle as resolved. */
fun PlayerActivity.refreshSubtitleState() {
    subtitleResolved = true
}

fun PlayerActivity.refreshSubtitleAdapter(adapter: SubtitleListAdapter, focus: Any?) = PlayerUiHelper.refreshSettingsAdapter(this, adapter)

fun PlayerActivity.refreshOverlay(focus: Boolean) = PlayerUiHelper.updateControls(this)

/** The media3 player of p: p itself, or the engine's (the subtitle load reads the screen's engine under the name player). */
private fun exoOf(p: Any): ExoPlayer? = p as? ExoPlayer ?: (p as? HttpStatsRecorder)?.player

fun PlayerActivity.attachSubtitle(p: Any) {
    exoOf(p)?.let { attachSubtitleView(it) }
}

/** The playing source is set again with the part's subtitle, at the position played, and its cues go to the subtitle view. */
fun PlayerActivity.reloadSubtitleTracks(replace: Boolean, p: Any) {
    // When p is neither an ExoPlayer nor an engine, nothing happens.
    val player = exoOf(p) ?: return
    val engine = this.player as? HttpStatsRecorder
    val vod = engine?.source as? VodSource
    // The source is rebuilt only for a VOD source, and only when replace is set or the source has
    // no subtitle yet; in every case the view is reattached below.
    if (vod != null && (replace || vod.subtitle == null)) {
        // The new source keeps the playable, the duration and the seamless-switch flag and starts
        // at the current position, so only the subtitle changes.
        engine.setSource(VodSource(vod.playable, subtitleConfig, vod.durationMs, player.currentPosition, vod.seamlessQualitySwitchEnabled))
        player.prepare()
    }
    attachSubtitle(player)
}

/** The start's subtitle (SubtitleStartTask): the part's track loaded as the start asks for it. */
suspend fun PlayerActivity.loadSubtitles(video: VideoDetail, bvid: String, cid: Long, aid: Long?, trace: TraceTimer?): MediaItem.SubtitleConfiguration? =
    loadSubtitle(video, bvid, cid, aid, trace)

/** The subtitle switch before the part's subtitle is loaded: it loads now (LoadSubtitleTask). */
fun PlayerActivity.loadSubtitleNow() {
    val detail = videoDetail ?: return
    // The task gets the part index, ids and detail at this moment; without an engine the player it
    // gets is null.
    val task = LoadSubtitleTask(this, partIndex, currentBvid, currentCid, (player as? HttpStatsRecorder)?.player, detail)
    subtitleJob = lifecycleScope.launch { task() }
}

/** A seek on the segment submit panel's timeline moves the panel's cursor, and the player with a final one (CardActionFunction 7). */
fun PlayerActivity.initSponsorSubmitPanel() {
    binding.sponsorSubmitTimeline.seekListener = CardActionFunction(this, 7)
    initMarking(this)
}
