/*
 * Marks a span of a seek bar from startFraction to endFraction of the whole, with a SegmentType
 * style. toString labels it SegmentMark.
 */
package app.player;

import util.FloatHashing;

public final class SeekSegment {
    public final float startFraction;
    public final float endFraction;
    public final SegmentType style;

    public SeekSegment(float startFraction, float endFraction, SegmentType style) {
        this.startFraction = startFraction;
        this.endFraction = endFraction;
        this.style = style;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SeekSegment)) return false;
        SeekSegment that = (SeekSegment) other;
        // Float.compare makes NaN equal to itself and 0.0f unequal to -0.0f, unlike ==.
        if (Float.compare(this.startFraction, that.startFraction) != 0) return false;
        if (Float.compare(this.endFraction, that.endFraction) != 0) return false;
        if (this.style != that.style) return false;
        return true;
    }

    public final int hashCode() {
        return this.style.hashCode() + FloatHashing.hashFloat((Float.floatToIntBits(this.startFraction) * 31), this.endFraction, 31);
    }

    public final String toString() {
        return "SegmentMark(startFraction=" + this.startFraction + ", endFraction=" + this.endFraction + ", style=" + this.style + ")";
    }
}
