/*
 * An immutable value holding one page of video cards, the cursor for the next page and two flags;
 * equality and hashing cover all four fields.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class VideoCardPlaylistPage {

    public final List cards;
    public final Object nextCursor;
    public final boolean hasMore;
    public final boolean canAdvance;

    public VideoCardPlaylistPage(List cards, Object nextCursor, boolean hasMore, boolean canAdvance) {
        // A null card list is rejected here, so hashCode never calls hashCode on a null list.
        Intrinsics.checkNotNullParameter(cards, "cards");
        this.cards = cards;
        this.nextCursor = nextCursor;
        this.hasMore = hasMore;
        this.canAdvance = canAdvance;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VideoCardPlaylistPage)) return false;
        VideoCardPlaylistPage that = (VideoCardPlaylistPage) other;
        if (!Intrinsics.areEqual(this.cards, that.cards)) return false;
        if (!Intrinsics.areEqual(this.nextCursor, that.nextCursor)) return false;
        if (this.hasMore != that.hasMore) return false;
        return this.canAdvance == that.canAdvance;
    }

    public final int hashCode() {
        // Booleans hash to 1231 or 1237 as Boolean.hashCode does, combined with the usual
        // multiplier of 31; a null cursor contributes 0.
        return (((this.cards.hashCode() * 31
                + (this.nextCursor == null ? 0 : this.nextCursor.hashCode())) * 31
                + (this.hasMore ? 1231 : 1237)) * 31)
                + (this.canAdvance ? 1231 : 1237);
    }

    public final String toString() {
        return "VideoCardPlaylistPage(cards=" + this.cards
                + ", nextCursor=" + this.nextCursor + ", hasMore=" + this.hasMore + ", canAdvance=" + this.canAdvance + ")";
    }
}
