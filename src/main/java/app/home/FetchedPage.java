/*
 * Immutable result of one page fetch: the loaded items, the key for the following page, and a flag
 * that says whether more pages exist. Equality compares all three fields, with items compared by
 * List equality.
 */
package app.home;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FetchedPage {

    public final List items;
    public final PgcPagingKey nextKey;
    public final boolean hasNext;

    public FetchedPage(List list, PgcPagingKey pgcPagingKey, boolean b) {
        Intrinsics.checkNotNullParameter(list, "items");
        this.items = list;
        this.nextKey = pgcPagingKey;
        this.hasNext = b;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        boolean isSelf = other instanceof FetchedPage;
        if (!isSelf) return false;
        FetchedPage rhs = (FetchedPage) other;
        if (!Intrinsics.areEqual(this.items, rhs.items)) return false;
        if (!Intrinsics.areEqual(this.nextKey, rhs.nextKey)) return false;
        boolean hn = this.hasNext;
        boolean hn2 = rhs.hasNext;
        if (hn != hn2) return false;
        return true;
    }

    public final int hashCode() {
        int h = 31 * this.items.hashCode();
        h = 31 * (h + this.nextKey.hashCode());
        boolean hn = this.hasNext;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false. Example: an items
        // hash of 0, a nextKey hash of 1 and hasNext true give 31*(0+1)+1231 = 1262.
        int bit = hn ? 1231 : 1237;
        return h + bit;
    }

    public final String toString() {
        return "FetchedPage(items=" + this.items + ", nextKey=" + this.nextKey + ", hasNext=" + this.hasNext + ")";
    }
}
