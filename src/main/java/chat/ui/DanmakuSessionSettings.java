/*
 * Holds an immutable set of danmaku display settings with value equality; every field is final and
 * set once by the constructor. The short constructor fills the filter and shield fields with
 * defaults. equals, hashCode and toString all cover the same seventeen fields, so two instances
 * with equal values compare equal and hash alike. A setting is changed by building a new instance
 * through copy$default. It takes replacement values plus a bit mask marking which of them to
 * ignore in favour of the source instance's values.
 */
package chat.ui;

import helpers.FloatHashing;
import kotlin.jvm.internal.Intrinsics;

public final class DanmakuSessionSettings {
    public final boolean enabled;
    public final float opacity;
    public final float textSizeSp;
    public final TextStyleOption fontWeight;
    public final int strokeWidthPx;
    public final int speedLevel;
    public final float area;
    public final LaneDensity laneDensity;
    public final boolean followBiliShield;
    public final boolean showHighLikeIcon;
    public final boolean aiShieldEnabled;
    public final int aiShieldLevel;
    public final boolean allowScroll;
    public final boolean allowTop;
    public final boolean allowBottom;
    public final boolean allowColor;
    public final boolean allowSpecial;


    /**
     * Defaults: followBiliShield and showHighLikeIcon true, aiShieldEnabled false, aiShieldLevel
     * 3, and all five allow flags true.
     */
    public DanmakuSessionSettings(boolean enabled, float opacity, float textSizeSp, TextStyleOption fontWeight, int strokeWidthPx, int speedLevel, float area, LaneDensity laneDensity) {
        this(enabled, opacity, textSizeSp, fontWeight, strokeWidthPx, speedLevel, area, laneDensity, true, true, false, 3, true, true, true, true, true);
    }

    public DanmakuSessionSettings(boolean enabled, float opacity, float textSizeSp, TextStyleOption fontWeight, int strokeWidthPx, int speedLevel, float area, LaneDensity laneDensity, boolean followBiliShield, boolean showHighLikeIcon, boolean aiShieldEnabled, int aiShieldLevel, boolean allowScroll, boolean allowTop, boolean allowBottom, boolean allowColor, boolean allowSpecial) {
        // Only fontWeight is null-checked here; copy$default also rejects a null laneDensity.
        Intrinsics.checkNotNullParameter(fontWeight, "fontWeight");
        this.enabled = enabled;
        this.opacity = opacity;
        this.textSizeSp = textSizeSp;
        this.fontWeight = fontWeight;
        this.strokeWidthPx = strokeWidthPx;
        this.speedLevel = speedLevel;
        this.area = area;
        this.laneDensity = laneDensity;
        this.followBiliShield = followBiliShield;
        this.showHighLikeIcon = showHighLikeIcon;
        this.aiShieldEnabled = aiShieldEnabled;
        this.aiShieldLevel = aiShieldLevel;
        this.allowScroll = allowScroll;
        this.allowTop = allowTop;
        this.allowBottom = allowBottom;
        this.allowColor = allowColor;
        this.allowSpecial = allowSpecial;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DanmakuSessionSettings)) return false;
        DanmakuSessionSettings tmp = (DanmakuSessionSettings) other;
        if (this.enabled != tmp.enabled) return false;
        // Float.equals compares bit patterns, so NaN equals NaN but 0.0f and -0.0f differ, unlike
        // ==.
        if (!Float.valueOf(this.opacity).equals(tmp.opacity)) return false;
        if (!Float.valueOf(this.textSizeSp).equals(tmp.textSizeSp)) return false;
        // fontWeight and laneDensity are compared by reference.
        if (this.fontWeight != tmp.fontWeight) return false;
        if (this.strokeWidthPx != tmp.strokeWidthPx) return false;
        if (this.speedLevel != tmp.speedLevel) return false;
        if (!Float.valueOf(this.area).equals(tmp.area)) return false;
        if (this.laneDensity != tmp.laneDensity) return false;
        if (this.followBiliShield != tmp.followBiliShield) return false;
        if (this.showHighLikeIcon != tmp.showHighLikeIcon) return false;
        if (this.aiShieldEnabled != tmp.aiShieldEnabled) return false;
        if (this.aiShieldLevel != tmp.aiShieldLevel) return false;
        if (this.allowScroll != tmp.allowScroll) return false;
        if (this.allowTop != tmp.allowTop) return false;
        if (this.allowBottom != tmp.allowBottom) return false;
        if (this.allowColor != tmp.allowColor) return false;
        if (this.allowSpecial != tmp.allowSpecial) return false;
        return true;
    }

    public int hashCode() {
        // Booleans hash as 1231 or 1237, as Boolean.hashCode does. The running value is multiplied
        // by 31 before each next field is added, and floats are folded in through
        // FloatHashing.mixFloat.
        int tmpHash = FloatHashing.mixFloat(FloatHashing.mixFloat((this.enabled ? 1231 : 1237) * 31, this.opacity, 31), this.textSizeSp, 31);
        int tmpHash1 = FloatHashing.mixFloat((((this.fontWeight.hashCode() + tmpHash) * 31 + this.strokeWidthPx) * 31 + this.speedLevel) * 31, this.area, 31);
        return (((((((((this.laneDensity.hashCode() + tmpHash1) * 31 + (this.followBiliShield ? 1231 : 1237)) * 31
                + (this.showHighLikeIcon ? 1231 : 1237)) * 31 + (this.aiShieldEnabled ? 1231 : 1237)) * 31
                + this.aiShieldLevel) * 31 + (this.allowScroll ? 1231 : 1237)) * 31 + (this.allowTop ? 1231 : 1237)) * 31
                + (this.allowBottom ? 1231 : 1237)) * 31 + (this.allowColor ? 1231 : 1237)) * 31
                + (this.allowSpecial ? 1231 : 1237);
    }

    public String toString() {
        // Fields appear in constructor order; the last field and the closing parenthesis are
        // passed to FloatHashing.finishString to complete the text.
        return FloatHashing.finishString(new StringBuilder("DanmakuSessionSettings(enabled=").append(this.enabled).append(", opacity=").append(this.opacity)
                .append(", textSizeSp=").append(this.textSizeSp).append(", fontWeight=").append(this.fontWeight).append(", strokeWidthPx=")
                .append(this.strokeWidthPx).append(", speedLevel=").append(this.speedLevel).append(", area=").append(this.area).append(", laneDensity=")
                .append(this.laneDensity).append(", followBiliShield=").append(this.followBiliShield).append(", showHighLikeIcon=").append(this.showHighLikeIcon)
                .append(", aiShieldEnabled=").append(this.aiShieldEnabled).append(", aiShieldLevel=").append(this.aiShieldLevel).append(", allowScroll=")
                .append(this.allowScroll).append(", allowTop=").append(this.allowTop).append(", allowBottom=").append(this.allowBottom).append(", allowColor=")
                .append(this.allowColor).append(", allowSpecial="), this.allowSpecial, ")");
    }

    /**
     * Each mask bit, in parameter order from 1 for enabled up to 65536 for allowSpecial, makes
     * that parameter take the source's value instead. For example, to change only opacity pass
     * mask 131071 - 2 = 131069; mask 0 uses every passed value.
     */
    public static DanmakuSessionSettings copy$default(DanmakuSessionSettings settings, boolean enabled, float opacity, float textSizeSp, TextStyleOption fontWeight, int strokeWidthPx, int speedLevel, float area, LaneDensity laneDensity, boolean followBiliShield, boolean showHighLikeIcon, boolean aiShieldEnabled, int aiShieldLevel, boolean allowScroll, boolean allowTop, boolean allowBottom, boolean allowColor, boolean allowSpecial, int mask) {
        if ((mask & 1) != 0) {
            enabled = settings.enabled;
        }
        if ((mask & 2) != 0) {
            opacity = settings.opacity;
        }
        if ((mask & 4) != 0) {
            textSizeSp = settings.textSizeSp;
        }
        if ((mask & 8) != 0) {
            fontWeight = settings.fontWeight;
        }
        if ((mask & 16) != 0) {
            strokeWidthPx = settings.strokeWidthPx;
        }
        if ((mask & 32) != 0) {
            speedLevel = settings.speedLevel;
        }
        if ((mask & 64) != 0) {
            area = settings.area;
        }
        if ((mask & 128) != 0) {
            laneDensity = settings.laneDensity;
        }
        if ((mask & 256) != 0) {
            followBiliShield = settings.followBiliShield;
        }
        if ((mask & 512) != 0) {
            showHighLikeIcon = settings.showHighLikeIcon;
        }
        if ((mask & 1024) != 0) {
            aiShieldEnabled = settings.aiShieldEnabled;
        }
        if ((mask & 2048) != 0) {
            aiShieldLevel = settings.aiShieldLevel;
        }
        if ((mask & 4096) != 0) {
            allowScroll = settings.allowScroll;
        }
        if ((mask & 8192) != 0) {
            allowTop = settings.allowTop;
        }
        if ((mask & 16384) != 0) {
            allowBottom = settings.allowBottom;
        }
        if ((mask & 32768) != 0) {
            allowColor = settings.allowColor;
        }
        if ((mask & 65536) != 0) {
            allowSpecial = settings.allowSpecial;
        }
        // The null checks run after masked values are filled in, so a null passed for a masked-out
        // fontWeight or laneDensity is accepted.
        Intrinsics.checkNotNullParameter(fontWeight, "fontWeight");
        Intrinsics.checkNotNullParameter(laneDensity, "laneDensity");
        return new DanmakuSessionSettings(enabled, opacity, textSizeSp, fontWeight, strokeWidthPx, speedLevel, area, laneDensity, followBiliShield, showHighLikeIcon, aiShieldEnabled, aiShieldLevel, allowScroll, allowTop, allowBottom, allowColor, allowSpecial);
    }

    /** The name the player's setting appliers (PlayerSettingSetter) call copy$default under. */
    public static DanmakuSessionSettings copy(DanmakuSessionSettings settings, boolean enabled, float opacity, float textSizeSp, TextStyleOption fontWeight, int strokeWidthPx, int speedLevel, float area, LaneDensity laneDensity, boolean followBiliShield, boolean showHighLikeIcon, boolean aiShieldEnabled, int aiShieldLevel, boolean allowScroll, boolean allowTop, boolean allowBottom, boolean allowColor, boolean allowSpecial, int mask) {
        return copy$default(settings, enabled, opacity, textSizeSp, fontWeight, strokeWidthPx, speedLevel, area, laneDensity, followBiliShield, showHighLikeIcon, aiShieldEnabled, aiShieldLevel, allowScroll, allowTop, allowBottom, allowColor, allowSpecial, mask);
    }
}
