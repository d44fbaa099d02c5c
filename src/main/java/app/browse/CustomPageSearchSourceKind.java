/*
 * Value type pairing a source type with a label and an ordering number, compared on all three
 * fields.
 */
package app.browse;

import app.text.LogFormat;
import app.util.FloatHashing;

import kotlin.jvm.internal.Intrinsics;

public final class CustomPageSearchSourceKind {
    public final String sourceType;
    public final String label;
    public final int order;

    /**
     * The order comes first in the constructor, and no argument is null-checked. hashCode calls
     * sourceType.hashCode(), so hashing needs a non-null sourceType.
     */
    public CustomPageSearchSourceKind(int order, String sourceType, String label) {
        this.sourceType = sourceType;
        this.label = label;
        this.order = order;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CustomPageSearchSourceKind)) return false;
        CustomPageSearchSourceKind other = (CustomPageSearchSourceKind) o;
        return Intrinsics.areEqual(sourceType, other.sourceType) && Intrinsics.areEqual(label, other.label) && order == other.order;
    }

    public int hashCode() {
        return FloatHashing.hashCombine(label, sourceType.hashCode() * 31, 31) + order;
    }

    /**
     * The order is written through LogFormat.appendInt, which also appends the closing
     * parenthesis.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("CustomPageSearchSourceKind(sourceType=").append(sourceType).append(", label=").append(label).append(", order=");
        return LogFormat.appendInt(builder, order, ")");
    }
}
