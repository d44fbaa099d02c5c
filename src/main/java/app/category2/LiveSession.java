/*
 * Immutable record of one live playback session's settings: player engine, targetQn, line order,
 * origin failure count, high bitrate flag, danmaku settings and debug flag. Changes are made
 * through copy, whose bit mask chooses which fields keep their current value, and the masked
 * constructor fills chosen fields from stored preferences through AppSession.prefs. Value equality
 * and hashing cover all seven fields.
 */
package app.category2;

import app.keys.AppSession;
import chat.ui.DanmakuSessionSettings;
import chat.ui.LaneDensity;
import chat.ui.TextStyleOption;
import kotlin.jvm.internal.Intrinsics;
import app.ijkplayer.PlayerKind;
import app.ijkplayer.StreamUtilsKt;
import app.settings.AppSettings;
import text.StringBuilderUtils;

public final class LiveSession {
    public final PlayerKind engineKind;
    public final int targetQn;
    public final int lineOrder;
    public final int originFailCount;
    public final boolean highBitrateEnabled;
    public final DanmakuSessionSettings danmaku;
    public final boolean debugEnabled;

    public LiveSession(PlayerKind engineKind, int targetQn, int lineOrder, int originFailCount, boolean highBitrateEnabled, DanmakuSessionSettings danmaku, boolean debugEnabled) {
        // engineKind and danmaku must be non-null; checkNotNullParameter throws otherwise.
        Intrinsics.checkNotNullParameter(engineKind, "engineKind");
        Intrinsics.checkNotNullParameter(danmaku, "danmaku");
        this.engineKind = engineKind;
        this.targetQn = targetQn;
        this.lineOrder = lineOrder;
        this.originFailCount = originFailCount;
        this.highBitrateEnabled = highBitrateEnabled;
        this.danmaku = danmaku;
        this.debugEnabled = debugEnabled;
    }

    // Each set bit of mask keeps the session's current value instead of the given argument.
    public static LiveSession copy(LiveSession session, PlayerKind engineKind, int targetQn, int lineOrder, int originFailCount, boolean highBitrateEnabled, DanmakuSessionSettings danmaku, boolean debugEnabled, int mask) {
        // Example: mask 126 sets bits 2 through 64, so only engineKind comes from the argument and
        // the other six fields are kept.
        if ((mask & 1) != 0) engineKind = session.engineKind;
        int newTargetQn = (mask & 2) != 0 ? session.targetQn : targetQn;
        int newLineOrder = (mask & 4) != 0 ? session.lineOrder : lineOrder;
        int newOriginFailCount = (mask & 8) != 0 ? session.originFailCount : originFailCount;
        if ((mask & 16) != 0) highBitrateEnabled = session.highBitrateEnabled;
        if ((mask & 32) != 0) danmaku = session.danmaku;
        if ((mask & 64) != 0) debugEnabled = session.debugEnabled;
        // Throws NullPointerException when session is null, even when mask 0 reads none of its
        // fields.
        session.getClass();
        // The null checks run after the mask is applied, so a null engineKind or danmaku argument
        // is accepted when its bit keeps the session's value.
        Intrinsics.checkNotNullParameter(engineKind, "engineKind");
        Intrinsics.checkNotNullParameter(danmaku, "danmaku");
        return new LiveSession(engineKind, newTargetQn, newLineOrder, newOriginFailCount, highBitrateEnabled, danmaku, debugEnabled);
    }

    /** The name the data-class copy has in other callers; same as copy. */
    public static LiveSession copy$default(LiveSession session, PlayerKind engineKind, int targetQn, int lineOrder, int originFailCount, boolean highBitrateEnabled, DanmakuSessionSettings danmaku, boolean debugEnabled, int mask) {
        return copy(session, engineKind, targetQn, lineOrder, originFailCount, highBitrateEnabled, danmaku, debugEnabled, mask);
    }

    /**
     * Parses the stored engine key; a null AppSession.prefs throws
     * UninitializedPropertyAccessException, so the throw null after it is never reached.
     */
    private static PlayerKind getDefaultEngine() {
        AppSettings appSettings = AppSession.prefs;
        if (appSettings != null) {
            String engineKey = appSettings.getPlayerEngine();
            PlayerKind.converter.getClass();
            return StreamUtilsKt.parseEngineType(engineKey);
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }

    private static boolean getDefaultHighBitrate() {
        AppSettings appSettings = AppSession.prefs;
        if (appSettings != null) {
            // Defaults to false when the key is absent.
            return appSettings.prefs.getBoolean("live_high_bitrate_enabled", false);
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }

    private static boolean getDefaultDebugEnabled() {
        AppSettings appSettings = AppSession.prefs;
        if (appSettings != null) {
            return appSettings.prefs.getBoolean("player_debug_enabled", false);
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }

    private static DanmakuSessionSettings getDefaultDanmaku() {
        // Each value is read through requirePrefs; text size falls back to 18 sp and speed to 4
        // when their keys are absent, and the text style and lane density keys are mapped through
        // fromKey.
        boolean enabled = AppSession.requirePrefs().getDanmakuEnabled();
        float opacity = AppSession.requirePrefs().getDanmakuOpacity();
        float textSizeSp = AppSession.requirePrefs().prefs.getFloat("danmaku_text_size_sp", 18.0f);
        String textStyleKey = AppSession.requirePrefs().getDanmakuTextStyle();
        TextStyleOption textStyle = TextStyleOption.fromKey(textStyleKey);
        int strokeWidth = AppSession.requirePrefs().getDanmakuStrokeWidth();
        int speed = AppSession.requirePrefs().prefs.getInt("danmaku_speed", 4);
        float area = AppSession.requirePrefs().getDanmakuArea();
        String laneDensityKey = AppSession.requirePrefs().getDanmakuLaneDensity();
        return new DanmakuSessionSettings(enabled, opacity, textSizeSp, textStyle, strokeWidth, speed, area, LaneDensity.fromKey(laneDensityKey));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveSession)) {
            return false;
        }
        LiveSession liveSession = (LiveSession) obj;
        // Engine kinds are compared by reference and danmaku settings with equals.
        return this.engineKind == liveSession.engineKind && this.targetQn == liveSession.targetQn && this.lineOrder == liveSession.lineOrder && this.originFailCount == liveSession.originFailCount && this.highBitrateEnabled == liveSession.highBitrateEnabled && Intrinsics.areEqual(this.danmaku, liveSession.danmaku) && this.debugEnabled == liveSession.debugEnabled;
    }

    @Override
    public final int hashCode() {
        // Booleans hash as 1231 or 1237, as Boolean.hashCode does; the first five fields are
        // folded with 31, then multiplied by 31 and the danmaku hash added, then multiplied by 31
        // again before the debug flag.
        return ((this.danmaku.hashCode() + ((((((((((this.engineKind.hashCode() * 31) + this.targetQn) * 31) + this.lineOrder) * 31) + this.originFailCount) * 31) + (this.highBitrateEnabled ? 1231 : 1237))) * 31)) * 31) + (this.debugEnabled ? 1231 : 1237);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LiveSession(engineKind=");
        sb.append(this.engineKind);
        sb.append(", targetQn=");
        sb.append(this.targetQn);
        sb.append(", lineOrder=");
        sb.append(this.lineOrder);
        sb.append(", originFailCount=");
        sb.append(this.originFailCount);
        sb.append(", highBitrateEnabled=");
        sb.append(this.highBitrateEnabled);
        sb.append(", danmaku=");
        sb.append(this.danmaku);
        sb.append(", debugEnabled=");
        return StringBuilderUtils.appendAndBuild(sb, this.debugEnabled, ")");
    }

    // Bits 1, 16, 32 and 64 of mask load the engine, high bitrate, danmaku and debug values from the stored preferences.
    public LiveSession(PlayerKind playerKind, boolean highBitrateEnabled, DanmakuSessionSettings danmakuSessionSettings, boolean debugEnabled, int mask) {
        // Bits 2, 4 and 8 have no effect here: targetQn always starts at 10000, lineOrder at 1 and
        // originFailCount at 0. Example: mask 113 sets 1, 16, 32 and 64, loading all four values
        // from preferences so the passed ones are ignored.
        this((mask & 1) != 0 ? getDefaultEngine() : playerKind, 10000, 1, 0, (mask & 16) != 0 ? getDefaultHighBitrate() : highBitrateEnabled, (mask & 32) != 0 ? getDefaultDanmaku() : danmakuSessionSettings, (mask & 64) != 0 ? getDefaultDebugEnabled() : debugEnabled);
    }
}
