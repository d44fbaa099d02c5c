/*
 * Holds the three numbers that applySizing reads: a screen width ratio, a width cap in dp and a
 * screen height ratio. The no-argument constructor gives 0.9, 600 dp and 0.9.
 */
package app.settings.dialog;

import G.f_2;

public final class PopupModalSizing {
    public final float widthRatio;
    public final float maxWidthDp;
    public final float maxHeightRatio;

    public PopupModalSizing() {
        this(0.9f, 600.0f, 0.9f);
    }

    /**
     * Fields are compared with Float.compare, so NaN equals NaN while 0.0f and -0.0f count as
     * different.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PopupModalSizing)) {
            return false;
        }
        PopupModalSizing popupModalSizing = (PopupModalSizing) obj;
        if (Float.compare(this.widthRatio, popupModalSizing.widthRatio) != 0) {
            return false;
        }
        if (Float.compare(this.maxWidthDp, popupModalSizing.maxWidthDp) != 0) {
            return false;
        }
        return Float.compare(this.maxHeightRatio, popupModalSizing.maxHeightRatio) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash starts from widthRatio's bits times 31, passes maxWidthDp with 31 through
        // f_2.f, and then adds maxHeightRatio's bits.
        int widthHash = Float.floatToIntBits(this.widthRatio) * 31;
        float maxWidth = this.maxWidthDp;
        return Float.floatToIntBits(this.maxHeightRatio) + f_2.f(widthHash, maxWidth, 31);
    }

    @Override
    public final String toString() {
        float width = this.widthRatio;
        float maxWidth = this.maxWidthDp;
        return "PopupModalSizing(widthRatio=" + width + ", maxWidthDp=" + maxWidth + ", maxHeightRatio=" + this.maxHeightRatio + ")";
    }

    public PopupModalSizing(float widthRatio, float maxWidthDp, float maxHeightRatio) {
        this.widthRatio = widthRatio;
        this.maxWidthDp = maxWidthDp;
        this.maxHeightRatio = maxHeightRatio;
    }
}
