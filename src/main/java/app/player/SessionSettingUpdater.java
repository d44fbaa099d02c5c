/*
 * Builds the two-argument callbacks that a player screen uses when a setting changes, all in one
 * Kotlin Lambda class whose kind field picks the branch in invoke. Some kinds return a new
 * PlayerSessionSettings or DanmakuSessionSettings with one field taken from the second argument.
 * Some write a boolean, label or code into AppSettings, and some redraw part of a PlayerActivity.
 * One kind relaunches PlayerActivity with a chosen PlayerKind, passing the whole session as JSON
 * plus the playback position and play state through Intent extras. Arguments are cast to the types
 * each kind expects, so a mismatched pair fails with ClassCastException.
 */
package app.player;

import app.ijkplayer.PlayerController;
import android.content.Intent;

import app.ijkplayer.PlayerKind;
import app.settings.AppSettings;

import blbl.cat3399.feature.player.PlayerActivity;

import chat.ui.DanmakuSessionSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

import util.FloatHashing;

import util.MathUtils;

/**
 * Extends Lambda with arity 2 so each instance can be handed to Kotlin code as a Function2; the
 * behaviour is entirely in the switch on kind.
 */
public final class SessionSettingUpdater extends Lambda implements Function2 {
    /**
     * The shared instances differ only in kind, 0 through 29, and hold no other state, so one
     * instance can serve every call; what an instance does follows its kind, not its field name.
     */
    public static final SessionSettingUpdater applySessionSettings = new SessionSettingUpdater(2, 0);
    public static final SessionSettingUpdater applyPlaybackSetting = new SessionSettingUpdater(2, 1);
    public static final SessionSettingUpdater launchPlayerWithSession = new SessionSettingUpdater(2, 2);
    public static final SessionSettingUpdater setSeamlessQualitySwitch = new SessionSettingUpdater(2, 3);
    public static final SessionSettingUpdater setSubtitleEnabledDefault = new SessionSettingUpdater(2, 4);
    public static final SessionSettingUpdater setDanmakuReloadFlagOne = new SessionSettingUpdater(2, 5);
    public static final SessionSettingUpdater setDanmakuAllowTop = new SessionSettingUpdater(2, 6);
    public static final SessionSettingUpdater setDanmakuReloadFlagTwo = new SessionSettingUpdater(2, 7);
    public static final SessionSettingUpdater setDanmakuAllowBottom = new SessionSettingUpdater(2, 8);
    public static final SessionSettingUpdater setDanmakuReloadFlagThree = new SessionSettingUpdater(2, 9);
    public static final SessionSettingUpdater setDanmakuAllowColor = new SessionSettingUpdater(2, 10);
    public static final SessionSettingUpdater setDanmakuReloadFlagFour = new SessionSettingUpdater(2, 11);
    public static final SessionSettingUpdater setDanmakuAllowSpecial = new SessionSettingUpdater(2, 12);
    public static final SessionSettingUpdater setSessionFlagA = new SessionSettingUpdater(2, 13);
    public static final SessionSettingUpdater setPlayerDebugEnabled = new SessionSettingUpdater(2, 14);
    public static final SessionSettingUpdater setDanmakuReloadFlagFive = new SessionSettingUpdater(2, 15);
    public static final SessionSettingUpdater toggleDebugOverlay = new SessionSettingUpdater(2, 16);
    public static final SessionSettingUpdater setSessionFlagB = new SessionSettingUpdater(2, 17);
    public static final SessionSettingUpdater setPersistentBottomProgress = new SessionSettingUpdater(2, 18);
    public static final SessionSettingUpdater toggleSessionOverlay = new SessionSettingUpdater(2, 19);
    public static final SessionSettingUpdater setDanmakuFollowBiliShield = new SessionSettingUpdater(2, 20);
    public static final SessionSettingUpdater setDanmakuSettingFlag = new SessionSettingUpdater(2, 21);
    public static final SessionSettingUpdater setDanmakuShowHighLikeIcon = new SessionSettingUpdater(2, 22);
    public static final SessionSettingUpdater refreshDanmakuView = new SessionSettingUpdater(2, 23);
    public static final SessionSettingUpdater setDanmakuReloadFlagSix = new SessionSettingUpdater(2, 24);
    public static final SessionSettingUpdater setDanmakuAiEnabled = new SessionSettingUpdater(2, 25);
    public static final SessionSettingUpdater setDanmakuScrollAllowed = new SessionSettingUpdater(2, 26);
    public static final SessionSettingUpdater setDanmakuAllowScroll = new SessionSettingUpdater(2, 27);
    public static final SessionSettingUpdater applySessionSettingsWithHelper = new SessionSettingUpdater(2, 28);
    public static final SessionSettingUpdater applyPlayerSettingAlt = new SessionSettingUpdater(2, 29);
    /**
     * Selects the branch in invoke; kinds 0–28 have their own case, and every other value, 29
     * included, runs the default case.
     */
    public final int kind;

    /**
     * arity is forwarded to Lambda and is 2 for every shared instance, matching invoke's two
     * parameters.
     */
    public SessionSettingUpdater(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
	public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                // Puts p1 in the PlayerKind slot. The mask 524287 is 2^19−1: bits 0–18 are set and
                // bit 19 is clear, and bit 19 belongs to the twentieth value argument, the slot
                // holding p1; the zeros and nulls sit in slots whose bits are set. Every copy case
                // below follows this pattern, with one clear bit.
                return PlayerSessionSettings.copy((PlayerSessionSettings) p0, 0.0f, null, false, 0, 0, 0, 0, 0, 0, null, false, null, 0.0f, 0.0f, 0.0f, null, false, null, false, (PlayerKind) p1, 524287);
            }
            case 1: {
                ((AppSettings) p0).setPlayerEngine(((PlayerKind) p1).getLabel());
                return Unit.INSTANCE;
            }
            case 2: {
                PlayerActivity playerActivity = (PlayerActivity) p0;
                PlayerKind playerKind = (PlayerKind) p1;
                PlayerController player = playerActivity.player;
                // With no player there is no position to resume, so nothing is relaunched.
                if (player == null) {
                    return Unit.INSTANCE;
                }
                // The position goes through MathUtils.atLeast with 0 before it is sent as the
                // resume position.
                long positionMs = MathUtils.atLeast(player.getCurrentPosition(), 0L);
                boolean playWhenReady = player.getPlayWhenReady();
                // The session handed to the new activity is the current one with only the
                // PlayerKind slot swapped, using the same mask as kind 0.
                PlayerSessionSettings sessionSettings = PlayerSessionSettings.copy(playerActivity.currentSessionSettings(), 0.0f, null, false, 0, 0, 0, 0, 0, 0, null, false, null, 0.0f, 0.0f, 0.0f, null, false, null, false, playerKind, 524287);
                JSONObject jsonObject = new JSONObject();
                String sessionJson;
                // JSONObject.put declares JSONException; it is passed on unchecked
                try {
                    // Writes a format version of 1 ahead of the fields.
                    jsonObject.put("v", 1);
                    // Numeric puts go through put(String, double), which throws JSONException for
                    // NaN or infinite values, such as a NaN speed.
                    jsonObject.put("playbackSpeed", sessionSettings.playbackSpeed);
                    jsonObject.put("preferCodec", sessionSettings.preferCodec);
                    jsonObject.put("seamlessQualitySwitchEnabled", sessionSettings.seamlessQualitySwitchEnabled);
                    jsonObject.put("preferAudioId", sessionSettings.preferAudioId);
                    jsonObject.put("targetAudioId", sessionSettings.targetAudioId);
                    jsonObject.put("preferredQn", sessionSettings.preferredQn);
                    jsonObject.put("targetQn", sessionSettings.targetQn);
                    Object object = sessionSettings.playbackModeOverride;
                    // org.json's put removes the key when the value is null, so JSONObject.NULL is
                    // stored instead to keep the key present with an explicit null.
                    if (object == null) {
                        object = JSONObject.NULL;
                    }
                    jsonObject.put("playbackModeOverride", object);
                    jsonObject.put("subtitleEnabled", sessionSettings.subtitleEnabled);
                    Object object2 = sessionSettings.subtitleLangOverride;
                    if (object2 == null) {
                        object2 = JSONObject.NULL;
                    }
                    jsonObject.put("subtitleLangOverride", object2);
                    jsonObject.put("subtitleTextSizeSp", sessionSettings.subtitleTextSizeSp);
                    jsonObject.put("subtitleBottomPaddingFraction", sessionSettings.subtitleBottomPaddingFraction);
                    jsonObject.put("subtitleBackgroundOpacity", sessionSettings.subtitleBackgroundOpacity);
                    // The level, font weight and lane density are written through their code or
                    // label fields rather than as objects.
                    jsonObject.put("audioBalanceLevel", sessionSettings.audioBalanceLevel.code);
                    jsonObject.put("persistentBottomProgressEnabled", sessionSettings.persistentBottomProgressEnabled);
                    DanmakuSessionSettings danmaku = sessionSettings.danmaku;
                    jsonObject.put("danmakuEnabled", danmaku.enabled);
                    jsonObject.put("danmakuOpacity", danmaku.opacity);
                    jsonObject.put("danmakuTextSizeSp", danmaku.textSizeSp);
                    jsonObject.put("danmakuFontWeight", danmaku.fontWeight.code);
                    jsonObject.put("danmakuStrokeWidthPx", danmaku.strokeWidthPx);
                    jsonObject.put("danmakuSpeedLevel", danmaku.speedLevel);
                    jsonObject.put("danmakuArea", danmaku.area);
                    jsonObject.put("danmakuLaneDensity", danmaku.laneDensity.label);
                    jsonObject.put("danmakuShowHighLikeIcon", danmaku.showHighLikeIcon);
                    jsonObject.put("debugEnabled", sessionSettings.debugEnabled);
                    jsonObject.put("engineKind", sessionSettings.engineKind.getLabel());
                    sessionJson = jsonObject.toString();
                } catch (JSONException e) {
                    // sneakyThrow never returns; writing throw here only tells Java's
                    // definite-assignment rules that sessionJson is set on every path that
                    // continues.
                    throw sneakyThrow(e);
                }
                // An explicit intent for PlayerActivity itself, so a new instance of this same
                // screen is started.
                Intent intent = new Intent(playerActivity, PlayerActivity.class);
                String bvid = playerActivity.currentBvid;
                // The current bvid wins. Otherwise the bvid this activity was launched with is
                // reused if it is non-blank, and no extra is set when both are blank or missing.
                if (!StringsKt.isBlank(bvid)) {
                    intent.putExtra("bvid", bvid);
                } else {
                    String stringExtra = playerActivity.getIntent().getStringExtra("bvid");
                    if (StringsKt.isBlank(stringExtra != null ? stringExtra : "")) {
                        stringExtra = null;
                    }
                    if (stringExtra != null) {
                        intent.putExtra("bvid", stringExtra);
                    }
                }
                long cid = playerActivity.currentCid;
                // Example: a currentCid of 0 with a launch extra of 123 gives cid 123; if both are
                // 0, or the extra is absent (read as -1), the cid extra is left out.
                if (cid > 0) {
                    intent.putExtra("cid", cid);
                } else {
                    long longExtra = playerActivity.getIntent().getLongExtra("cid", -1L);
                    if (longExtra > 0) {
                        intent.putExtra("cid", longExtra);
                    }
                }
                // A null or non-positive ep_id or aid leaves the extra unset.
                Long epId = playerActivity.currentEpId;
                if (epId != null) {
                    if (epId.longValue() <= 0) {
                        epId = null;
                    }
                    if (epId != null) {
                        intent.putExtra("ep_id", epId.longValue());
                    }
                }
                Long aid = playerActivity.currentAid;
                if (aid != null) {
                    if (aid.longValue() <= 0) {
                        aid = null;
                    }
                    if (aid != null) {
                        intent.putExtra("aid", aid.longValue());
                    }
                }
                String playlistToken = playerActivity.playlistToken;
                if (playlistToken != null) {
                    // A blank token is treated like a missing one and is not forwarded.
                    if (StringsKt.isBlank(playlistToken)) {
                        playlistToken = null;
                    }
                    if (playlistToken != null) {
                        intent.putExtra("playlist_token", playlistToken);
                    }
                }
                int playlistIndex = playerActivity.playlistIndex;
                // Only non-negative indexes are forwarded; a value such as -1 leaves
                // playlist_index out.
                Integer index = playlistIndex >= 0 ? Integer.valueOf(playlistIndex) : null;
                if (index != null) {
                    intent.putExtra("playlist_index", index.intValue());
                }
                // The resume position in ms, whether playback should run, and the session JSON are
                // what the new instance gets beyond the content ids.
                intent.putExtra("engine_switch_resume_position_ms", positionMs);
                intent.putExtra("engine_switch_resume_play_when_ready", playWhenReady);
                intent.putExtra("engine_switch_session_json", sessionJson);
                // startActivity comes before finish, so the replacement is already requested when
                // this activity closes.
                playerActivity.startActivity(intent);
                playerActivity.finish();
                return Unit.INSTANCE;
            }
            case 3: {
                // Puts p1 in the eleventh slot; 1047551 is 2^20−1 with only bit 10 clear, the bit
                // for that slot.
                return PlayerSessionSettings.copy((PlayerSessionSettings) p0, 0.0f, null, false, 0, 0, 0, 0, 0, 0, null, ((Boolean) p1).booleanValue(), null, 0.0f, 0.0f, 0.0f, null, false, null, false, null, 1047551);
            }
            case 4: {
                // Persists the value under its preference key with FloatHashing.putBoolean on the
                // AppSettings prefs; the other preference kinds use the same call with their own
                // key.
                FloatHashing.putBoolean(((AppSettings) p0).prefs, "subtitle_enabled_default", ((Boolean) p1).booleanValue());
                return Unit.INSTANCE;
            }
            case 5: {
                // DanmakuSessionSettings.copy takes 17 values. 122879 is 2^17−1 minus 8192, so
                // only bit 13 is clear, for the fourteenth slot where p1 sits. Kinds 7, 9 and 11
                // move p1 to bits 14, 15 and 16 (masks 114687, 98303 and 65535).
                return DanmakuSessionSettings.copy((DanmakuSessionSettings) p0, false, 0.0f, 0.0f, null, 0, 0, 0.0f, null, false, false, false, 0, false, ((Boolean) p1).booleanValue(), false, false, false, 122879);
            }
            case 6: {
                FloatHashing.putBoolean(((AppSettings) p0).prefs, "danmaku_allow_top", ((Boolean) p1).booleanValue());
                return Unit.INSTANCE;
            }
            case 7: {
                return DanmakuSessionSettings.copy((DanmakuSessionSettings) p0, false, 0.0f, 0.0f, null, 0, 0, 0.0f, null, false, false, false, 0, false, false, ((Boolean) p1).booleanValue(), false, false, 114687);
            }
            case 8: {
                FloatHashing.putBoolean(((AppSettings) p0).prefs, "danmaku_allow_bottom", ((Boolean) p1).booleanValue());
                return Unit.INSTANCE;
            }
            case 9: {
                return DanmakuSessionSettings.copy((DanmakuSessionSettings) p0, false, 0.0f, 0.0f, null, 0, 0, 0.0f, null, false, false, false, 0, false, false, false, ((Boolean) p1).booleanValue(), false, 98303);
            }
            case 10: {
                FloatHashing.putBoolean(((AppSettings) p0).prefs, "danmaku_allow_color", ((Boolean) p1).booleanValue());
                return Unit.INSTANCE;
            }
            case 11: {
                return DanmakuSessionSettings.copy((DanmakuSessionSettings) p0, false, 0.0f, 0.0f, null, 0, 0, 0.0f, null, false, false, false, 0, false, false, false, false, ((Boolean) p1).booleanValue(), 65535);
            }
            case 12: {
                FloatHashing.putBoolean(((AppSettings) p0).prefs, "danmaku_allow_special", ((Boolean) p1).booleanValue());
                return Unit.INSTANCE;
            }
            case 13: {
                // 786431 is 2^20−1 minus 2^18, leaving only bit 18 clear, for the nineteenth slot
                // that holds p1.
                return PlayerSessionSettings.copy((PlayerSessionSettings) p0, 0.0f, null, false, 0, 0, 0, 0, 0, 0, null, false, null, 0.0f, 0.0f, 0.0f, null, false, null, ((Boolean) p1).booleanValue(), null, 786431);
            }
            case 14: {
                FloatHashing.putBoolean(((AppSettings) p0).prefs, "player_debug_enabled", ((Boolean) p1).booleanValue());
                return Unit.INSTANCE;
            }
            case 15: {
                // 130815 is 2^17−1 minus 256: bit 8 is clear and p1 is in the ninth slot.
                return DanmakuSessionSettings.copy((DanmakuSessionSettings) p0, false, 0.0f, 0.0f, null, 0, 0, 0.0f, null, ((Boolean) p1).booleanValue(), false, false, 0, false, false, false, false, false, 130815);
            }
            case 16: {
                // Redraws through PlayerActivityActions.refreshDebugOverlay on the activity passed
                // as p0.
                PlayerActivityActions.refreshDebugOverlay((PlayerActivity) p0);
                return Unit.INSTANCE;
            }
            case 17: {
                // 983039 leaves only bit 16 clear, for the seventeenth slot, where p1 goes.
                return PlayerSessionSettings.copy((PlayerSessionSettings) p0, 0.0f, null, false, 0, 0, 0, 0, 0, 0, null, false, null, 0.0f, 0.0f, 0.0f, null, ((Boolean) p1).booleanValue(), null, false, null, 983039);
            }
            case 18: {
                FloatHashing.putBoolean(((AppSettings) p0).prefs, "player_persistent_bottom_progress", ((Boolean) p1).booleanValue());
                return Unit.INSTANCE;
            }
            case 19: {
                // Calls PlayerActivityActions.refreshBottomProgress on the activity in p0.
                PlayerActivityActions.refreshBottomProgress((PlayerActivity) p0);
                return Unit.INSTANCE;
            }
            case 20: {
                FloatHashing.putBoolean(((AppSettings) p0).prefs, "danmaku_follow_bili_shield", ((Boolean) p1).booleanValue());
                return Unit.INSTANCE;
            }
            case 21: {
                // 130559 clears only bit 9, for the tenth slot holding p1.
                return DanmakuSessionSettings.copy((DanmakuSessionSettings) p0, false, 0.0f, 0.0f, null, 0, 0, 0.0f, null, false, ((Boolean) p1).booleanValue(), false, 0, false, false, false, false, false, 130559);
            }
            case 22: {
                FloatHashing.putBoolean(((AppSettings) p0).prefs, "danmaku_show_high_like_icon", ((Boolean) p1).booleanValue());
                return Unit.INSTANCE;
            }
            case 23: {
                ((Boolean) p1).booleanValue();
                ((PlayerActivity) p0).getBinding().danmakuView.invalidate();
                return Unit.INSTANCE;
            }
            case 24: {
                // 130047 clears only bit 10, for the eleventh slot.
                return DanmakuSessionSettings.copy((DanmakuSessionSettings) p0, false, 0.0f, 0.0f, null, 0, 0, 0.0f, null, false, false, ((Boolean) p1).booleanValue(), 0, false, false, false, false, false, 130047);
            }
            case 25: {
                FloatHashing.putBoolean(((AppSettings) p0).prefs, "danmaku_ai_enabled", ((Boolean) p1).booleanValue());
                return Unit.INSTANCE;
            }
            case 26: {
                // 126975 clears only bit 12 (4096), for the thirteenth slot.
                return DanmakuSessionSettings.copy((DanmakuSessionSettings) p0, false, 0.0f, 0.0f, null, 0, 0, 0.0f, null, false, false, false, 0, ((Boolean) p1).booleanValue(), false, false, false, false, 126975);
            }
            case 27: {
                FloatHashing.putBoolean(((AppSettings) p0).prefs, "danmaku_allow_scroll", ((Boolean) p1).booleanValue());
                return Unit.INSTANCE;
            }
            case 28: {
                // Here p1 is a Level and lands in the sixteenth slot; 1015807 is 2^20−1 minus
                // 2^15, so bit 15 is the only clear bit.
                return PlayerSessionSettings.copy((PlayerSessionSettings) p0, 0.0f, null, false, 0, 0, 0, 0, 0, 0, null, false, null, 0.0f, 0.0f, 0.0f, (Level) p1, false, null, false, null, 1015807);
            }
            default: {
                ((AppSettings) p0).setAudioBalance(((Level) p1).code);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Rethrows any Throwable without declaring it. At a call such as throw sneakyThrow(e), T is
     * inferred as an unchecked type and the cast to T is erased, so a checked JSONException passes
     * through unchanged. The RuntimeException return type exists only so callers can write throw;
     * the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
