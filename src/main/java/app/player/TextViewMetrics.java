/*
 * Value holder for a text view's margins, padding and text size in pixels, with equality and
 * hashing over all three.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

public final class TextViewMetrics {
    public final Margins margins;
    public final Padding padding;
    public final float textSizePx;


    public TextViewMetrics(Margins margins, Padding padding, float textSizePx) {
        this.margins = margins;
        this.padding = padding;
        this.textSizePx = textSizePx;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextViewMetrics)) {
            return false;
        }
        TextViewMetrics other = (TextViewMetrics) obj;
        if (!Intrinsics.areEqual(this.margins, other.margins)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.padding, other.padding)) {
            return false;
        }
        // Float.compare makes 0.0f and -0.0f unequal, matching floatToIntBits in hashCode, which
        // also gives them different bits.
        return Float.compare(this.textSizePx, other.textSizePx) == 0;
    }

    public final int hashCode() {
        // margins and padding must be non-null here; the text size enters as its raw bit pattern.
        return (this.padding.hashCode() + this.margins.hashCode() * 31) * 31 + java.lang.Float.floatToIntBits(this.textSizePx);
    }

    public final String toString() {
        return "TextViewMetrics(margins=" + this.margins + ", padding=" + this.padding + ", textSizePx=" + this.textSizePx + ")";
    }
}
