/*
 * Loads subtitles for one page of a video on the IO dispatcher, then applies them only if the
 * activity still shows the same page, bvid and cid. On success it updates the subtitle flags,
 * refreshes the settings list and reloads the player's subtitle tracks. A missing track ends in a
 * toast, and any non-cancellation failure ends in a log entry and a toast.
 */
package app.player

import androidx.media3.exoplayer.ExoPlayer
import app.actions.ToastHelper
import app.ijkplayer.HttpStatsRecorder
import app.log.AppLog
import app.video.VideoDetail
import blbl.cat3399.feature.player.PlayerActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadSubtitleTask(
    private val activity: PlayerActivity,
    private val pageIndex: Int,
    private val bvid: String,
    private val cid: Long,
    private val player: ExoPlayer?,
    private val video: VideoDetail,
) {
    /**
     * All four options are fixed, so each run is a manual, toasting load that attaches to the
     * player by replacing its tracks.
     */
    private val trigger: String = "manual"
    private val showToast: Boolean = true
    private val attachPlayer: Boolean = true
    private val replaceTracks: Boolean = true

    suspend operator fun invoke() {
        with(activity) {
            runCatching {
                debugTrace?.log("subtitle:load:start", "reason=$trigger")
                val track = withContext(Dispatchers.IO) {
                    SubtitleFetchTask(
                        activity, video, bvid, cid,
                    ).invoke()
                }
                // The fetch suspends, so the user may have switched page or video meanwhile; a
                // stale result is dropped without touching any state.
                if (pageIndex != currentPageIndex || currentBvid != bvid || currentCid != cid) {
                    debugTrace?.log("subtitle:load:skip", "reason=stale")
                    return@runCatching
                }
                currentSubtitle = track
                subtitleLoaded = true
                hasSubtitle = track != null
                debugTrace?.log("subtitle:load:done", "reason=$trigger ok=${track != null}")
                refreshSubtitleState()
                (requireBinding().settingsRecycler.adapter as? SubtitleListAdapter)?.let { adapter -> refreshSubtitleAdapter(adapter, null) }

                if (track == null) {
                    if (showToast) ToastHelper.show(activity, "该视频暂无字幕")
                    return@runCatching
                }
                // Without a passed player or an engine exposing one, the track stays stored on the
                // activity but is not attached.
                val p = player ?: (engine as? HttpStatsRecorder)?.player ?: return@runCatching
                if (attachPlayer) {
                    if (replaceTracks) {
                        reloadSubtitleTracks(true, p)
                    } else {
                        attachSubtitle(p)
                        refreshSubtitleState()
                        (requireBinding().settingsRecycler.adapter as? SubtitleListAdapter)?.let { adapter -> refreshSubtitleAdapter(adapter, null) }
                    }
                    refreshOverlay(false)
                } else {
                    attachSubtitle(p)
                }
            }.onFailure { err ->
                if (err is CancellationException) throw err
                // Cancellation was rethrown just above, so only real failures are logged and
                // toasted here.
                debugTrace?.log("subtitle:load:done", "reason=$trigger ok=false")
                AppLog.e("Player", "load subtitle failed reason=$trigger bvid=$bvid cid=$cid", err)
                if (showToast) ToastHelper.show(activity, "字幕加载失败")
            }
        }
    }
}
