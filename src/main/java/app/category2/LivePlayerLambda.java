/*
 * Zero-argument function whose kind picks one of fourteen tasks for the live player activity:
 * reading its binding, player state, controls flag, elapsed play time, playing flag or volume;
 * building a speed tracker, exit confirm, danmaku config or shortcut state machine; and acting on
 * the controls, the player or the activity itself. Queries box their result, actions return Unit,
 * and kinds 0 and 1 return null when the binding or player is missing.
 */
package app.category2;

import android.os.SystemClock;
import android.view.ViewConfiguration;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.actions.ExitConfirm;
import blbl.cat3399.feature.live.LivePlayerActivity;
import app.player.ActionStateMachine;
import app.player.DownloadSpeedTracker;
import chat.ui.DanmakuConfig;
import chat.ui.DanmakuSessionSettings;
import blbl.cat3399.feature.live.PlayerControlsBinding;
import app.up.detail.ActionDispatcher;
import kotlin.jvm.functions.Function0;
import app.util.Lambda;
import kotlin.Unit;
import pager.PagerStateListener;
import app.ijkplayer.PlayerController;
import ranges.CoroutineUtils;

public final class LivePlayerLambda extends Lambda implements Function0 {
    /**
     * 0 to 12 pick their own case; any other value builds the shortcut state machine.
     */
    public final int kind;
    public final LivePlayerActivity activity;

    public LivePlayerLambda(LivePlayerActivity livePlayerActivity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = livePlayerActivity;
    }

    @Override
    public final Object invoke() {
        Object obj = null;
        Unit unit = Unit.INSTANCE;
        LivePlayerActivity livePlayerActivity = this.activity;
        switch (this.kind) {
            case 0:
                PlayerControlsBinding playerControlsBinding = livePlayerActivity.binding;
                if (playerControlsBinding != null) {
                    return playerControlsBinding;
                }
                return obj;
            case 1:
                PlayerController playerController = livePlayerActivity.player;
                if (playerController != null) {
                    return Integer.valueOf(playerController.getState());
                }
                return obj;
            case 2:
                // Kinds 0 and 1 are passed as providers; each of their calls reads the activity's
                // fields at that moment, so a binding or player set later is still seen.
                LivePlayerLambda bindingProvider = new LivePlayerLambda(livePlayerActivity, 0);
                LifecycleCoroutineScope speedScope = LifecycleOwnerKt.getLifecycleScope(livePlayerActivity);
                LivePlayerLambda stateProvider = new LivePlayerLambda(livePlayerActivity, 1);
                return new DownloadSpeedTracker(livePlayerActivity, bindingProvider, speedScope, stateProvider);
            case 3:
                // Hides the controls only if they are shown; kind 4 hands this kind to ExitConfirm
                // as its callback.
                if (livePlayerActivity.controlsVisible) {
                    livePlayerActivity.setControlsVisible(false);
                }
                return unit;
            case 4:
                return new ExitConfirm(livePlayerActivity, new LivePlayerLambda(livePlayerActivity, 3));
            case 5:
                DanmakuSessionSettings danmakuSessionSettings = livePlayerActivity.session.danmaku;
                // A new config is built from the current session's danmaku settings on every call,
                // so it reflects the latest session copy.
                return new DanmakuConfig(danmakuSessionSettings.enabled, danmakuSessionSettings.opacity, danmakuSessionSettings.textSizeSp, danmakuSessionSettings.fontWeight, danmakuSessionSettings.strokeWidthPx, danmakuSessionSettings.speedLevel, danmakuSessionSettings.area, danmakuSessionSettings.laneDensity, danmakuSessionSettings.showHighLikeIcon);
            case 6:
                return Boolean.valueOf(livePlayerActivity.controlsVisible);
            case 7:
                int markerShow = LivePlayerActivity.initMarker;
                livePlayerActivity.setControlsVisible(true);
                return unit;
            case 8:
                PlayerController playerController2 = livePlayerActivity.player;
                if (playerController2 != null) {
                    // Buffering counts as playing, so wasPlaying is true if either holds before
                    // the pause; with no player, wasPlaying is left unchanged.
                    livePlayerActivity.wasPlaying = playerController2.isPlaying() || playerController2.isBuffering();
                    playerController2.pause();
                }
                return unit;
            case 9:
                int markerElapsed = LivePlayerActivity.initMarker;
                long startMs = livePlayerActivity.playStartElapsedMs;
                // Elapsed time since playStartElapsedMs, clamped to 0..2147483647; a start of 0 or
                // less means unset and gives 0. Example: start 5000 and clock 12500 give 7500.
                return startMs > 0 ? Long.valueOf(CoroutineUtils.coerceIn(SystemClock.elapsedRealtime() - startMs, 0L, 2147483647L)) : 0L;
            case 10:
                PlayerController playerController3 = livePlayerActivity.player;
                return Boolean.valueOf(playerController3 != null && playerController3.isPlaying());
            case 11:
                PlayerController playerController4 = livePlayerActivity.player;
                // Without a player the volume reads as 1.0.
                return Float.valueOf(playerController4 != null ? playerController4.getVolume() : 1.0f);
            case 12:
                // Recreate is skipped once the activity is finishing or destroyed.
                if (!livePlayerActivity.isFinishing() && !livePlayerActivity.isDestroyed()) {
                    livePlayerActivity.recreate();
                }
                return unit;
            default:
                LifecycleCoroutineScope shortcutScope = LifecycleOwnerKt.getLifecycleScope(livePlayerActivity);
                // The system long-press timeout and the activity's lifecycle scope configure the
                // shortcut state machine.
                long longPressTimeout = ViewConfiguration.getLongPressTimeout();
                return new ActionStateMachine(shortcutScope, longPressTimeout, KeyEventFunctions.IS_ORDINARY_KEY, new PlayerEventHandler(livePlayerActivity, 6), new PagerStateListener(0, livePlayerActivity, LivePlayerActivity.class, "canDispatchLiveCustomShortcut", "canDispatchLiveCustomShortcut()Z", 0, 5), KeyEventFunctions.COPY_EVENT, new ActionDispatcher(livePlayerActivity, 1));
        }
    }
}
