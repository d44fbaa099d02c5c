/*
 * Immutable snapshot of the danmaku settings: on/off, opacity, text size in sp, font weight,
 * stroke width in whole pixels, speed level, area, lane density and the high-like icon flag. Every
 * field takes part in equals and hashCode, so changing any single setting yields an unequal
 * config.
 */
package chat.ui;

import kotlin.jvm.internal.Intrinsics;
import helpers.FloatHashing;

public final class DanmakuConfig {
    public final boolean enabled;
    public final float opacity;
    public final float textSizeSp;
    public final TextStyleOption fontWeight;
    public final int strokeWidthPx;
    public final int speedLevel;
    public final float area;
    public final LaneDensity laneDensity;
    public final boolean showHighLikeIcon;

    /**
     * fontWeight and laneDensity are null-checked here, which lets hashCode call their hashCode()
     * directly; the float and int fields take any value, with no range checks.
     */
    public DanmakuConfig(boolean enabled, float opacity, float textSizeSp, TextStyleOption fontWeight, int strokeWidthPx, int speedLevel, float area, LaneDensity laneDensity, boolean showHighLikeIcon) {
        Intrinsics.checkNotNullParameter(fontWeight, "fontWeight");
        Intrinsics.checkNotNullParameter(laneDensity, "laneDensity");
        this.enabled = enabled;
        this.opacity = opacity;
        this.textSizeSp = textSizeSp;
        this.fontWeight = fontWeight;
        // Stored as an int, unlike the float strokeWidthPx in CacheStyle.
        this.strokeWidthPx = strokeWidthPx;
        this.speedLevel = speedLevel;
        this.area = area;
        this.laneDensity = laneDensity;
        this.showHighLikeIcon = showHighLikeIcon;
    }

    public String toString() {
        return FloatHashing.appendTail(new StringBuilder("DanmakuConfig(enabled=").append(this.enabled).append(", opacity=").append(this.opacity).append(", textSizeSp=").append(this.textSizeSp).append(", fontWeight=").append(this.fontWeight).append(", strokeWidthPx=").append(this.strokeWidthPx).append(", speedLevel=").append(this.speedLevel).append(", area=").append(this.area).append(", laneDensity=").append(this.laneDensity).append(", showHighLikeIcon="), this.showHighLikeIcon, ")");
    }

    public int hashCode() {
        int prefixHash = FloatHashing.mixFloat(FloatHashing.mixFloat(Boolean.hashCode(this.enabled) * 31, this.opacity, 31), this.textSizeSp, 31);
        // strokeWidthPx and speedLevel are added raw, which matches Integer.hashCode, since it
        // returns the int itself; for example, 3 hashes to 3.
        int styleHash = FloatHashing.mixFloat((((this.fontWeight.hashCode() + prefixHash) * 31 + this.strokeWidthPx) * 31 + this.speedLevel) * 31, this.area, 31);
        return (this.laneDensity.hashCode() + styleHash) * 31 + Boolean.hashCode(this.showHighLikeIcon);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DanmakuConfig)) {
            return false;
        }
        DanmakuConfig danmakuConfig = (DanmakuConfig) obj;
        // laneDensity is an enum, so identity comparison is exact; floats use Float.compare, so
        // NaN equals NaN and 0.0 differs from -0.0.
        return this.enabled == danmakuConfig.enabled && Float.compare(this.opacity, danmakuConfig.opacity) == 0 && Float.compare(this.textSizeSp, danmakuConfig.textSizeSp) == 0 && this.fontWeight == danmakuConfig.fontWeight && this.strokeWidthPx == danmakuConfig.strokeWidthPx && this.speedLevel == danmakuConfig.speedLevel && Float.compare(this.area, danmakuConfig.area) == 0 && this.laneDensity == danmakuConfig.laneDensity && this.showHighLikeIcon == danmakuConfig.showHighLikeIcon;
    }
}
