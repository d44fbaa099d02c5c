/*
 * Groups thirty stateless two-argument operations behind one class, each chosen by the kind held
 * in a shared static instance. Each of ten settings has three instances. The Session one returns a
 * copy of a settings snapshot with that value replaced, the Pref one writes the value through
 * AppSettings or its SharedPreferences, and the Activity one applies it to a running
 * PlayerActivity. j casts the receiver and argument to the types its kind expects. Kind numbers do
 * not always follow the groups; for example, debugSession is 10, between the danmaku text size
 * kinds.
 */
package app.player;

import kotlin.Unit;
import blbl.cat3399.feature.player.PlayerActivity;
import chat.ui.DanmakuSessionSettings;
import app.ijkplayer.PlayerController;
import app.settings.AppSettings;
import util.FloatHashing;

public final class PlayerSettingSetter extends S3.i implements R3.p_2 {
    /**
     * Each instance holds no state but its kind, so one shared object can serve every caller.
     */
    public static final PlayerSettingSetter textSession = new PlayerSettingSetter(2, 0);
    public static final PlayerSettingSetter textPref = new PlayerSettingSetter(2, 1);
    public static final PlayerSettingSetter textActivity = new PlayerSettingSetter(2, 2);
    public static final PlayerSettingSetter floatSession = new PlayerSettingSetter(2, 3);
    public static final PlayerSettingSetter floatPref = new PlayerSettingSetter(2, 4);
    public static final PlayerSettingSetter floatActivity = new PlayerSettingSetter(2, 5);
    public static final PlayerSettingSetter danmakuOpacitySession = new PlayerSettingSetter(2, 6);
    public static final PlayerSettingSetter danmakuOpacityPref = new PlayerSettingSetter(2, 7);
    public static final PlayerSettingSetter danmakuOpacityActivity = new PlayerSettingSetter(2, 8);
    public static final PlayerSettingSetter danmakuTextSizeSession = new PlayerSettingSetter(2, 9);
    public static final PlayerSettingSetter debugSession = new PlayerSettingSetter(2, 10);
    public static final PlayerSettingSetter danmakuTextSizePref = new PlayerSettingSetter(2, 11);
    public static final PlayerSettingSetter danmakuTextSizeActivity = new PlayerSettingSetter(2, 12);
    public static final PlayerSettingSetter danmakuSpeedSession = new PlayerSettingSetter(2, 13);
    public static final PlayerSettingSetter danmakuSpeedPref = new PlayerSettingSetter(2, 14);
    public static final PlayerSettingSetter danmakuSpeedActivity = new PlayerSettingSetter(2, 15);
    public static final PlayerSettingSetter danmakuFloatSession = new PlayerSettingSetter(2, 16);
    public static final PlayerSettingSetter danmakuFloatPref = new PlayerSettingSetter(2, 17);
    public static final PlayerSettingSetter danmakuFloatActivity = new PlayerSettingSetter(2, 18);
    public static final PlayerSettingSetter debugPref = new PlayerSettingSetter(2, 19);
    public static final PlayerSettingSetter debugActivity = new PlayerSettingSetter(2, 20);
    public static final PlayerSettingSetter bottomProgressSession = new PlayerSettingSetter(2, 21);
    public static final PlayerSettingSetter bottomProgressPref = new PlayerSettingSetter(2, 22);
    public static final PlayerSettingSetter bottomProgressActivity = new PlayerSettingSetter(2, 23);
    public static final PlayerSettingSetter speedSession = new PlayerSettingSetter(2, 24);
    public static final PlayerSettingSetter speedPref = new PlayerSettingSetter(2, 25);
    public static final PlayerSettingSetter speedActivity = new PlayerSettingSetter(2, 26);
    public static final PlayerSettingSetter danmakuEnabledSession = new PlayerSettingSetter(2, 27);
    public static final PlayerSettingSetter danmakuEnabledPref = new PlayerSettingSetter(2, 28);
    public static final PlayerSettingSetter danmakuEnabledActivity = new PlayerSettingSetter(2, 29);
    /**
     * Picks the branch of j. The static instances use 0 to 29, and any other value falls into the
     * default branch, the danmakuEnabledActivity one.
     */
    public final int kind;

    /**
     * Every instance here passes 2 as arity, matching the two parameters of j.
     */
    public PlayerSettingSetter(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    /**
     * Returns the copy for Session kinds and Unit.INSTANCE for the rest. A receiver or argument of
     * the wrong type throws ClassCastException, and a null argument for numeric or boolean kinds
     * throws NullPointerException on unboxing.
     */
    @Override
    public final Object j(Object receiver, Object argument) {
        switch (this.kind) {
            // Mask 1048573 is 2^20 − 1 with only bit 1 (value 2) cleared, and bit 1 is the slot of
            // the string argument among the twenty values passed.
            case 0: { // textSession
                // applyToSession
                return PlayerSessionSettings.copy((PlayerSessionSettings) receiver, 0.0f, (String) argument, false, 0, 0, 0, 0, 0, 0, null, false, null, 0.0f, 0.0f, 0.0f, null, false, null, false, null, 1048573);
            }
            // Persists through an AppSettings setter, not a raw key as the opacity, text size and
            // speed kinds do.
            case 1: { // textPref
                // persistValue
                ((AppSettings) receiver).setPreferredCodec((String) argument);
                return Unit.INSTANCE;
            }
            // A change to this text setting restarts playback through reloadPlayback instead of
            // adjusting the running player.
            case 2: {// textActivity
                // applyActivityTextSetting
                PlayerActivity.reloadPlayback((PlayerActivity) receiver, false, null, 14);
                return Unit.INSTANCE;
            }
            // Mask 1044479 clears only bit 12 (4096), the slot that holds the float argument.
            case 3: { // floatSession
                // applyToSession
                return PlayerSessionSettings.copy((PlayerSessionSettings) receiver, 0.0f, null, false, 0, 0, 0, 0, 0, 0, null, false, null, ((Number) argument).floatValue(), 0.0f, 0.0f, null, false, null, false, null, 1044479);
            }
            // Saved through setSubtitleTextSizeSp on the AppSettings receiver.
            case 4: {// floatPref
                // persistValue
                ((AppSettings) receiver).setSubtitleTextSizeSp(((Number) argument).floatValue());
                return Unit.INSTANCE;
            }
            // Unboxing makes a non-Number argument fail here; the value itself is discarded, and
            // applyFloatSetting receives only the activity.
            case 5: {// floatActivity
                ((Number) argument).floatValue();
                PlayerSettingEffects.applyFloatSetting((PlayerActivity) receiver);
                return Unit.INSTANCE;
            }
            // DanmakuSessionSettings.copy takes seventeen values. Mask 131069 is 2^17 − 1 less 2,
            // clearing bit 1 where the opacity goes. The later danmaku masks clear bits 2, 5, 6
            // and 0 in the same way.
            case 6: {// danmakuOpacitySession
                // applyToSession
                return DanmakuSessionSettings.copy((DanmakuSessionSettings) receiver, false, ((Number) argument).floatValue(), 0.0f, null, 0, 0, 0.0f, null, false, false, false, 0, false, false, false, false, false, 131069);
            }
            // apply() updates the preferences in memory at once and writes to disk in the
            // background. The key strings here and in the other Pref kinds name the stored values,
            // so renaming one leaves saved values under the old key.
            case 7: {// danmakuOpacityPref
                // persistValue
                ((AppSettings) receiver).prefs.edit().putFloat("danmaku_opacity", ((Number) argument).floatValue()).apply();
                return Unit.INSTANCE;
            }
            // Only schedules a redraw of danmakuView; the new value is not handed to it.
            case 8: {// danmakuOpacityActivity
                // applyLiveDanmakuSetting
                ((Number) argument).floatValue();
                ((PlayerActivity) receiver).getBinding().danmakuView.invalidate();
                return Unit.INSTANCE;
            }
            case 9: {// danmakuTextSizeSession
                // applyToSession
                return DanmakuSessionSettings.copy((DanmakuSessionSettings) receiver, false, 0.0f, ((Number) argument).floatValue(), null, 0, 0, 0.0f, null, false, false, false, 0, false, false, false, false, false, 131067);
            }
            // Mask 786431 clears only bit 18 (262144), the slot of the boolean argument.
            case 10: {// debugSession
                // applyToSession
                return PlayerSessionSettings.copy((PlayerSessionSettings) receiver, 0.0f, null, false, 0, 0, 0, 0, 0, 0, null, false, null, 0.0f, 0.0f, 0.0f, null, false, null, ((Boolean) argument).booleanValue(), null, 786431);
            }
            case 11: {// danmakuTextSizePref
                // persistValue
                ((AppSettings) receiver).prefs.edit().putFloat("danmaku_text_size_sp", ((Number) argument).floatValue()).apply();
                return Unit.INSTANCE;
            }
            case 12: {// danmakuTextSizeActivity
                // applyLiveDanmakuSetting
                ((Number) argument).floatValue();
                ((PlayerActivity) receiver).getBinding().danmakuView.invalidate();
                return Unit.INSTANCE;
            }
            // Speed is read with intValue, so a fractional Number is cut toward zero: 2.7 becomes
            // 2.
            case 13: {// danmakuSpeedSession
                // applyToSession
                return DanmakuSessionSettings.copy((DanmakuSessionSettings) receiver, false, 0.0f, 0.0f, null, 0, ((Number) argument).intValue(), 0.0f, null, false, false, false, 0, false, false, false, false, false, 131039);
            }
            // Stored as an int, matching the intValue read in the Session kind.
            case 14: {// danmakuSpeedPref
                // persistValue
                ((AppSettings) receiver).prefs.edit().putInt("danmaku_speed", ((Number) argument).intValue()).apply();
                return Unit.INSTANCE;
            }
            case 15: {// danmakuSpeedActivity
                // applyLiveDanmakuSetting
                ((Number) argument).intValue();
                ((PlayerActivity) receiver).getBinding().danmakuView.invalidate();
                return Unit.INSTANCE;
            }
            case 16: {// danmakuFloatSession
                // applyToSession
                return DanmakuSessionSettings.copy((DanmakuSessionSettings) receiver, false, 0.0f, 0.0f, null, 0, 0, ((Number) argument).floatValue(), null, false, false, false, 0, false, false, false, false, false, 131007);
            }
            // Saved through setDanmakuArea instead of a raw preference key.
            case 17: {// danmakuFloatPref
                // persistValue
                ((AppSettings) receiver).setDanmakuArea(((Number) argument).floatValue());
                return Unit.INSTANCE;
            }
            case 18: {// danmakuFloatActivity
                // applyLiveDanmakuSetting
                ((Number) argument).floatValue();
                ((PlayerActivity) receiver).getBinding().danmakuView.invalidate();
                return Unit.INSTANCE;
            }
            // The boolean goes through FloatHashing.putBoolean with the receiver's preferences and
            // the "player_debug_enabled" key.
            case 19: {// debugPref
                // persistFlag
                FloatHashing.putBoolean(((AppSettings) receiver).prefs, "player_debug_enabled", ((Boolean) argument).booleanValue());
                return Unit.INSTANCE;
            }
            // The flag is unboxed only for its type check; applyDebugEnabled receives only the
            // activity.
            case 20: {// debugActivity
                // applyActivityFlagSetting
                ((Boolean) argument).booleanValue();
                PlayerSettingEffects.applyDebugEnabled((PlayerActivity) receiver);
                return Unit.INSTANCE;
            }
            // Mask 983039 clears only bit 16 (65536), the slot of the boolean argument.
            case 21: {// bottomProgressSession
                // applyToSession
                return PlayerSessionSettings.copy((PlayerSessionSettings) receiver, 0.0f, null, false, 0, 0, 0, 0, 0, 0, null, false, null, 0.0f, 0.0f, 0.0f, null, ((Boolean) argument).booleanValue(), null, false, null, 983039);
            }
            case 22: {// bottomProgressPref
                // persistFlag
                FloatHashing.putBoolean(((AppSettings) receiver).prefs, "player_persistent_bottom_progress", ((Boolean) argument).booleanValue());
                return Unit.INSTANCE;
            }
            case 23: {// bottomProgressActivity
                // applyActivityFlagSetting
                ((Boolean) argument).booleanValue();
                PlayerSettingEffects.applyBottomProgress((PlayerActivity) receiver);
                return Unit.INSTANCE;
            }
            // Mask 1048574 clears only bit 0, so the speed lands in the first value slot.
            case 24: { // speedSession
                 // applyToSession
                return PlayerSessionSettings.copy((PlayerSessionSettings) receiver, ((Number) argument).floatValue(), null, false, 0, 0, 0, 0, 0, 0, null, false, null, 0.0f, 0.0f, 0.0f, null, false, null, false, null, 1048574);
            }
            case 25: { // speedPref
                // persistValue
                ((AppSettings) receiver).prefs.edit().putFloat("player_speed", ((Number) argument).floatValue()).apply();
                return Unit.INSTANCE;
            }
            // With no player attached the call changes nothing and still returns Unit.
            case 26: { // speedActivity
                PlayerActivity activity = (PlayerActivity) receiver;
                float speed = ((Number) argument).floatValue();
                PlayerController player = activity.player;
                if (player != null) {
                    player.setSpeed(speed);
                }
                return Unit.INSTANCE;
            }
            // Mask 131070 clears only bit 0, the slot of the enabled flag.
            case 27: { // danmakuEnabledSession
                // applyToSession
                return DanmakuSessionSettings.copy((DanmakuSessionSettings) receiver, ((Boolean) argument).booleanValue(), 0.0f, 0.0f, null, 0, 0, 0.0f, null, false, false, false, 0, false, false, false, false, false, 131070);
            }
            case 28: { // danmakuEnabledPref
                // persistFlag
                FloatHashing.putBoolean(((AppSettings) receiver).prefs, "danmaku_enabled", ((Boolean) argument).booleanValue());
                return Unit.INSTANCE;
            }
            // Handles kind 29 and any kind not listed above. It redraws danmakuView first, then
            // calls applyDanmakuEnabled.
            default: { // danmakuEnabledActivity
                PlayerActivity activity = (PlayerActivity) receiver;
                boolean enabled = ((Boolean) argument).booleanValue();
                activity.getBinding().danmakuView.invalidate();
                activity.applyDanmakuEnabled();
                // Only enabling re-syncs. The danmaku goes to the player's current position passed
                // through k0.c_2.g with 0L, or to 0 when there is no player. Disabling just
                // redraws and applies.
                if (enabled) {
                    PlayerController player = activity.player;
                    activity.syncDanmakuTo(player != null ? k0.c_2.g(player.getCurrentPosition(), 0L) : 0L, true);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
