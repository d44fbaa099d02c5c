/*
 * Immutable settings for a paging controller, compared and hashed by value over all five fields.
 * The constructor takes the options as a flag mask in its first argument rather than as one
 * parameter each.
 */
package app.actions;

import app.support.FloatHashing;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

public final class PagingConfig {
    public final Function0 enabledProvider;
    public final boolean enableCenterLongPressToLongClick;
    public final float scrollOnDownEdgeFactor;
    public final boolean consumeRightEdge;
    public final boolean consumeUpAtTopEdge;

    /**
     * Bit 2 forces z to false, bit 8 turns on consumeRightEdge and bit 16 turns on
     * consumeUpAtTopEdge; other bits are ignored. For example, mask 10 (2 + 8) with z true gives
     * enableCenterLongPressToLongClick false, consumeRightEdge true and consumeUpAtTopEdge false.
     */
    public PagingConfig(int i, Function0 callback, boolean z) {
        if ((i & 2) != 0) {
            z = false;
        }
        boolean z2 = (i & 8) != 0;
        boolean z3 = (i & 16) != 0;
        this.enabledProvider = callback;
        this.enableCenterLongPressToLongClick = z;
        // Fixed for every instance; no constructor argument sets it.
        this.scrollOnDownEdgeFactor = 0.8f;
        this.consumeRightEdge = z2;
        this.consumeUpAtTopEdge = z3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PagingConfig)) {
            return false;
        }
        PagingConfig pagingConfig = (PagingConfig) obj;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        if (!Objects.equals(this.enabledProvider, pagingConfig.enabledProvider) || this.enableCenterLongPressToLongClick != pagingConfig.enableCenterLongPressToLongClick || Float.compare(this.scrollOnDownEdgeFactor, pagingConfig.scrollOnDownEdgeFactor) != 0 || this.consumeRightEdge != pagingConfig.consumeRightEdge || this.consumeUpAtTopEdge != pagingConfig.consumeUpAtTopEdge) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31; booleans add 1231 or 1237, the
        // values Boolean.hashCode uses, so equal configs hash equally.
        return (FloatHashing.mixFloat(((this.enabledProvider.hashCode() * 31) + (this.enableCenterLongPressToLongClick ? 1231 : 1237)) * 31, this.scrollOnDownEdgeFactor, 31) + (this.consumeRightEdge ? 1231 : 1237)) * 31 + (this.consumeUpAtTopEdge ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // Prints the provider under the label isEnabled, not under its field name.
        StringBuilder sb = new StringBuilder("Config(isEnabled=");
        sb.append(this.enabledProvider);
        sb.append(", enableCenterLongPressToLongClick=");
        sb.append(this.enableCenterLongPressToLongClick);
        sb.append(", scrollOnDownEdgeFactor=");
        sb.append(this.scrollOnDownEdgeFactor);
        sb.append(", consumeRightEdge=");
        sb.append(this.consumeRightEdge);
        sb.append(", consumeUpAtTopEdge=");
        return FloatHashing.appendValue(sb, this.consumeUpAtTopEdge, ")");
    }
}
