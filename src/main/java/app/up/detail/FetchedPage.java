/*
 * Holds one page of a list fetch: its items, a total count and whether more pages exist. Equality
 * is value-based, so two pages with equal items, total and hasMore compare equal and hash alike.
 */
package app.up.detail;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.util.FloatHashing;

public final class FetchedPage {

    public final List items;
    public final int total;
    public final boolean hasMore;

    public FetchedPage(int total, List items, boolean hasMore) {
        // items must be non-null; the list reference is kept as given.
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.total = total;
        this.hasMore = hasMore;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FetchedPage)) return false;
        FetchedPage that = (FetchedPage) other;
        if (!Intrinsics.areEqual(items, that.items)) return false;
        if (total != that.total) return false;
        return hasMore == that.hasMore;
    }

    public final int hashCode() {
        // Combines the three fields with the usual multiplier of 31. The values 1231 and 1237 are
        // the ones Boolean.hashCode uses for true and false.
        return ((items.hashCode() * 31 + total) * 31) + (hasMore ? 1231 : 1237);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FetchedPage(items=");
        sb.append(items);
        sb.append(", total=");
        sb.append(total);
        sb.append(", hasMore=");
        return FloatHashing.appendBooleanAndBuild(sb, this.hasMore, ")");
    }
}
