/*
 * A video list entry holding an index and a raw title that may be null; getTitle returns a
 * constant next-video text, and equality and hashing use both fields.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

public final class PartsItem implements VideoListItem {
    public final String rawTitle;
    public final int index;


    public PartsItem(int index, String rawTitle) {
        this.index = index;
        this.rawTitle = rawTitle;
    }

    @Override
    public final String getRawTitle() {
        return this.rawTitle;
    }

    @Override
    public final String getTitle() {
        // Constant, so two parts with different titles still show the same text.
        return "下一个视频";
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PartsItem)) return false;
        PartsItem that = (PartsItem) other;
        return this.index == that.index && Intrinsics.areEqual(this.rawTitle, that.rawTitle);
    }

    public final int hashCode() {
        // A null title counts as 0; e.g. index 2 with a null title hashes to 62.
        return this.index * 31 + (rawTitle == null ? 0 : rawTitle.hashCode());
    }

    public final String toString() {
        return "Parts(index=" + this.index + ", rawTitle=" + rawTitle + ")";
    }
}
