/*
 * Value holding the drawing parameters a CacheRequest carries: text size, font weight option,
 * stroke width, outline padding, whether the high-like icon is shown, and a generation number. All
 * six fields take part in equals and hashCode, so styles that differ only in generation are
 * unequal, and a CacheRequest built with one never matches one built with the other.
 */
package chat.ui;

import kotlin.jvm.internal.Intrinsics;
import format.LogFormat;
import helpers.FloatHashing;

public final class CacheStyle {
    public final float textSizePx;
    public final TextStyleOption fontWeight;
    public final float strokeWidthPx;
    public final float outlinePadPx;
    public final boolean showHighLikeIcon;
    public final int generation;

    public CacheStyle(float textSizePx, TextStyleOption fontWeight, float strokeWidthPx, float outlinePadPx, boolean showHighLikeIcon, int generation) {
        // A null fontWeight fails here with an exception, so hashCode can call
        // fontWeight.hashCode() without a check.
        Intrinsics.checkNotNullParameter(fontWeight, "fontWeight");
        this.textSizePx = textSizePx;
        this.fontWeight = fontWeight;
        this.strokeWidthPx = strokeWidthPx;
        this.outlinePadPx = outlinePadPx;
        this.showHighLikeIcon = showHighLikeIcon;
        this.generation = generation;
    }

    public String toString() {
        return LogFormat.appendTail(new StringBuilder("CacheStyle(textSizePx=").append(this.textSizePx).append(", fontWeight=").append(this.fontWeight).append(", strokeWidthPx=").append(this.strokeWidthPx).append(", outlinePadPx=").append(this.outlinePadPx).append(", showHighLikeIcon=").append(this.showHighLikeIcon).append(", generation="), this.generation, ")");
    }

    public int hashCode() {
        // Float.floatToIntBits gives all NaNs one bit pattern and keeps 0.0 and -0.0 apart, the
        // same cases Float.compare in equals treats as equal or different, so equal sizes
        // contribute the same bits.
        int sizeHash = Float.floatToIntBits(this.textSizePx) * 31;
        return (FloatHashing.mixFloat(FloatHashing.mixFloat((this.fontWeight.hashCode() + sizeHash) * 31, this.strokeWidthPx, 31), this.outlinePadPx, 31) + Boolean.hashCode(this.showHighLikeIcon)) * 31 + Integer.hashCode(this.generation);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheStyle)) {
            return false;
        }
        CacheStyle cacheStyle = (CacheStyle) obj;
        return Float.compare(this.textSizePx, cacheStyle.textSizePx) == 0 && this.fontWeight == cacheStyle.fontWeight && Float.compare(this.strokeWidthPx, cacheStyle.strokeWidthPx) == 0 && Float.compare(this.outlinePadPx, cacheStyle.outlinePadPx) == 0 && this.showHighLikeIcon == cacheStyle.showHighLikeIcon && this.generation == cacheStyle.generation;
    }
}
