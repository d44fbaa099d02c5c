/*
 * Immutable left/top/right/bottom integer insets, compared and hashed field by field.
 */
package app.player;

import text.LogFormat;

public final class Padding {

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Padding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Padding)) return false;
        Padding other = (Padding) obj;
        if (left != other.left) return false;
        if (top != other.top) return false;
        if (right != other.right) return false;
        return bottom == other.bottom;
    }

    @Override
    public final int hashCode() {
        // The hash is ((left*31+top)*31+right)*31+bottom. For insets (1,2,3,4): 1*31+2=33,
        // 33*31+3=1026, 1026*31+4=31810.
        int result = left;
        result = result * 31 + top;
        result = result * 31 + right;
        return result * 31 + bottom;
    }

    @Override
    public final String toString() {
        return LogFormat.closeWith(new StringBuilder("Insets(left=")
            .append(left).append(", top=").append(top)
            .append(", right=").append(right).append(", bottom="), bottom, ")");
    }
}
