/*
 * Routes player-engine callbacks to one of two host activities, chosen by the kind field: 0 sends
 * them to a LivePlayerActivity and any other value to a PlayerActivity, and each public method
 * casts host on every call. On the live side it counts buffering entries, hides the loading
 * indicator, recovers from behind-live-window errors in place and fails over between the lines in
 * playUrl. On the VOD side it refreshes the playback UI, logs trace steps, runs the
 * end-of-playback mode, reloads when a URL has expired, and steps away from AudioKind.DOLBY,
 * AudioKind.FLAC or dolbyVision streams on decode-type errors. All state lives in host fields such
 * as progressState or playbackRouter, session, constraints and playerMode, so these callbacks read
 * and change the activity directly. The engine is only queried, for playWhenReady, position and
 * engine kind, except in the live recovery path, which drives the underlying ExoPlayer itself.
 */
package app.category2;

import android.net.Uri;
import android.os.SystemClock;

import app.actions.BaseActivity;
import app.actions.ToastHelper;
import blbl.cat3399.feature.live.LivePlayerActivity;
import blbl.cat3399.feature.live.PlayerControlsBinding;
import app.ijkplayer.HttpStatsRecorder;
import app.ijkplayer.LiveSource;
import app.ijkplayer.PlayerController;
import app.ijkplayer.PlayerKind;
import app.feed.LivePlayLine;
import app.feed.LivePlayUrl;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Timeline;
import app.log.AppLog;
import app.player.DownloadSpeedTracker;

import blbl.cat3399.feature.player.PlayerActivity;
import androidx.media3.datasource.HttpDataSource;
import app.settings2.OptionLabels;
import app.player.AudioKind;
import player.PartItem;
import app.player.PlaybackConstraints;
import player.PlaybackPollTask;
import app.player.PlayerUiHelper;
import app.player.ProgressState;
import player.StreamSelection;
import app.player.TraceTimer;
import java.util.Locale;
import java.util.Iterator;
import java.util.List;

/**
 * Routes engine callbacks to the live or VOD activity. When kind is 0, host must be a
 * LivePlayerActivity, otherwise a PlayerActivity. A mismatch throws ClassCastException on the
 * first callback. The VOD bodies wait in PlayerEventListener.kinds.txt.
 */
public final class PlayerEventListener {

    /* 事件来源：0 = 直播播放器（LivePlayerActivity），其他 = VOD 播放器（PlayerActivity） */
    public final int kind;
    public final BaseActivity host;
    /**
     * Besides being queried for state, this is compared against PlayerKind.IjkPlayer to decide
     * whether the first-frame and aspect-ratio handling applies.
     */
    public final PlayerController engine;

    public PlayerEventListener(BaseActivity host, PlayerController engine, int kind) {
        this.kind = kind;
        this.host = host;
        this.engine = engine;
    }

    private final void onSeekPending(long positionMs) {
    }

    private final void onStallCleared() {
    }

    private final void onTrackSwitched(int videoQn, int audioQn) {
    }

    /**
     * 更新播放/暂停图标；VOD 端同时启动进度任务或在暂停时处理 URL 轮询。
     */
    public final void updatePlayIcon(boolean isPlay) {
        // 2131231006：isPlay 为 true 时的图标；2131231007：为 false 时的图标
        int iconRes = 2131231007;
        // Both branches start from the paused icon and switch to the playing icon only when isPlay
        // is true.
        switch (kind) {
            case 0: {
                LivePlayerActivity livePlayerActivity = (LivePlayerActivity) host;
                if (isPlay) {
                    iconRes = 2131231006;
                }
                livePlayerActivity.binding.playPauseButton.setImageResource(iconRes);
                // The live controls are refreshed after the icon changes, so they draw the new
                // play state.
                livePlayerActivity.refreshControls();
                return;
            }
            default: {
                PlayerActivity playerActivity = (PlayerActivity) host;
                app.databinding.PlayerBinding binding = playerActivity.getBinding();
                binding.playPauseButton.setImageResource(isPlay ? 2131231006 : iconRes);
                // The danmaku view is invalidated after the UI helper runs, so the overlay redraws
                // for the new play state even while paused.
                PlayerUiHelper.onPlayPauseChanged(playerActivity);
                playerActivity.getBinding().danmakuView.invalidate();
                if (isPlay) {
                    // The poll task starts only when no progressJob exists and at least one tick
                    // is needed, so repeated play callbacks never stack several polling
                    // coroutines.
                    if (playerActivity.progressJob == null
                            && (playerActivity.isProgressTickNeeded() || playerActivity.isOverlayTickNeeded())) {
                        int tickIntervalMs = playerActivity.tickIntervalMs;
                        // The task gets the activity's tickIntervalMs at launch, so a later change
                        // to that field does not affect the job that is already running.
                        playerActivity.progressJob = b4.B_2.s(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(playerActivity), null,
                                new PlaybackPollTask(tickIntervalMs, playerActivity, null), 3);
                    }
                } else {
                    // Pausing does not cancel progressJob here; it asks the activity to restart
                    // its URL fetch with reason "pause".
                    playerActivity.restartUrlFetch("pause", false);
                }
                return;
            }
        }
    }

    /**
     * state uses the values that the VOD branch labels as 1 IDLE, 2 BUFFERING, 3 READY and 4
     * ENDED. progressState.version holds the previous state until the end of each branch.
     */
    public final void onPlaybackStateChanged(int state) {
        switch (kind) {
            case 0:
                LivePlayerActivity lpa = (LivePlayerActivity) host;
                // counter counts only entries into buffering while play is wanted. For example,
                // READY (3) to BUFFERING (2) with playWhenReady true adds one, but a second
                // BUFFERING report in a row adds nothing, because version is already 2.
                if (state == 2 && lpa.progressState.version != 2 && engine.getPlayWhenReady()) {
                    lpa.progressState.counter++;
                }
                switch (state) {
                    case 1:
                    case 4:
                        // Idle and ended both hide the live loading indicator; buffering leaves it
                        // as it is.
                        lpa.hideLoading();
                        break;
                    case 2:
                        boolean isNewBuffering = lpa.progressState.version != 2;
                        // The speed tracker is told whether this is a fresh buffering episode,
                        // which is true only on the transition into state 2.
                        DownloadSpeedTracker.start(lpa.speedTracker.getValue(), isNewBuffering);
                        break;
                    case 3:
                        lpa.hideLoading();
                        break;
                }
                // The previous state is overwritten only after both checks above have compared
                // against it; moving this earlier would make every buffering report look like a
                // repeat.
                lpa.progressState.version = state;
                return;
            default:
                PlayerActivity actor = (PlayerActivity) host;
                PlayerUiHelper.updatePlaybackUi(actor);
                // Unknown states are logged as their number, so the trace never drops a report.
                String kindState = state != 1 ? state != 2 ? state != 3 ? state != 4 ? String.valueOf(state) : "ENDED" : "READY" : "BUFFERING" : "IDLE";
                TraceTimer trace = actor.analytics;
                if (trace != null) {
                    trace.logStep("player:state", "state=" + kindState + " pos=" + engine.getCurrentPosition() + "ms");
                }
                ProgressState playback = actor.playbackRouter;
                // Same buffering-entry count as the live branch, kept on playbackRouter.
                if (state == 2 && playback.version != 2 && engine.getPlayWhenReady()) {
                    playback.counter++;
                }
                // The download-speed tracker runs only while buffering, and any other state stops
                // it.
                if (state == 2) {
                    DownloadSpeedTracker.start(actor.getViewModel(), playback.version != 2);
                } else {
                    actor.getViewModel().stop();
                }
                playback.version = state;
                // Reaching READY disarms the resume reload, so a later 403, 404 or 410 error no
                // longer triggers the URL refresh in onPlayerError.
                if (state == 3 && actor.pendingSeek) {
                    actor.pendingSeek = false;
                    TraceTimer trace2 = actor.analytics;
                    if (trace2 != null) {
                        trace2.logStep("player:resumeReload:disarm", "state=" + kindState);
                    }
                }
                if (state == 4) {
                    // The URL fetch restart runs on every ENDED report, including repeats that the
                    // debounce below then drops.
                    actor.restartUrlFetch("ended", true);
                    // 350ms 内重复的 ENDED 只处理一次
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // ENDED reports less than 350 ms apart are handled once. For example, reports
                    // at 10000 ms and 10200 ms run the end mode only for the first.
                    if (uptimeMillis - actor.lastEndedAtMs >= 350L) {
                        actor.lastEndedAtMs = uptimeMillis;
                        String mode = PlayerUiHelper.playbackEndMode(actor);
                        // loop_one and exit act at once. The list and recommend modes fall through
                        // to the auto-next logic below, and none or any unknown mode does nothing
                        // more.
                        switch (mode) {
                            case "loop_one":
                                PlayerUiHelper.restartPlayback(actor, engine, false, false);
                                return;
                            case "exit":
                                actor.finish();
                                return;
                            case "parts_list":
                            case "page_list":
                            case "recommend":
                            case "parts_list_then_recommend":
                                break;
                            case "none":
                            default:
                                return;
                        }
                        TraceTimer endedTrace;
                        String endedDetail;
                        // With stayOnEnded set, nothing happens beyond a trace entry, and even
                        // that is skipped when analytics is null.
                        if (actor.stayOnEnded) {
                            endedTrace = actor.analytics;
                            if (endedTrace == null) {
                                return;
                            }
                            endedDetail = "action=stay mode=" + mode;
                        } else {
                            // When the UI is not blocked, the next step depends on danmakuReady:
                            // if it is set, the code plays the next target; if not, it marks
                            // playback ended and shows the end screen.
                            if (!PlayerUiHelper.isUiBlocked(actor)) {
                                if (actor.danmakuReady) {
                                    PartItem nextItem = actor.nextTarget;
                                    // A cached nextTarget wins; only when it is null is a fresh
                                    // lookup made.
                                    if (nextItem == null) {
                                        nextItem = PlayerUiHelper.findNextTarget(actor, false);
                                    }
                                    if (nextItem != null) {
                                        TraceTimer traceTimer3 = actor.analytics;
                                        if (traceTimer3 != null) {
                                            traceTimer3.logStep("autonext:ended", "action=play mode=" + mode + " target=" + nextItem.getClass().getSimpleName());
                                        }
                                        PlayerUiHelper.playTarget(actor, nextItem);
                                        return;
                                    }
                                    // No next item in any of the list or recommend modes hands
                                    // over to onNoNextTarget, and nothing is logged here.
                                    PlayerUiHelper.onNoNextTarget(actor, false);
                                    return;
                                }
                                PlayerUiHelper.markEnded(actor, "ended_no_hint");
                                PlayerUiHelper.showEndScreen(actor);
                                return;
                            }
                            // A blocked UI records the end and defers auto-next instead of
                            // playing, and the trace marks the reason as ui_blocked.
                            PlayerUiHelper.markEnded(actor, "ended_ui_blocked");
                            PlayerUiHelper.deferAutoNext(actor, "ended_ui_blocked");
                            endedTrace = actor.analytics;
                            if (endedTrace == null) {
                                return;
                            }
                            endedDetail = "action=defer mode=" + mode + " reason=ui_blocked";
                        }
                        endedTrace.logStep("autonext:ended", endedDetail);
                    }
                }
                return;
        }
    }

    public final void onPlayerError(Throwable throwable) {
        // Default text used by the VOD branch when a non-PlaybackException error has no message.
        String kindState = "未知错误";
        switch (kind) {
            case 0: {
                LivePlayerActivity lpa = (LivePlayerActivity) host;
                // Errors that arrive while the live activity is exiting or gone are only logged,
                // and the loading indicator is hidden. No toast, recovery or failover happens.
                if (lpa.exitRequested || lpa.isFinishing() || lpa.isDestroyed()) {
                    PlaybackException ignoredException = throwable instanceof PlaybackException ? (PlaybackException) throwable : null;
                    String teardownClass;
                    if (ignoredException != null) {
                        teardownClass = ignoredException.getErrorCodeName();
                    } else {
                        String message = throwable.getMessage();
                        // The logged type is the Media3 error code name when there is one,
                        // otherwise the message, otherwise the exception class name.
                        teardownClass = message == null ? throwable.getClass().getSimpleName() : message;
                    }
                    AppLog.info("LivePlayer", "ignorePlayerError teardown=1 finishing=" + (lpa.isFinishing() ? 1 : 0) + " destroyed=" + (lpa.isDestroyed() ? 1 : 0) + " exitRequested=" + (lpa.exitRequested ? 1 : 0) + " type=" + teardownClass, null);
                    lpa.hideLoading();
                } else {
                    AppLog.error("LivePlayer", "onPlayerError", throwable);
                    PlaybackException playbackException = throwable instanceof PlaybackException ? (PlaybackException) throwable : null;
                    // 1002：落后于直播窗口，先尝试原地恢复
                    if (playbackException != null && playbackException.errorCode == 1002 && !lpa.isFinishing() && !lpa.isDestroyed() && !lpa.failoverInProgress) {
                        PlayerController playerController = lpa.player;
                        HttpStatsRecorder exoEngine = playerController instanceof HttpStatsRecorder ? (HttpStatsRecorder) playerController : null;
                        // Recovery needs the ExoPlayer-backed HttpStatsRecorder engine. With any
                        // other engine the code falls through to failover.
                        if (exoEngine != null) {
                            androidx.media3.exoplayer.ExoPlayer player = exoEngine.player;
                            long nowMs = SystemClock.elapsedRealtime();
                            long windowStartMs = lpa.behindWindowStartMs;
                            // Recovery attempts are counted in a 15-second window that restarts
                            // when unset or stale. For example, a first error at t=0 starts the
                            // window, and another at t=20000 ms starts a new one with the count
                            // back at 0.
                            if (windowStartMs <= 0L || nowMs - windowStartMs > 15000L) {
                                lpa.behindWindowStartMs = nowMs;
                                lpa.behindWindowRecoverCount = 0;
                            }
                            // Attempts need at least 1200 ms between them and at most 2 per
                            // window. With errors at 0, 500, 2000 and 4000 ms: 0 runs attempt 1,
                            // 500 is too soon and goes to failover, 2000 runs attempt 2, and 4000
                            // finds the count at 2 and goes to failover.
                            if (nowMs - lpa.lastBehindWindowRecoverMs >= 1200L) {
                                int recoverCount = lpa.behindWindowRecoverCount;
                                if (recoverCount < 2) {
                                    int attempt = recoverCount + 1;
                                    lpa.behindWindowRecoverCount = attempt;
                                    lpa.lastBehindWindowRecoverMs = nowMs;
                                    AppLog.warn("LivePlayer", "behindLiveWindow recover #" + attempt, null);
                                    if (attempt <= 1) {
                                        try {
                                            // Attempt 1 seeks the current item to C.TIME_UNSET,
                                            // its default position, which for a live window is the
                                            // live edge. A seek failure is passed to k0.c_2.p, and
                                            // prepare and play still run.
                                            player.seekTo(player.getCurrentMediaItemIndex(), -9223372036854775807L);
                                        } catch (Throwable th2) {
                                            k0.c_2.p(th2);
                                        }
                                        player.prepare();
                                        player.play();
                                        return;
                                    }
                                    // Attempt 2 reloads the source. lineOrder is read with an
                                    // offset of one, and a negative result is held at 0.
                                    int lineIndex = lpa.session.lineOrder - 1;
                                    if (lineIndex < 0) {
                                        lineIndex = 0;
                                    }
                                    LivePlayUrl livePlayUrl = lpa.playUrl;
                                    List<LivePlayLine> lines;
                                    LivePlayLine livePlayLine;
                                    String url;
                                    if (livePlayUrl == null || (lines = livePlayUrl.lines) == null
                                            || (livePlayLine = (LivePlayLine) F3.m_2.y0(lineIndex, lines)) == null
                                            || (url = livePlayLine.url) == null) {
                                        // When the session's line or its URL is unavailable, the
                                        // URI of the media item in the current timeline window is
                                        // reused instead.
                                        Timeline timeline = player.getCurrentTimeline();
                                        MediaItem mediaItem = timeline.isEmpty() ? null : timeline.getWindow(player.getCurrentMediaItemIndex(), new Timeline.Window()).mediaItem;
                                        if (mediaItem != null) {
                                            MediaItem.LocalConfiguration localConfig = mediaItem.localConfiguration;
                                            Uri uri = localConfig != null ? localConfig.uri : null;
                                            url = uri != null ? uri.toString() : null;
                                        } else {
                                            url = null;
                                        }
                                    }
                                    // Without a usable URL the second attempt is skipped and
                                    // control moves to failover.
                                    if (url != null && !a4.p_2.i0(url)) {
                                        try {
                                            // The player is stopped before the new LiveSource is
                                            // set. Failures of either step are passed to k0.c_2.p,
                                            // and the player is still prepared and started.
                                            player.stop();
                                        } catch (Throwable th3) {
                                            k0.c_2.p(th3);
                                        }
                                        try {
                                            exoEngine.setSource(new LiveSource(url));
                                        } catch (Throwable th4) {
                                            k0.c_2.p(th4);
                                        }
                                        player.prepare();
                                        player.play();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    // Every break out of this labeled block ends at the hide-loading and error
                    // toast below it. Only a completed line switch returns from inside it.
                    failover:
                    {
                        if (lpa.isFinishing() || lpa.isDestroyed() || lpa.failoverInProgress) {
                            break failover;
                        }
                        LivePlayUrl livePlayUrl2 = lpa.playUrl;
                        if (livePlayUrl2 == null) {
                            break failover;
                        }
                        List<LivePlayLine> lines = livePlayUrl2.lines;
                        // With one line or none there is nothing to fail over to.
                        if (lines.size() <= 1) {
                            break failover;
                        }
                        int currentIndex = k0.c_2.k(lpa.session.lineOrder - 1, 0, F3.n_2.i0(lines));
                        // 第一条 URL 含 '?' 的线路之前的线路数为 size，其余为 size2
                        Iterator<LivePlayLine> it = lines.iterator();
                        int firstQueryIndex = 0;
                        while (true) {
                            if (!it.hasNext()) {
                                firstQueryIndex = -1;
                                break;
                            }
                            if (a4.h_2.r0(a4.h_2.T0(it.next().url).toString(), '?')) {
                                break;
                            }
                            firstQueryIndex++;
                        }
                        // The split is worked through the example in the comment above. If the
                        // third of four lines is the first with '?', size is 2 and size2 is 2. If
                        // no line has '?', size is the whole list and size2 is 0, so there is no
                        // secondary group.
                        int size = lines.size();
                        if (firstQueryIndex >= 0) {
                            size = k0.c_2.k(firstQueryIndex, 0, size);
                        }
                        int size2 = lines.size() - size;
                        if (size2 < 0) {
                            size2 = 0;
                        }
                        boolean hasPrimary = size > 0;
                        boolean hasSecondary = size2 > 0;
                        // A PlaybackException fails over only for codes 1002, 2004, 2001 and
                        // 2002. Any other throwable fails over only when both groups exist and the
                        // current line is in the primary group.
                        if (playbackException != null) {
                            int errorCode = playbackException.errorCode;
                            if (errorCode != 1002 && errorCode != 2004 && errorCode != 2001 && errorCode != 2002) {
                                break failover;
                            }
                        } else if (!hasSecondary || !hasPrimary || currentIndex >= size) {
                            break failover;
                        }
                        // Failovers are counted in a 12-second window. The currentCdnHost field
                        // holds the window start and isRecovering holds the count, which resets
                        // when the window is unset or stale.
                        long nowMs2 = SystemClock.elapsedRealtime();
                        long windowStartMs = lpa.currentCdnHost;
                        if (windowStartMs <= 0L || nowMs2 - windowStartMs > 12000L) {
                            lpa.currentCdnHost = nowMs2;
                            lpa.isRecovering = 0;
                        }
                        // A failover within 1200 ms of the previous one is refused.
                        if (nowMs2 - lpa.lastFailoverMs < 1200L) {
                            break failover;
                        }
                        int maxAttempts = k0.c_2.k(lines.size() - 1, 1, 6);
                        // Once isRecovering reaches maxAttempts in the current window, no more
                        // lines are tried.
                        if (lpa.isRecovering >= maxAttempts) {
                            break failover;
                        }
                        boolean atEnd = currentIndex >= size;
                        int failCount = lpa.session.originFailCount;
                        // Secondary lines are preferred when the current line is already past the
                        // primary group, when there are no primary lines, or after 5 or more
                        // origin failures while secondary lines exist.
                        boolean preferSecondary = atEnd || !hasPrimary || (failCount >= 5 && hasSecondary);
                        int target;
                        if (!preferSecondary) {
                            // In the primary path, a single primary line jumps to the first
                            // secondary line, or gives up if there is none.
                            if (size <= 1) {
                                if (!hasSecondary) {
                                    break failover;
                                }
                                target = size;
                            } else {
                                target = currentIndex + 1;
                                // Otherwise the next primary line is tried, wrapping to 0 at the
                                // end of the group. The jump goes to the first secondary line
                                // instead once the fail count would reach 5 or the next index
                                // leaves the group. Example: size 3, size2 2, current 1, failCount
                                // 1 gives target 2; current 2 gives target 3, which is size.
                                if (!hasSecondary || failCount + 1 < 5 && target < size) {
                                    if (target < 0 || target >= size) {
                                        target = 0;
                                    }
                                } else {
                                    target = size;
                                }
                            }
                        } else {
                            if (!hasSecondary) {
                                break failover;
                            }
                            // In the secondary path, a line already in the secondary group
                            // advances within that group and wraps back to its first line, and
                            // this needs at least two secondary lines. From a primary line the
                            // jump is straight to index size.
                            if (currentIndex >= size) {
                                if (size2 <= 1) {
                                    break failover;
                                }
                                target = currentIndex + 1;
                                if (target >= lines.size()) {
                                    target = size;
                                }
                            } else {
                                target = size;
                            }
                        }
                        // Choosing the same line again would be a no-op, so it ends in the error
                        // toast instead.
                        if (target == currentIndex) {
                            break failover;
                        }
                        // The order values, not the list indices, are what the log and the toast
                        // show to the user.
                        int order = lines.get(currentIndex).order;
                        int order2 = lines.get(target).order;
                        String t1 = playbackException != null ? playbackException.getErrorCodeName() : throwable.getClass().getSimpleName();
                        AppLog.warn("LivePlayer", "autoFailover error=" + t1 + " line=" + order + " -> " + order2, null);
                        lpa.isRecovering++;
                        lpa.lastFailoverMs = nowMs2;
                        // failoverInProgress blocks both the in-place recovery and another
                        // failover until the flag is cleared elsewhere.
                        lpa.failoverInProgress = true;
                        // Any running load job is cancelled before the switch, so an older load
                        // cannot finish over the new line.
                        kotlinx.coroutines.Job loadJob = lpa.loadJob;
                        if (loadJob != null) {
                            loadJob.cancel(null);
                        }
                        try {
                            PlayerController playerController2 = lpa.player;
                            if (playerController2 != null) {
                                playerController2.stop();
                            }
                        } catch (Throwable th5) {
                            k0.c_2.p(th5);
                        }
                        LiveSession liveSession = lpa.session;
                        LiveSession nextSession;
                        // target + 1 mirrors the lineOrder - 1 read above. The primary path passes
                        // 5 when the target is in the secondary group and otherwise
                        // originFailCount + 1, held at 0 or more; the secondary path passes 0.
                        if (!preferSecondary) {
                            int nextFailCount = liveSession.originFailCount + 1;
                            nextSession = LiveSession.copy(liveSession, null, 0, target + 1,
                                    (target >= size && hasSecondary) ? 5 : nextFailCount < 0 ? 0 : nextFailCount,
                                    false, null, false, 115);
                        } else {
                            nextSession = LiveSession.copy(liveSession, null, 0, target + 1, 0, false, null, false, 123);
                        }
                        lpa.session = nextSession;
                        lpa.showLoading();
                        ToastHelper.show(lpa, "线路 " + order + " 失败，尝试线路 " + order2);
                        // The new load job runs in the activity's lifecycle scope with
                        // LivePlayerLoadingReset.
                        lpa.loadJob = b4.B_2.s(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(lpa), null, new LivePlayerLoadingReset(lpa, null), 3);
                        return;
                    }
                    // This is where every refused recovery and failover ends. The user sees the
                    // error code name, or the message, or 未知错误.
                    lpa.hideLoading();
                    if (playbackException != null) {
                        ToastHelper.show(lpa, "播放失败：" + playbackException.getErrorCodeName());
                    } else {
                        String message3 = throwable.getMessage();
                        ToastHelper.showError(lpa, "播放失败：" + (message3 == null ? "未知错误" : message3));
                    }
                }
                return;
            }
            default: {
                PlayerActivity playerActivity = (PlayerActivity) host;
                // The VOD download-speed tracker is stopped on every error, including ignored
                // ones.
                playerActivity.getViewModel().stop();
                // While the activity is cleaning up, finishing, destroyed, releasing on stop or
                // waiting to resume after release, errors are only traced and logged.
                if (playerActivity.cleanupRequested || playerActivity.isFinishing() || playerActivity.isDestroyed() || playerActivity.releaseOnStop || playerActivity.resumeAfterRelease) {
                    PlaybackException ignoredException = throwable instanceof PlaybackException ? (PlaybackException) throwable : null;
                    String vodCode;
                    if (ignoredException != null) {
                        vodCode = ignoredException.getErrorCodeName();
                    } else {
                        vodCode = throwable.getMessage();
                        if (vodCode == null) {
                            vodCode = throwable.getClass().getSimpleName();
                        }
                    }
                    TraceTimer traceTimer4 = playerActivity.analytics;
                    if (traceTimer4 != null) {
                        traceTimer4.logStep("player:error:ignored", "type=" + vodCode + " teardown=1");
                    }
                    AppLog.info("Player", "ignorePlayerError teardown=1 finishing=" + (playerActivity.isFinishing() ? 1 : 0) + " destroyed=" + (playerActivity.isDestroyed() ? 1 : 0) + " exitCleanup=" + (playerActivity.cleanupRequested ? 1 : 0) + " releaseOnStop=" + (playerActivity.releaseOnStop ? 1 : 0) + " resumeAfterRelease=" + (playerActivity.resumeAfterRelease ? 1 : 0) + " type=" + vodCode, null);
                    return;
                }
                AppLog.error("Player", "onPlayerError", throwable);
                PlaybackException playbackException2 = throwable instanceof PlaybackException ? (PlaybackException) throwable : null;
                // Only PlaybackException gets recovery. Any other throwable just shows its
                // message, or 未知错误.
                if (playbackException2 != null) {
                    int decisionAction = 0;
                    String decisionReason = null;
                    // The normal path runs unless the engine is seamless DASH and isAutoPlay is
                    // still false. In that case isAutoPlay is set and playback reloads once from
                    // the legacy source, so a second seamless failure takes the normal path.
                    if (!engine.isSeamlessDash() || playerActivity.isAutoPlay) {
                        // 在异常链中（最多 12 层）查找 HTTP 状态码
                        Throwable error = playbackException2;
                        int depth = 0;
                        Integer code;
                        // The loop checks the exception and then up to 11 causes for
                        // InvalidResponseCodeException. For example, PlaybackException, then
                        // IOException, then a 403 response stops at depth 2 with code 403.
                        while (true) {
                            if (depth >= 12) {
                                code = null;
                                break;
                            }
                            code = error instanceof HttpDataSource.InvalidResponseCodeException ? ((HttpDataSource.InvalidResponseCodeException) error).responseCode : null;
                            if (code != null) {
                                break;
                            }
                            error = error.getCause();
                            if (error == null) {
                                code = null;
                                break;
                            }
                            depth++;
                        }
                        TraceTimer traceTimer6 = playerActivity.analytics;
                        if (traceTimer6 != null) {
                            traceTimer6.logStep("player:error", "type=" + playbackException2.getErrorCodeName() + " http=" + (code != null ? code.intValue() : -1));
                        }
                        boolean resumeReloadArmed = playerActivity.pendingSeek;
                        int errorCode = playbackException2.errorCode;
                        resumeReload:
                        {
                            // The resume reload fires only while pendingSeek is armed and
                            // isDanmakuEnabled is false. Setting that flag below makes the reload
                            // one-shot.
                            if (resumeReloadArmed && !playerActivity.isDanmakuEnabled) {
                                // The trigger is an HTTP 403, 404 or 410. Without one, errorCode
                                // 2004 also qualifies when the lowercased message of the cause, or
                                // else of the exception, mentions 403, 404, 410 or forbidden.
                                if (code == null || !F3.D_2.c0(new Integer[]{403, 404, 410}).contains(code)) {
                                    if (errorCode != 2004) {
                                        break resumeReload;
                                    }
                                    Throwable cause = playbackException2.getCause();
                                    String message;
                                    if (cause == null || (message = cause.getMessage()) == null) {
                                        message = playbackException2.getMessage();
                                        if (message == null) {
                                            message = "";
                                        }
                                    }
                                    String lower = message.toLowerCase(Locale.US);
                                    if (!a4.h_2.q0(lower, "403", false) && !a4.h_2.q0(lower, "404", false)
                                            && !a4.h_2.q0(lower, "410", false)
                                            && !a4.h_2.q0(lower, "forbidden", false)) {
                                        break resumeReload;
                                    }
                                }
                                playerActivity.isDanmakuEnabled = true;
                                playerActivity.pendingSeek = false;
                                TraceTimer traceTimer7 = playerActivity.analytics;
                                if (traceTimer7 != null) {
                                    traceTimer7.logStep("exo:resumeReload", "http=" + (code != null ? code.intValue() : -1) + " type=" + playbackException2.getErrorCodeName());
                                }
                                ToastHelper.show(playerActivity, "播放地址已过期，正在刷新…");
                                // The reload returns at once and skips the trace and the fallback
                                // below.
                                PlayerActivity.reloadPlayback(playerActivity, false, null, 8);
                                return;
                            }
                        }
                        StreamSelection play = playerActivity.pickedStream;
                        fallback:
                        {
                            // The step-down is considered only for streams using dolbyVision,
                            // AudioKind.DOLBY or AudioKind.FLAC audio; every other stream ends in
                            // the plain error toast.
                            if (play != null) {
                                AudioKind flac = AudioKind.FLAC;
                                AudioKind dolby = AudioKind.DOLBY;
                                AudioKind audioKind = play.audioKind;
                                boolean dolbyVision = play.dolbyVision;
                                if (dolbyVision || audioKind == dolby || audioKind == flac) {
                                    // The listed codes qualify for a step-down directly, and any
                                    // other code qualifies only when its error name passes
                                    // Strings_contains.
                                    switch (errorCode) {
                                        case -6:
                                        case 1004:
                                        case 3001:
                                        case 3003:
                                        case 4001:
                                        case 4002:
                                        case 4003:
                                        case 4004:
                                        case 4005:
                                        case 5001:
                                        case 5002:
                                        case 5003:
                                        case 5004:
                                            break;
                                        default:
                                            String upper = playbackException2.getErrorCodeName().toUpperCase(Locale.US);
                                            if (Strings_contains(upper)) {
                                                break;
                                            } else {
                                                ToastHelper.show(playerActivity, "播放失败：" + playbackException2.getErrorCodeName());
                                                return;
                                            }
                                    }
                                    // playerMode counts step-downs and stops them after 3, which
                                    // matches the "/3" in the log.
                                    if (playerActivity.playerMode < 3) {
                                        PlaybackConstraints c3;
                                        // The choice order is FLAC audio, then DOLBY audio, then
                                        // dolbyVision, each only while its allow flag is still
                                        // set. If none apply, c3 stays null and the error toast is
                                        // shown.
                                        if (audioKind == flac && playerActivity.constraints.allowFlacAudio) {
                                            c3 = PlaybackConstraints.copy(playerActivity.constraints, 3);
                                        } else if (audioKind == dolby && playerActivity.constraints.allowDolbyAudio) {
                                            c3 = PlaybackConstraints.copy(playerActivity.constraints, 5);
                                        } else if (dolbyVision && playerActivity.constraints.allowDolbyVision) {
                                            c3 = PlaybackConstraints.copy(playerActivity.constraints, 6);
                                        } else {
                                            c3 = null;
                                        }
                                        if (c3 != null) {
                                            int nextAttempt = playerActivity.playerMode + 1;
                                            AppLog.warn("Player", "fallback attempt=" + nextAttempt + "/3 error=" + playbackException2.getErrorCodeName() + " pickedQn=" + play.pickedQn + " codecid=" + play.codecId + " dv=" + dolbyVision + " audio=" + audioKind + "(" + play.audioId + ") from=" + playerActivity.constraints + " to=" + c3, null);
                                            playerActivity.playerMode = nextAttempt;
                                            playerActivity.constraints = c3;
                                            TraceTimer traceTimer8 = playerActivity.analytics;
                                            if (traceTimer8 != null) {
                                                traceTimer8.logStep("player:fallback", "attempt=" + nextAttempt + "/3 type=" + playbackException2.getErrorCodeName() + " to=" + c3);
                                            }
                                            ToastHelper.show(playerActivity, "杜比/无损播放失败，尝试回退到普通轨道…");
                                            // Leaving the block with action 12 sends control to
                                            // the reloadPlayback call after the if and else
                                            // branches, with the new constraints in place.
                                            // Example: FLAC audio allowed at playerMode 0 becomes
                                            // attempt 1/3.
                                            decisionAction = 12;
                                            decisionReason = null;
                                            break fallback;
                                        }
                                    }
                                }
                            }
                            ToastHelper.show(playerActivity, "播放失败：" + playbackException2.getErrorCodeName());
                            return;
                        }
                    } else {
                        playerActivity.isAutoPlay = true;
                        AppLog.warn("Player", "seamless DASH playback failed; fallback to legacy source error=" + playbackException2.getErrorCodeName(), playbackException2);
                        TraceTimer traceTimer5 = playerActivity.analytics;
                        if (traceTimer5 != null) {
                            traceTimer5.logStep("player:seamlessFallback", "error=" + playbackException2.getErrorCodeName());
                        }
                        decisionAction = 4;
                        decisionReason = "seamless_player_error";
                    }
                    // Both the seamless reload and the step-down reach this call, each with its
                    // own action and reason.
                    PlayerActivity.reloadPlayback(playerActivity, false, decisionReason, decisionAction);
                } else {
                    String message10 = throwable.getMessage();
                    ToastHelper.showError(playerActivity, "播放失败：" + (message10 != null ? message10 : kindState));
                }
                return;
            }
        }
    }

    /** 错误名中是否含有解码/格式相关的关键字 */
    private static boolean Strings_contains(String upper) {
        // Matches the upper-cased Media3 error code name against decode, format, audio-track,
        // runtime-check, not-supported and parsing keywords.
        return a4.h_2.q0(upper, "FAILED_RUNTIME_CHECK", false)
                || a4.h_2.q0(upper, "DECOD", false)
                || a4.h_2.q0(upper, "DECODER", false)
                || a4.h_2.q0(upper, "FORMAT", false)
                || a4.h_2.q0(upper, "AUDIO_TRACK", false)
                || a4.h_2.q0(upper, "NOT_SUPPORTED", false)
                || a4.h_2.q0(upper, "PARSING", false);
    }

    /**
     * Live playback ignores progress. VOD moves the danmaku view to the new position and
     * prefetches danmaku around it.
     */
    public final void onProgressChanged(long positionMs) {
        switch (kind) {
            case 0:
                break;
            default:
                PlayerActivity playerActivity = (PlayerActivity) host;
                playerActivity.getBinding().danmakuView.seekTo(positionMs);
                playerActivity.prefetchDanmaku(positionMs, true);
                break;
        }
    }

    /** Loading changes need nothing here. */
    public final void onLoadingChanged(boolean isLoading) {
    }

    /** Playback suppression needs nothing here. */
    public final void onPlaybackSuppressionReasonChanged(int reason) {
    }

    /**
     * Only VOD playback on IjkPlayer logs a first frame, and firstFrameLogged keeps it to once
     * until that flag is reset elsewhere.
     */
    public final void onFirstFrame() {
        switch (kind) {
            case 0:
                break;
            default:
                if (engine.getKind() != PlayerKind.IjkPlayer) {
                    break;
                }
                PlayerActivity playerActivity = (PlayerActivity) host;
                if (playerActivity.firstFrameLogged) {
                    break;
                }
                playerActivity.firstFrameLogged = true;
                TraceTimer traceTimer = playerActivity.analytics;
                if (traceTimer != null) {
                    traceTimer.logStep("ijk:firstFrame", "pos=" + engine.getCurrentPosition() + "ms");
                }
                break;
        }
    }

    public final void onVideoSizeChanged(int width, int height) {
        switch (kind) {
            case 0:
                // Zero or negative sizes are ignored, which also prevents division by zero in the
                // aspect ratio. For example, 1920 by 1080 gives about 1.778.
                if (engine.getKind() == PlayerKind.IjkPlayer && width > 0 && height > 0) {
                    LivePlayerActivity livePlayerActivity = (LivePlayerActivity) host;
                    livePlayerActivity.progressState.primaryCount = width;
                    livePlayerActivity.progressState.secondaryCount = height;
                    PlayerControlsBinding binding = livePlayerActivity.binding;
                    // On the live side the aspect ratio is set only for IjkPlayer, while other
                    // engines leave the frame as it is.
                    binding.videoFrame.setAspectRatio((float) width / height);
                }
                return;
            default:
                // VOD always stores the size and updates the shot preview, but sets the frame
                // aspect ratio only for IjkPlayer.
                if (width > 0 && height > 0) {
                    PlayerActivity playerActivity = (PlayerActivity) host;
                    playerActivity.videoWidth = width;
                    playerActivity.videoHeight = height;
                    ProgressState playbackRouter = playerActivity.playbackRouter;
                    playbackRouter.primaryCount = width;
                    playbackRouter.secondaryCount = height;
                    playerActivity.getBinding().videoShotPreview.setVideoSize(width, height);
                    if (engine.getKind() == PlayerKind.IjkPlayer) {
                        playerActivity.getBinding().videoFrame.setAspectRatio((float) width / height);
                    }
                }
                return;
        }
    }

    public final void onVideoTrackChanged(int qn, int codecid) {
        switch (kind) {
            case 0:
                break;
            default:
                PlayerActivity playerActivity = (PlayerActivity) host;
                TraceTimer traceTimer = playerActivity.analytics;
                if (traceTimer != null) {
                    long currentPosition = engine.getCurrentPosition();
                    traceTimer.logStep("player:videoTrack", "qn=" + qn + " codecid=" + codecid + " pos=" + currentPosition + "ms");
                }
                // The quality menu is updated to the reported qn on every track change, not just
                // on user-requested ones.
                playerActivity.updateQuality(playerActivity.getUiState().qualityOptions, qn);
                // The OSD appears only when pendingQualitySwitch is set, and it is cleared right
                // after, so later track changes update the menu silently.
                if (playerActivity.pendingQualitySwitch != null) {
                    playerActivity.pendingQualitySwitch = null;
                    PlayerUiHelper.showOsd(playerActivity, "已切换到 " + OptionLabels.qualityLabel(qn), false, 900L);
                    break;
                } else {
                    break;
                }
        }
    }
}
