/*
 * Immutable snapshot of one player session's settings: speed, codec preference, audio and qn ids,
 * subtitle styling, audio balance, bottom progress bar, danmaku settings, debug flag and engine
 * kind. New snapshots come from copy, which merges an existing snapshot with new values under a
 * bit mask. equals and hashCode cover all twenty fields, so snapshots built from the same values
 * behave as one key in maps and state comparisons.
 */
package app.player;

import app.common.FloatHashing;
import app.ijkplayer.PlayerKind;
import kotlin.jvm.internal.Intrinsics;
import chat.ui.DanmakuSessionSettings;

public final class PlayerSessionSettings {
    /**
     * Compared with Float.compare and hashed through its bit pattern, so NaN equals NaN here while
     * 0.0 and -0.0 differ.
     */
    public final float playbackSpeed;
    /**
     * copy rejects a null value for this field after merging.
     */
    public final String preferCodec;
    public final boolean seamlessQualitySwitchEnabled;
    /**
     * preferAudioId, targetAudioId and actualAudioId are three independent ints. No code here ties
     * them together, so copy can change any one without the others.
     */
    public final int preferAudioId;
    public final int targetAudioId;
    public final int actualAudioId;
    /**
     * The three qn fields work the same way, each with its own mask bit: 64, 128 and 256.
     */
    public final int preferredQn;
    public final int targetQn;
    public final int actualQn;
    /**
     * May be null: hashCode counts a null override as 0, and equals uses null-tolerant comparison.
     */
    public final String playbackModeOverride;
    public final boolean subtitleEnabled;
    /**
     * Same null handling as playbackModeOverride.
     */
    public final String subtitleLangOverride;
    public final float subtitleTextSizeSp;
    public final float subtitleBottomPaddingFraction;

    public final float subtitleBackgroundOpacity;

    /**
     * equals compares this by reference, and hashCode calls its hashCode directly, so it must not
     * be null; copy enforces that.
     */
    public final Level audioBalanceLevel;
    public final boolean persistentBottomProgressEnabled;
    /**
     * equals compares this with equals rather than by reference, so a structurally equal danmaku
     * settings value keeps two snapshots equal.
     */
    public final DanmakuSessionSettings danmaku;
    public final boolean debugEnabled;

    /**
     * equals compares this by reference, and both copy and hashCode require it to be non-null.
     */
    public final PlayerKind engineKind;
    /**
     * The constructor stores the arguments as given, with no checks; the null rules are enforced
     * only when a snapshot is made through copy.
     */
    public PlayerSessionSettings(float playbackSpeed, String preferCodec, boolean seamlessQualitySwitchEnabled, int preferAudioId, int targetAudioId, int actualAudioId, int preferredQn, int targetQn, int actualQn, String playbackModeOverride, boolean subtitleEnabled, String subtitleLangOverride, float subtitleTextSizeSp, float subtitleBottomPaddingFraction, float subtitleBackgroundOpacity, Level audioBalanceLevel, boolean persistentBottomProgressEnabled, DanmakuSessionSettings danmaku, boolean debugEnabled, PlayerKind engineKind) {
        this.playbackSpeed = playbackSpeed;
        this.preferCodec = preferCodec;
        this.seamlessQualitySwitchEnabled = seamlessQualitySwitchEnabled;
        this.preferAudioId = preferAudioId;
        this.targetAudioId = targetAudioId;
        this.actualAudioId = actualAudioId;
        this.preferredQn = preferredQn;
        this.targetQn = targetQn;
        this.actualQn = actualQn;
        this.playbackModeOverride = playbackModeOverride;
        this.subtitleEnabled = subtitleEnabled;
        this.subtitleLangOverride = subtitleLangOverride;
        this.subtitleTextSizeSp = subtitleTextSizeSp;
        this.subtitleBottomPaddingFraction = subtitleBottomPaddingFraction;
        this.subtitleBackgroundOpacity = subtitleBackgroundOpacity;
        this.audioBalanceLevel = audioBalanceLevel;
        this.persistentBottomProgressEnabled = persistentBottomProgressEnabled;
        this.danmaku = danmaku;
        this.debugEnabled = debugEnabled;
        this.engineKind = engineKind;
    }

    /**
     * Mask bit i keeps the source value for the i-th field, from 1 for playbackSpeed up to 524288
     * for engineKind in field order; a clear bit takes the argument instead. For example, mask
     * 1048574 (all twenty bits except 1) keeps everything but playbackSpeed, and mask 0 builds the
     * result entirely from the arguments.
     */
    public static PlayerSessionSettings copy(PlayerSessionSettings playerSessionSettings, float playbackSpeed, String preferCodec, boolean seamlessQualitySwitchEnabled, int preferAudioId, int targetAudioId, int actualAudioId, int preferredQn, int targetQn, int actualQn, String playbackModeOverride, boolean subtitleEnabled, String subtitleLangOverride, float subtitleTextSizeSp, float subtitleBottomPaddingFraction, float subtitleBackgroundOpacity, Level audioBalanceLevel, boolean persistentBottomProgressEnabled, DanmakuSessionSettings danmakuSessionSettings, boolean debugEnabled, PlayerKind playerKind, int mask) {
        float newPlaybackSpeed = (mask & 1) != 0 ? playerSessionSettings.playbackSpeed : playbackSpeed;
        String newPreferCodec = (mask & 2) != 0 ? playerSessionSettings.preferCodec : preferCodec;
        boolean newSeamless = (mask & 4) != 0 ? playerSessionSettings.seamlessQualitySwitchEnabled : seamlessQualitySwitchEnabled;
        int newPreferAudioId = (mask & 8) != 0 ? playerSessionSettings.preferAudioId : preferAudioId;
        int newTargetAudioId = (mask & 16) != 0 ? playerSessionSettings.targetAudioId : targetAudioId;
        int newActualAudioId = (mask & 32) != 0 ? playerSessionSettings.actualAudioId : actualAudioId;
        int newPreferredQn = (mask & 64) != 0 ? playerSessionSettings.preferredQn : preferredQn;
        int newTargetQn = (mask & 128) != 0 ? playerSessionSettings.targetQn : targetQn;
        int newActualQn = (mask & 256) != 0 ? playerSessionSettings.actualQn : actualQn;
        String newPlaybackModeOverride = (mask & 512) != 0 ? playerSessionSettings.playbackModeOverride : playbackModeOverride;
        boolean newSubtitleEnabled = (mask & 1024) != 0 ? playerSessionSettings.subtitleEnabled : subtitleEnabled;
        String newSubtitleLangOverride = (mask & 2048) != 0 ? playerSessionSettings.subtitleLangOverride : subtitleLangOverride;
        float newSubtitleTextSizeSp = (mask & 4096) != 0 ? playerSessionSettings.subtitleTextSizeSp : subtitleTextSizeSp;
        float newSubtitleBottomPadding = (mask & 8192) != 0 ? playerSessionSettings.subtitleBottomPaddingFraction : subtitleBottomPaddingFraction;
        float newSubtitleBackgroundOpacity = (mask & 16384) != 0 ? playerSessionSettings.subtitleBackgroundOpacity : subtitleBackgroundOpacity;
        Level newAudioBalanceLevel = (mask & 32768) != 0 ? playerSessionSettings.audioBalanceLevel : audioBalanceLevel;
        boolean newPersistentBottomProgress = (65536 & mask) != 0 ? playerSessionSettings.persistentBottomProgressEnabled : persistentBottomProgressEnabled;
        DanmakuSessionSettings newDanmaku = (131072 & mask) != 0 ? playerSessionSettings.danmaku : danmakuSessionSettings;
        boolean newDebugEnabled = (mask & 262144) != 0 ? playerSessionSettings.debugEnabled : debugEnabled;
        PlayerKind newEngineKind = (mask & 524288) != 0 ? playerSessionSettings.engineKind : playerKind;
        // When every bit is clear the source is never read above, so this call is what still makes
        // a null source fail with NullPointerException.
        playerSessionSettings.getClass();
        // These checks run on the merged values. A null passed for a field whose bit is set is
        // never used, while a null that is used throws with the parameter's name.
        Intrinsics.checkNotNullParameter(newPreferCodec, "preferCodec");
        Intrinsics.checkNotNullParameter(newAudioBalanceLevel, "audioBalanceLevel");
        Intrinsics.checkNotNullParameter(newDanmaku, "danmaku");
        Intrinsics.checkNotNullParameter(newEngineKind, "engineKind");
        // Fields reach the constructor in declaration order. Adding a field means adding a
        // parameter, a mask bit, an equals check, a hash step and a toString entry.
        return new PlayerSessionSettings(newPlaybackSpeed, newPreferCodec, newSeamless, newPreferAudioId, newTargetAudioId, newActualAudioId, newPreferredQn, newTargetQn, newActualQn, newPlaybackModeOverride, newSubtitleEnabled, newSubtitleLangOverride, newSubtitleTextSizeSp, newSubtitleBottomPadding, newSubtitleBackgroundOpacity, newAudioBalanceLevel, newPersistentBottomProgress, newDanmaku, newDebugEnabled, newEngineKind);
    }
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerSessionSettings)) {
            return false;
        }
        PlayerSessionSettings other = (PlayerSessionSettings) obj;
        // Float fields use Float.compare, so equals agrees with the floatToIntBits hashing below.
        if (Float.compare(this.playbackSpeed, other.playbackSpeed) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.preferCodec, other.preferCodec)) {
            return false;
        }
        if (this.seamlessQualitySwitchEnabled != other.seamlessQualitySwitchEnabled) {
            return false;
        }
        if (this.preferAudioId != other.preferAudioId) {
            return false;
        }
        if (this.targetAudioId != other.targetAudioId) {
            return false;
        }
        if (this.actualAudioId != other.actualAudioId) {
            return false;
        }
        if (this.preferredQn != other.preferredQn) {
            return false;
        }
        if (this.targetQn != other.targetQn) {
            return false;
        }
        if (this.actualQn != other.actualQn) {
            return false;
        }
        if (!Intrinsics.areEqual(this.playbackModeOverride, other.playbackModeOverride)) {
            return false;
        }
        if (this.subtitleEnabled != other.subtitleEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitleLangOverride, other.subtitleLangOverride)) {
            return false;
        }
        if (Float.compare(this.subtitleTextSizeSp, other.subtitleTextSizeSp) != 0) {
            return false;
        }
        if (Float.compare(this.subtitleBottomPaddingFraction, other.subtitleBottomPaddingFraction) != 0) {
            return false;
        }
        if (Float.compare(this.subtitleBackgroundOpacity, other.subtitleBackgroundOpacity) != 0) {
            return false;
        }
        // Compared by reference; engineKind at the end is compared the same way.
        if (this.audioBalanceLevel != other.audioBalanceLevel) {
            return false;
        }
        if (this.persistentBottomProgressEnabled != other.persistentBottomProgressEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.danmaku, other.danmaku)) {
            return false;
        }
        if (this.debugEnabled != other.debugEnabled) {
            return false;
        }
        return this.engineKind == other.engineKind;
    }

    public final int hashCode() {
        // Standard 31-multiplier fold over all twenty fields in declaration order. Each step
        // multiplies the running value by 31 and adds the next field's hash, using 1231 or 1237
        // for booleans and 0 for a null string.
        int speedHash = Float.floatToIntBits(this.playbackSpeed) * 31;
        // Folds in preferCodec, the seamless flag and the six audio and qn ids; the trailing * 31
        // readies the slot for playbackModeOverride.
        int idsHash = (((((((FloatHashing.addStringHash(this.preferCodec, speedHash, 31)
                + (this.seamlessQualitySwitchEnabled ? 1231 : 1237)) * 31 + this.preferAudioId) * 31
                + this.targetAudioId) * 31 + this.actualAudioId) * 31 + this.preferredQn) * 31
                + this.targetQn) * 31 + this.actualQn) * 31;
        String modeOverride = this.playbackModeOverride;
        int subtitleHash = ((idsHash + (modeOverride == null ? 0 : modeOverride.hashCode())) * 31
                + (this.subtitleEnabled ? 1231 : 1237)) * 31;
        String langOverride = this.subtitleLangOverride;
        // The three subtitle floats are folded in one after another, on top of the language
        // override.
        int floatsHash = FloatHashing.addFloatHash(FloatHashing.addFloatHash(FloatHashing.addFloatHash(
                (subtitleHash + (langOverride != null ? langOverride.hashCode() : 0)) * 31,
                this.subtitleTextSizeSp, 31), this.subtitleBottomPaddingFraction, 31),
                this.subtitleBackgroundOpacity, 31);
        int balanceHash = ((this.audioBalanceLevel.hashCode() + floatsHash) * 31
                + (this.persistentBottomProgressEnabled ? 1231 : 1237)) * 31;
        int danmakuHash = ((this.danmaku.hashCode() + balanceHash) * 31 + (this.debugEnabled ? 1231 : 1237)) * 31;
        // engineKind is the last field, so it is added without a further multiply.
        return this.engineKind.hashCode() + danmakuHash;
    }

    /**
     * Lists all twenty fields in declaration order; nullable fields print as null.
     */
    public final String toString() {
        return "PlayerSessionSettings(playbackSpeed=" + this.playbackSpeed + ", preferCodec=" + this.preferCodec
                + ", seamlessQualitySwitchEnabled=" + this.seamlessQualitySwitchEnabled
                + ", preferAudioId=" + this.preferAudioId + ", targetAudioId=" + this.targetAudioId
                + ", actualAudioId=" + this.actualAudioId + ", preferredQn=" + this.preferredQn
                + ", targetQn=" + this.targetQn + ", actualQn=" + this.actualQn
                + ", playbackModeOverride=" + this.playbackModeOverride
                + ", subtitleEnabled=" + this.subtitleEnabled
                + ", subtitleLangOverride=" + this.subtitleLangOverride
                + ", subtitleTextSizeSp=" + this.subtitleTextSizeSp
                + ", subtitleBottomPaddingFraction=" + this.subtitleBottomPaddingFraction
                + ", subtitleBackgroundOpacity=" + this.subtitleBackgroundOpacity
                + ", audioBalanceLevel=" + this.audioBalanceLevel
                + ", persistentBottomProgressEnabled=" + this.persistentBottomProgressEnabled
                + ", danmaku=" + this.danmaku + ", debugEnabled=" + this.debugEnabled
                + ", engineKind=" + this.engineKind + ")";
    }

    /** The name the subtitle and volume appliers (SubtitleStyleApplier) call copy under. */
    public static PlayerSessionSettings copy$default(PlayerSessionSettings playerSessionSettings, float playbackSpeed, String preferCodec, boolean seamlessQualitySwitchEnabled, int preferAudioId, int targetAudioId, int actualAudioId, int preferredQn, int targetQn, int actualQn, String playbackModeOverride, boolean subtitleEnabled, String subtitleLangOverride, float subtitleTextSizeSp, float subtitleBottomPaddingFraction, float subtitleBackgroundOpacity, Level audioBalanceLevel, boolean persistentBottomProgressEnabled, DanmakuSessionSettings danmakuSessionSettings, boolean debugEnabled, PlayerKind playerKind, int mask) {
        // Forwards every argument, mask included, so the results are identical to copy.
        return copy(playerSessionSettings, playbackSpeed, preferCodec, seamlessQualitySwitchEnabled, preferAudioId, targetAudioId, actualAudioId, preferredQn, targetQn, actualQn, playbackModeOverride, subtitleEnabled, subtitleLangOverride, subtitleTextSizeSp, subtitleBottomPaddingFraction, subtitleBackgroundOpacity, audioBalanceLevel, persistentBottomProgressEnabled, danmakuSessionSettings, debugEnabled, playerKind, mask);
    }
}
