/*
 * Re-requests the play URL for the current video and puts the new stream into the given player,
 * keeping the saved playback position. The requested stream updates the summaries, the host, the
 * stream info and the quality state, and then goes to the player through setSource, prepare and
 * setLooping, in that order. An IjkPlayer that gets a stream other than DashSource stops the
 * reload before the source is touched. Failures other than cancellation are logged and then shown
 * to the user, unless the risk-control handler takes them.
 */
package app.player

import android.net.Uri
import android.os.SystemClock
import app.ijkplayer.HttpStatsRecorder
import app.ijkplayer.PlayerController
import app.ijkplayer.PlayerKind
import app.ijkplayer.VodSource
import app.log.AppLog
import kotlin.coroutines.cancellation.CancellationException
import app.actions.ToastHelper
import blbl.cat3399.feature.player.PlayerActivity

suspend fun PlayerActivity.reloadStream(
    resetConstraints: Boolean,
    bvid: String,
    cid: Long,
    player: PlayerController,
    reason: String,
    requestStartedAt: Long,
    savedPositionMs: Long,
    looping: Boolean,
) {
    // While this stays true, the VodSource seek target and the commit log's seekTarget are both
    // savedPositionMs, never null or -1.
    val restorePosition = true
    try {
        // Resetting happens before the request, so requestPlayUrl sees the fresh constraints and
        // not ones narrowed by earlier retries.
        if (resetConstraints) {
            playbackConstraints = PlaybackConstraints(true, true, true)
            constraintRetryCount = 0
            pendingDashSource = null
        }
        // The result carries the raw playUrl, used for the duration, warnings and summaries, and
        // the picked stream that the player will load.
        val result = requestPlayUrl(bvid, aid2, cid, epId, 127, 4048, playbackConstraints)
        val playUrl = result.playUrl
        val stream = result.stream
        val positionBeforeCommit = player.getCurrentPosition()
        val requestCostMs = SystemClock.elapsedRealtime() - requestStartedAt
        // For example, with savedPositionMs 10000 and the player at 10350 when the fetch returns,
        // driftMs is 350. requestStartedAt must come from elapsedRealtime for costMs to make
        // sense.
        val driftMs = positionBeforeCommit - savedPositionMs
        AppLog.info(
            "QualitySwitch",
            "reload fetched reason=$reason costMs=$requestCostMs " +
                "savedPos=$savedPositionMs " +
                "positionBeforeCommit=$positionBeforeCommit " +
                "driftMs=$driftMs " +
                "picked=${stream::class.java.simpleName} " +
                "pickedQn=${
                    when (stream) {
                        is DashSource -> stream.qn
                        is PlayableStream -> stream.qn
                        is DamakuSendResult -> -1
                    }
                }",
        )
        // A missing duration keeps the previous currentDurationMs, which is then passed to
        // VodSource.
        playUrl.durationMs?.let { currentDurationMs = it }
        if (playUrl.riskWarning != null) {
            // The shared flag lets only the caller that flips it from false to true show the
            // warning.
            if (PlayerLauncher.riskWarningShown.compareAndSet(false, true)) {
                ToastHelper.showWarning(this, "当前账号可能被风控,请尽量联系开发者!")
            }
        }
        streamSummary = PlayerActivity.buildSummary(playUrl)
        playbackSummary = PlayerActivity.buildRoute(playUrl, playbackConstraints)
        logPlayUrlSummary(phase = "reload", stream = playUrl, constraints = playbackConstraints)

        // The summaries above are already updated, but returning here skips setSource, prepare and
        // looping, so the player keeps its current source.
        if (player.getKind() == PlayerKind.IjkPlayer && stream !is DashSource) {
            ToastHelper.showWarning(this, "IjkPlayer 内核仅支持 DASH（音视频分离）流，请切回 ExoPlayer")
            return
        }

        if (stream is DashSource) {
            pendingDashSource = stream
            // runCatching turns an unparsable URL into a null host instead of failing the whole
            // reload.
            val host = runCatching { Uri.parse(stream.url).host }.getOrNull()
            playbackRouter.hostName = host
            updateStreamInfo("reload", stream)
            player.setSource(
                VodSource(
                    stream,
                    trackSelector,
                    currentDurationMs,
                    savedPositionMs.takeIf { restorePosition },
                    currentSession().autoPlay && !userPaused,
                ),
            )
            updateQuality(currentSession().currentQn, stream.qn)
            updateResolution(currentSession().preferredResolution, stream.resolution)
        } else if (stream is PlayableStream) {
            // The non-DASH branches drop any pending DASH source, reset selectedTrack to 0 and
            // refresh the recommend cards. They do not update the resolution.
            pendingDashSource = null
            session = currentSession().copy(selectedTrack = 0)
            val recommendAdapter = binding.recyclerRecommend.adapter as? VideoCardAdapter
            if (recommendAdapter != null) {
                PlayerUiHelper.updateVideoCards(this, recommendAdapter, null)
            }
            val host = runCatching { Uri.parse(stream.url).host }.getOrNull()
            playbackRouter.hostName = host
            updateStreamInfo("reload", stream)
            player.setSource(
                VodSource(
                    stream,
                    trackSelector,
                    currentDurationMs,
                    savedPositionMs.takeIf { restorePosition },
                    currentSession().autoPlay && !userPaused,
                ),
            )
            updateQuality(currentSession().currentQn, stream.qn)
        } else if (stream is DamakuSendResult) {
            pendingDashSource = null
            session = currentSession().copy(selectedTrack = 0)
            val recommendAdapter = binding.recyclerRecommend.adapter as? VideoCardAdapter
            if (recommendAdapter != null) {
                PlayerUiHelper.updateVideoCards(this, recommendAdapter, null)
            }
            val host = runCatching { Uri.parse(stream.url).host }.getOrNull()
            playbackRouter.hostName = host
            updateStreamInfo("reload", stream)
            player.setSource(
                VodSource(
                    stream,
                    trackSelector,
                    currentDurationMs,
                    savedPositionMs.takeIf { restorePosition },
                    currentSession().autoPlay && !userPaused,
                ),
            )
        }

        // This runs after the source is set and before prepare, for whichever branch matched.
        reportStreamChange("reload_stream", stream)

        AppLog.info(
            "QualitySwitch",
            "reload commit reason=$reason " +
                "seekTarget=${if (restorePosition) savedPositionMs else -1L} " +
                "positionBeforePrepare=${player.getCurrentPosition()} " +
                "seamlessSource=${player.getSource()}",
        )
        // The stats bridge is bound only when the player implements HttpStatsRecorder.
        player.prepare()
        (player as? HttpStatsRecorder)?.bridge?.let { bindBridge(it) }
        player.setLooping(looping)
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        AppLog.error("Player", "reloadStream failed", t)
        // The generic failure toast is shown only when handleRiskControl returns false.
        if (!PlayerLauncher.handleRiskControl(this, t)) {
            val msg = "切换失败：${t.message}"
            ToastHelper.show(this, msg)
        }
    }
}
