/*
 * Handles a two-argument callback in one of three roles, chosen by kind. Kinds 0 and 1 map a
 * chosen index to a player engine. When that engine differs from the one held in value, they
 * switch the live player or the regular player to it. The live switch restarts LivePlayerActivity
 * and carries the session settings as JSON in the intent. Any other kind records a version result
 * on a PlayerSession, stamps the time and refreshes its pages.
 */
package app.category2;

import kotlin.Unit;
import android.content.Intent;

import app.actions.CallbackAction;
import app.ijkplayer.PlayerKind;
import app.player.CardListKt;
import app.player.SessionSettingUpdater;
import app.settings2.LatestVersion;
import app.settings2.PlayerSession;
import app.settings2.SessionState;

import blbl.cat3399.feature.live.LivePlayerActivity;
import blbl.cat3399.feature.player.PlayerActivity;

import chat.ui.DanmakuSessionSettings;

import org.json.JSONObject;

public final class EngineSwitchHandler extends S3.i implements R3.p_2 {
    public final int kind;
    public final Object value;
    public final Object owner;

    public EngineSwitchHandler(int kind, Object value, Object owner) {
        super(2);
        this.kind = kind;
        this.value = value;
        this.owner = owner;
    }

    /**
     * Copies the activity's session with the new engine kind, passing the remaining arguments to
     * LiveSession.copy as shown. It then writes the engine, quality, line, failure count, bitrate,
     * danmaku and debug settings into a JSON object tagged with "v" = 1. A new LivePlayerActivity
     * is started with the same room id, title and uname plus that JSON, and the current activity
     * is finished so only the new one remains.
     */
    public static final void restartWithEngine(LivePlayerActivity livePlayerActivity, PlayerKind playerKind) {
        try {
            LiveSession session = LiveSession.copy(livePlayerActivity.session, playerKind, 0, 0, 0, false, null, false, 126);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("v", 1);
            jSONObject.put("engineKind", session.engineKind.label);
            jSONObject.put("targetQn", session.targetQn);
            jSONObject.put("lineOrder", session.lineOrder);
            jSONObject.put("originFailCount", session.originFailCount);
            jSONObject.put("highBitrateEnabled", session.highBitrateEnabled);
            DanmakuSessionSettings danmakuSessionSettings = session.danmaku;
            jSONObject.put("danmakuEnabled", danmakuSessionSettings.enabled);
            jSONObject.put("danmakuOpacity", (double) danmakuSessionSettings.opacity);
            jSONObject.put("danmakuTextSizeSp", (double) danmakuSessionSettings.textSizeSp);
            jSONObject.put("danmakuFontWeight", danmakuSessionSettings.fontWeight.code);
            jSONObject.put("danmakuStrokeWidthPx", (double) danmakuSessionSettings.strokeWidthPx);
            jSONObject.put("danmakuSpeedLevel", danmakuSessionSettings.speedLevel);
            jSONObject.put("danmakuArea", danmakuSessionSettings.area);
            jSONObject.put("danmakuLaneDensity", danmakuSessionSettings.laneDensity.label);
            jSONObject.put("debugEnabled", session.debugEnabled);
            String sessionJson = jSONObject.toString();
            Intent intent = new Intent(livePlayerActivity, (Class<?>) LivePlayerActivity.class);
            intent.putExtra("room_id", livePlayerActivity.roomId);
            intent.putExtra("title", livePlayerActivity.title);
            intent.putExtra("uname", livePlayerActivity.uname);
            intent.putExtra("engine_switch_session_json", sessionJson);
            livePlayerActivity.startActivity(intent);
            livePlayerActivity.finish();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final Object j(Object first, Object second) {
        // kind fixes the role for the life of the instance: 0 is the live player engine picker, 1
        // is the regular player engine picker, and anything else is the version-check result
        // handler.
        switch (this.kind) {
            case 0: {
                int intValue = ((Number) first).intValue();
                // Choice index 1 selects IjkPlayer; every other index, for example 0 or 2, selects
                // ExoPlayer.
                PlayerKind playerKind = intValue == 1 ? PlayerKind.IjkPlayer : PlayerKind.ExoPlayer;
                // value holds the engine currently in use, so picking the same one returns without
                // doing anything.
                if (playerKind != (PlayerKind) this.value) {
                    LivePlayerActivity livePlayerActivity = (LivePlayerActivity) this.owner;
                    // Switching to IjkPlayer is routed through P_2.post with a CallbackAction
                    // tagged 9 instead of restarting at once. Switching to ExoPlayer restarts
                    // immediately.
                    if (playerKind == PlayerKind.IjkPlayer) {
                        app.detail.load.P_2.post(livePlayerActivity, new CallbackAction(9, livePlayerActivity, playerKind));
                    } else {
                        restartWithEngine(livePlayerActivity, playerKind);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                int intValue = ((Number) first).intValue();
                PlayerKind playerKind;
                if (intValue == 1) {
                    playerKind = PlayerKind.IjkPlayer;
                } else {
                    playerKind = PlayerKind.ExoPlayer;
                }
                if (playerKind != (PlayerKind) this.value) {
                    PlayerActivity playerActivity = (PlayerActivity) this.owner;
                    if (playerKind == PlayerKind.IjkPlayer) {
                        // As in the live case, IjkPlayer goes through P_2.post, here with tag 11,
                        // while ExoPlayer calls switchEngine directly with the three
                        // SessionSettingUpdater hooks.
                        app.detail.load.P_2.post(playerActivity, new CallbackAction(11, playerActivity, playerKind));
                    } else {
                        CardListKt.switchEngine(playerActivity, playerKind, SessionSettingUpdater.applySessionSettings, SessionSettingUpdater.applyPlaybackSetting, SessionSettingUpdater.launchPlayerWithSession, false);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // Here first is a version string and second a boolean flag.
                String latestVersion = (String) first;
                boolean booleanValue = (Boolean) second;
                PlayerSession playerSession = (PlayerSession) this.owner;
                // The strategy is replaced by a LatestVersion only when the flag is false and
                // value is null. Otherwise the existing strategy is kept.
                if (!booleanValue && (String) this.value == null) {
                    SessionState state = playerSession.state;
                    state.strategy = new LatestVersion(latestVersion);
                }
                // The timestamp update and page refresh happen in every case, including when the
                // strategy was left unchanged.
                playerSession.state.lastTimestamp = System.currentTimeMillis();
                playerSession.getPages().refresh();
                return Unit.INSTANCE;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast checks nothing and the original throwable
        // propagates as is. The RuntimeException return type only lets callers write throw
        // rethrow(th) so the compiler sees the path end.
        throw (T) thrown;
    }
}
