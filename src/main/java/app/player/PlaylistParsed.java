/*
 * Pairs a playlist's parsed items with the UI cards built for them, as a value compared on both
 * lists.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class PlaylistParsed {
    public final List items;
    public final List uiCards;

    /**
     * Only items is null-checked at construction.
     */
    public PlaylistParsed(List items, List uiCards) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.uiCards = uiCards;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlaylistParsed)) return false;
        PlaylistParsed that = (PlaylistParsed) other;
        if (!Intrinsics.areEqual(this.items, that.items)) return false;
        if (!Intrinsics.areEqual(this.uiCards, that.uiCards)) return false;
        return true;
    }

    /**
     * The hash is 31 × the items hash plus the uiCards hash. List hashes depend on element order,
     * so the same elements in another order give a different value.
     */
    public final int hashCode() {
        return this.uiCards.hashCode() + (this.items.hashCode() * 31);
    }

    public final String toString() {
        return "PlaylistParsed(items=" + this.items + ", uiCards=" + this.uiCards + ")";
    }
}
