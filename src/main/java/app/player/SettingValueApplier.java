/*
 * Packs 30 two-argument setting callbacks into one function class, and the int id chosen at
 * construction picks the branch of invoke that runs. Each branch takes a receiver and a new value
 * and does one of three things. It returns a copy of an immutable session-settings object with one
 * field replaced, writes the value into AppSettings, or acts on a live PlayerActivity by redrawing
 * danmaku, resetting danmaku, restarting the player or changing audio balance. For most danmaku
 * settings the static instances come in threes: a session copy, a persisted write and a view
 * redraw. Calls share no state.
 */
package app.player;

import app.actions.ToastHelper;
import app.ijkplayer.HttpStatsRecorder;
import app.ijkplayer.LoudnessLimiter;
import app.ijkplayer.PlayerController;
import app.ijkplayer.StreamUtilsKt;
import app.settings.AppSettings;
import blbl.cat3399.feature.player.PlayerActivity;
import chat.ui.DanmakuSessionSettings;
import chat.ui.LaneDensity;
import chat.ui.TextStyleOption;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import util.CoroutineUtils;

public final class SettingValueApplier extends Lambda implements Function2 {
    /**
     * Every static instance passes 2 to Lambda as the arity, which matches invoke's two arguments,
     * and the second number is the branch id. So danmakuScale runs case 7, and playerSpeed, with
     * id 29, falls through to the default branch.
     */
    public static final SettingValueApplier playerSpeed = new SettingValueApplier(2, 29);
    public static final SettingValueApplier sessionSpeedValue = new SettingValueApplier(2, 28);
    public static final SettingValueApplier danmakuTextSizeSetting = new SettingValueApplier(2, 26);
    public static final SettingValueApplier danmakuTextSizeValue = new SettingValueApplier(2, 25);
    public static final SettingValueApplier invalidateAfterLaneDensity = new SettingValueApplier(2, 24);
    public static final SettingValueApplier danmakuLaneDensitySetting = new SettingValueApplier(2, 23);
    public static final SettingValueApplier danmakuLaneDensity = new SettingValueApplier(2, 22);
    public static final SettingValueApplier invalidateAfterSpeed = new SettingValueApplier(2, 21);
    public static final SettingValueApplier danmakuSpeed = new SettingValueApplier(2, 20);
    public static final SettingValueApplier danmakuSpeedValue = new SettingValueApplier(2, 19);
    public static final SettingValueApplier invalidateAfterOpacity = new SettingValueApplier(2, 18);
    public static final SettingValueApplier danmakuOpacity = new SettingValueApplier(2, 17);
    public static final SettingValueApplier danmakuOpacityFloat = new SettingValueApplier(2, 16);
    public static final SettingValueApplier invalidateAfterBorder = new SettingValueApplier(2, 15);
    public static final SettingValueApplier danmakuBorderSetting = new SettingValueApplier(2, 14);
    public static final SettingValueApplier danmakuBorder = new SettingValueApplier(2, 13);
    public static final SettingValueApplier invalidateAfterTypeface = new SettingValueApplier(2, 12);
    public static final SettingValueApplier danmakuTypefaceSetting = new SettingValueApplier(2, 11);
    public static final SettingValueApplier danmakuTypeface = new SettingValueApplier(2, 10);
    public static final SettingValueApplier invalidateAfterScale = new SettingValueApplier(2, 9);
    public static final SettingValueApplier danmakuScaleSetting = new SettingValueApplier(2, 8);
    public static final SettingValueApplier danmakuScale = new SettingValueApplier(2, 7);
    public static final SettingValueApplier refreshDanmakuView = new SettingValueApplier(2, 6);
    public static final SettingValueApplier danmakuAiLevel = new SettingValueApplier(2, 5);
    public static final SettingValueApplier danmakuLevelOption = new SettingValueApplier(2, 4);
    public static final SettingValueApplier restartPlayer = new SettingValueApplier(2, 3);
    public static final SettingValueApplier sessionLabel = new SettingValueApplier(2, 2);
    public static final SettingValueApplier sessionText = new SettingValueApplier(2, 1);
    public static final SettingValueApplier audioBalance = new SettingValueApplier(2, 0);

    /**
     * Branch selector that invoke reads on every call; ids 0 to 28 hit a matching case and any
     * other value runs the default branch, which stores the player speed.
     */
    public final int id;

    /**
     * i goes to Lambda as the function's arity and i2 becomes id; nothing checks that i2 names a
     * real case, so an unknown id runs the default branch.
     */
    public SettingValueApplier(int i, int i2) {
        super(i);
        this.id = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                PlayerActivity $this$applySessionSettingValue = (PlayerActivity) obj;
                Level nextLevel = (Level) obj2;
                
                Intrinsics.checkNotNullParameter($this$applySessionSettingValue, "$this$applySessionSettingValue");
                Intrinsics.checkNotNullParameter(nextLevel, "nextLevel");
                // The player may be null or another controller type; only an HttpStatsRecorder
                // carries a loudness limiter, so every other case, null included, goes to the
                // unsupported toast below.
                PlayerController playerController = $this$applySessionSettingValue.player;
                if (playerController instanceof HttpStatsRecorder) {
                    LoudnessLimiter limiter = ((HttpStatsRecorder) playerController).loudnessLimiter;
                    // Only recompute the gain when the level actually changes
                    if (limiter.mode != nextLevel) {
                        limiter.mode = nextLevel;
                        // The limiter's params are rebuilt from the new level before applyGain
                        // runs, so the gain is computed from the new profile and not the previous
                        // one.
                        limiter.params = StreamUtilsKt.buildBufferProfile(nextLevel);
                        limiter.applyGain();
                    }
                    // The toast shows the level's label even when that level was already active,
                    // so picking the same level again still gives feedback.
                    ToastHelper.show($this$applySessionSettingValue, "音频平衡：" + nextLevel.label);
                    return Unit.INSTANCE;
                }
                // Reached when there is no controller or it is of another type; the limiter is not
                // touched.
                ToastHelper.show($this$applySessionSettingValue, "当前播放器内核不支持音频平衡");
                return Unit.INSTANCE;
            case 1:
                PlayerSessionSettings $this$applySessionSettingValue2 = (PlayerSessionSettings) obj;
                String it = (String) obj2;
                
                Intrinsics.checkNotNullParameter($this$applySessionSettingValue2, "$this$applySessionSettingValue");
                Intrinsics.checkNotNullParameter(it, "it");
                // Mask 1048573 is 1048575 (20 low bits set) minus 2, which clears only bit 1, so
                // copy keeps every field of the receiver except the second, and that field takes
                // the new string.
                return PlayerSessionSettings.copy$default($this$applySessionSettingValue2, 0.0f, it, false, 0, 0, 0, 0, 0, 0, null, false, null, 0.0f, 0.0f, 0.0f, null, false, null, false, null, 1048573);
            case 2:
                AppSettings $this$applySessionSettingValue3 = (AppSettings) obj;
                String it2 = (String) obj2;
                
                Intrinsics.checkNotNullParameter($this$applySessionSettingValue3, "$this$applySessionSettingValue");
                Intrinsics.checkNotNullParameter(it2, "it");
                // Persists the string through setPreferredCodec only; the player restart is a
                // separate applier (id 3).
                $this$applySessionSettingValue3.setPreferredCodec(it2);
                return Unit.INSTANCE;
            case 3:
                PlayerActivity $this$applySessionSettingValue4 = (PlayerActivity) obj;
                String it3 = (String) obj2;
                
                Intrinsics.checkNotNullParameter($this$applySessionSettingValue4, "$this$applySessionSettingValue");
                Intrinsics.checkNotNullParameter(it3, "it");
                // The string is checked for null and then ignored; the player is restarted with
                // false as the first argument and defaults for the rest.
                PlayerActivity.restartPlayer$default($this$applySessionSettingValue4, false, null, 14);
                return Unit.INSTANCE;
            case 4:
                DanmakuSessionSettings $this$applyDanmakuSettingValue = (DanmakuSessionSettings) obj;
                int levelOption = ((Number) obj2).intValue();
                
                Intrinsics.checkNotNullParameter($this$applyDanmakuSettingValue, "$this$applyDanmakuSettingValue");
                // Mask 129023 is 131071 (17 low bits set) minus 2048, which clears only bit 11, so
                // levelOption replaces the twelfth field and all the other fields are kept.
                return DanmakuSessionSettings.copy$default($this$applyDanmakuSettingValue, false, 0.0f, 0.0f, null, 0, 0, 0.0f, null, false, false, false, levelOption, false, false, false, false, false, 129023);
            case 5:
                AppSettings $this$applyDanmakuSettingValue2 = (AppSettings) obj;
                int level = ((Number) obj2).intValue();
                
                Intrinsics.checkNotNullParameter($this$applyDanmakuSettingValue2, "$this$applyDanmakuSettingValue");
                // The level passes through CoroutineUtils.clamp with bounds 0 and 10 before it is
                // saved under danmaku_ai_level. SharedPreferences.apply updates memory at once and
                // writes to disk in the background, so the caller is not blocked.
                $this$applyDanmakuSettingValue2.prefs.edit().putInt("danmaku_ai_level", CoroutineUtils.clamp(level, 0, 10)).apply();
                return Unit.INSTANCE;
            case 6:
                PlayerActivity $this$applyDanmakuSettingValue3 = (PlayerActivity) obj;
                ((Number) obj2).intValue();
                
                Intrinsics.checkNotNullParameter($this$applyDanmakuSettingValue3, "$this$applyDanmakuSettingValue");
                // The number was unboxed and discarded just above, so a value that is not a Number
                // still throws; a valid value of any size leads to the same resetDanmakuForCid
                // call.
                $this$applyDanmakuSettingValue3.resetDanmakuForCid();
                return Unit.INSTANCE;
            case 7:
                DanmakuSessionSettings $this$applyDanmakuSettingValue4 = (DanmakuSessionSettings) obj;
                float scale = ((Number) obj2).floatValue();
                
                Intrinsics.checkNotNullParameter($this$applyDanmakuSettingValue4, "$this$applyDanmakuSettingValue");
                // Mask 131007 is 131071 minus 64, which clears only bit 6, so scale replaces the
                // seventh field.
                return DanmakuSessionSettings.copy$default($this$applyDanmakuSettingValue4, false, 0.0f, 0.0f, null, 0, 0, scale, null, false, false, false, 0, false, false, false, false, false, 131007);
            case 8:
                AppSettings $this$applyDanmakuSettingValue5 = (AppSettings) obj;
                float scale2 = ((Number) obj2).floatValue();
                
                Intrinsics.checkNotNullParameter($this$applyDanmakuSettingValue5, "$this$applyDanmakuSettingValue");
                // The float is passed unchanged to setDanmakuArea.
                $this$applyDanmakuSettingValue5.setDanmakuArea(scale2);
                return Unit.INSTANCE;
            case 9:
                PlayerActivity $this$applyDanmakuSettingValue6 = (PlayerActivity) obj;
                ((Number) obj2).floatValue();
                
                Intrinsics.checkNotNullParameter($this$applyDanmakuSettingValue6, "$this$applyDanmakuSettingValue");
                // Redraw only: the float is unboxed and dropped, and nothing is copied or stored
                // in this branch.
                $this$applyDanmakuSettingValue6.getBinding().danmakuView.invalidate();
                return Unit.INSTANCE;
            case 10:
                DanmakuSessionSettings $this$applyDanmakuSettingValue7 = (DanmakuSessionSettings) obj;
                TextStyleOption it4 = (TextStyleOption) obj2;
                
                Intrinsics.checkNotNullParameter($this$applyDanmakuSettingValue7, "$this$applyDanmakuSettingValue");
                Intrinsics.checkNotNullParameter(it4, "it");
                // Mask 131063 is 131071 minus 8, which clears only bit 3, so the text style option
                // replaces the fourth field.
                return DanmakuSessionSettings.copy$default($this$applyDanmakuSettingValue7, false, 0.0f, 0.0f, it4, 0, 0, 0.0f, null, false, false, false, 0, false, false, false, false, false, 131063);
            case 11:
                AppSettings $this$applyDanmakuSettingValue8 = (AppSettings) obj;
                TextStyleOption it5 = (TextStyleOption) obj2;
                
                Intrinsics.checkNotNullParameter($this$applyDanmakuSettingValue8, "$this$applyDanmakuSettingValue");
                Intrinsics.checkNotNullParameter(it5, "it");
                // Only the option's code is persisted, not the option object.
                $this$applyDanmakuSettingValue8.setDanmakuTextStyle(it5.code);
                return Unit.INSTANCE;
            case 12:
                PlayerActivity $this$applyDanmakuSettingValue9 = (PlayerActivity) obj;
                TextStyleOption it6 = (TextStyleOption) obj2;
                
                Intrinsics.checkNotNullParameter($this$applyDanmakuSettingValue9, "$this$applyDanmakuSettingValue");
                Intrinsics.checkNotNullParameter(it6, "it");
                // Same redraw as the scale branch; the option is null-checked and otherwise
                // unused.
                $this$applyDanmakuSettingValue9.getBinding().danmakuView.invalidate();
                return Unit.INSTANCE;
            case 13:
                DanmakuSessionSettings $this$applyDanmakuSettingValue10 = (DanmakuSessionSettings) obj;
                LaneDensity it7 = (LaneDensity) obj2;
                
                Intrinsics.checkNotNullParameter($this$applyDanmakuSettingValue10, "$this$applyDanmakuSettingValue");
                Intrinsics.checkNotNullParameter(it7, "it");
                // Mask 130943 is 131071 minus 128, which clears only bit 7, so the LaneDensity
                // value replaces the eighth field.
                return DanmakuSessionSettings.copy$default($this$applyDanmakuSettingValue10, false, 0.0f, 0.0f, null, 0, 0, 0.0f, it7, false, false, false, 0, false, false, false, false, false, 130943);
            case 14:
                AppSettings $this$applyDanmakuSettingValue11 = (AppSettings) obj;
                LaneDensity it8 = (LaneDensity) obj2;
                
                Intrinsics.checkNotNullParameter($this$applyDanmakuSettingValue11, "$this$applyDanmakuSettingValue");
                Intrinsics.checkNotNullParameter(it8, "it");
                // The LaneDensity label is written through setDanmakuLaneDensity.
                $this$applyDanmakuSettingValue11.setDanmakuLaneDensity(it8.label);
                return Unit.INSTANCE;
            case 15:
                PlayerActivity $this$applyDanmakuSettingValue12 = (PlayerActivity) obj;
                LaneDensity it9 = (LaneDensity) obj2;
                
                Intrinsics.checkNotNullParameter($this$applyDanmakuSettingValue12, "$this$applyDanmakuSettingValue");
                Intrinsics.checkNotNullParameter(it9, "it");
                // Redraw only; the LaneDensity argument is null-checked and then unused.
                $this$applyDanmakuSettingValue12.getBinding().danmakuView.invalidate();
                return Unit.INSTANCE;
            case 16:
                DanmakuSessionSettings $this$applyDanmakuSettingValue13 = (DanmakuSessionSettings) obj;
                float opacity = ((Number) obj2).floatValue();
                
                Intrinsics.checkNotNullParameter($this$applyDanmakuSettingValue13, "$this$applyDanmakuSettingValue");
                // Mask 131069 is 131071 minus 2, which clears only bit 1, so opacity replaces the
                // second field; no range check is made, so any float is copied as given.
                return DanmakuSessionSettings.copy$default($this$applyDanmakuSettingValue13, false, opacity, 0.0f, null, 0, 0, 0.0f, null, false, false, false, 0, false, false, false, false, false, 131069);
            case 17:
                AppSettings $this$applyDanmakuSettingValue14 = (AppSettings) obj;
                float opacity2 = ((Number) obj2).floatValue();
                
                Intrinsics.checkNotNullParameter($this$applyDanmakuSettingValue14, "$this$applyDanmakuSettingValue");
                // Stored as given under danmaku_opacity, with no clamp, unlike the AI level
                // branch.
                $this$applyDanmakuSettingValue14.prefs.edit().putFloat("danmaku_opacity", opacity2).apply();
                return Unit.INSTANCE;
            case 18:
                PlayerActivity $this$applyDanmakuSettingValue15 = (PlayerActivity) obj;
                ((Number) obj2).floatValue();
                
                Intrinsics.checkNotNullParameter($this$applyDanmakuSettingValue15, "$this$applyDanmakuSettingValue");
                $this$applyDanmakuSettingValue15.getBinding().danmakuView.invalidate();
                return Unit.INSTANCE;
            case 19:
                DanmakuSessionSettings $this$applyDanmakuSettingValue16 = (DanmakuSessionSettings) obj;
                int speed = ((Number) obj2).intValue();
                
                Intrinsics.checkNotNullParameter($this$applyDanmakuSettingValue16, "$this$applyDanmakuSettingValue");
                // Mask 131039 is 131071 minus 32, which clears only bit 5, so speed replaces the
                // sixth field.
                return DanmakuSessionSettings.copy$default($this$applyDanmakuSettingValue16, false, 0.0f, 0.0f, null, 0, speed, 0.0f, null, false, false, false, 0, false, false, false, false, false, 131039);
            case 20:
                AppSettings $this$applyDanmakuSettingValue17 = (AppSettings) obj;
                int speed2 = ((Number) obj2).intValue();
                
                Intrinsics.checkNotNullParameter($this$applyDanmakuSettingValue17, "$this$applyDanmakuSettingValue");
                // Saved as an int under danmaku_speed with no bounds check.
                $this$applyDanmakuSettingValue17.prefs.edit().putInt("danmaku_speed", speed2).apply();
                return Unit.INSTANCE;
            case 21:
                PlayerActivity $this$applyDanmakuSettingValue18 = (PlayerActivity) obj;
                ((Number) obj2).intValue();
                
                Intrinsics.checkNotNullParameter($this$applyDanmakuSettingValue18, "$this$applyDanmakuSettingValue");
                $this$applyDanmakuSettingValue18.getBinding().danmakuView.invalidate();
                return Unit.INSTANCE;
            case 22:
                DanmakuSessionSettings $this$applyDanmakuSettingValue19 = (DanmakuSessionSettings) obj;
                int density = ((Number) obj2).intValue();
                
                Intrinsics.checkNotNullParameter($this$applyDanmakuSettingValue19, "$this$applyDanmakuSettingValue");
                // Mask 131055 is 131071 minus 16, which clears only bit 4, so this int replaces
                // the fifth field.
                return DanmakuSessionSettings.copy$default($this$applyDanmakuSettingValue19, false, 0.0f, 0.0f, null, density, 0, 0.0f, null, false, false, false, 0, false, false, false, false, false, 131055);
            case 23:
                AppSettings $this$applyDanmakuSettingValue20 = (AppSettings) obj;
                int density2 = ((Number) obj2).intValue();
                
                Intrinsics.checkNotNullParameter($this$applyDanmakuSettingValue20, "$this$applyDanmakuSettingValue");
                // This branch passes its int to setDanmakuStrokeWidth.
                $this$applyDanmakuSettingValue20.setDanmakuStrokeWidth(density2);
                return Unit.INSTANCE;
            case 24:
                PlayerActivity $this$applyDanmakuSettingValue21 = (PlayerActivity) obj;
                ((Number) obj2).intValue();
                
                Intrinsics.checkNotNullParameter($this$applyDanmakuSettingValue21, "$this$applyDanmakuSettingValue");
                $this$applyDanmakuSettingValue21.getBinding().danmakuView.invalidate();
                return Unit.INSTANCE;
            case 25:
                DanmakuSessionSettings $this$applyDanmakuSettingValue22 = (DanmakuSessionSettings) obj;
                float textSizeSp = ((Number) obj2).floatValue();
                
                Intrinsics.checkNotNullParameter($this$applyDanmakuSettingValue22, "$this$applyDanmakuSettingValue");
                // Mask 131067 is 131071 minus 4, which clears only bit 2, so the text size
                // replaces the third field.
                return DanmakuSessionSettings.copy$default($this$applyDanmakuSettingValue22, false, 0.0f, textSizeSp, null, 0, 0, 0.0f, null, false, false, false, 0, false, false, false, false, false, 131067);
            case 26:
                AppSettings $this$applyDanmakuSettingValue23 = (AppSettings) obj;
                float textSizeSp2 = ((Number) obj2).floatValue();
                
                Intrinsics.checkNotNullParameter($this$applyDanmakuSettingValue23, "$this$applyDanmakuSettingValue");
                // Saved under danmaku_text_size_sp exactly as passed.
                $this$applyDanmakuSettingValue23.prefs.edit().putFloat("danmaku_text_size_sp", textSizeSp2).apply();
                return Unit.INSTANCE;
            case 27:
                PlayerActivity $this$applyDanmakuSettingValue24 = (PlayerActivity) obj;
                ((Number) obj2).floatValue();
                
                Intrinsics.checkNotNullParameter($this$applyDanmakuSettingValue24, "$this$applyDanmakuSettingValue");
                // The same danmaku redraw as the other invalidate branches; only an applier built
                // with id 27 reaches it.
                $this$applyDanmakuSettingValue24.getBinding().danmakuView.invalidate();
                return Unit.INSTANCE;
            case 28:
                PlayerSessionSettings $this$applySessionSettingValue5 = (PlayerSessionSettings) obj;
                float it10 = ((Number) obj2).floatValue();
                
                Intrinsics.checkNotNullParameter($this$applySessionSettingValue5, "$this$applySessionSettingValue");
                // Mask 1048574 is 1048575 minus 1, which clears only bit 0, so the speed replaces
                // the first field and the other 19 are kept.
                return PlayerSessionSettings.copy$default($this$applySessionSettingValue5, it10, null, false, 0, 0, 0, 0, 0, 0, null, false, null, 0.0f, 0.0f, 0.0f, null, false, null, false, null, 1048574);
            default:
                AppSettings $this$applySessionSettingValue6 = (AppSettings) obj;
                float it11 = ((Number) obj2).floatValue();
                
                Intrinsics.checkNotNullParameter($this$applySessionSettingValue6, "$this$applySessionSettingValue");
                // Default branch, taken for id 29 (playerSpeed) and for any id not listed above;
                // it stores the float under player_speed.
                $this$applySessionSettingValue6.prefs.edit().putFloat("player_speed", it11).apply();
                return Unit.INSTANCE;
        }
    }
}
