/*
 * Holds one fetched result: a required list of items and a nullable flag for further pages.
 * Equality, hashing and text form are value-based and take both fields into account.
 */
package app.category2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FetchedPage {
    public final List items;

    public final Boolean hasMore;

    /**
     * items is rejected if null, while hasMore may be null when the flag is absent.
     */
    public FetchedPage(List items, Boolean hasMore) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.hasMore = hasMore;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FetchedPage)) {
            return false;
        }
        List otherItems = ((FetchedPage) other).items;
        // areEqual is null-safe, so two pages with a null hasMore still compare equal when their
        // items match.
        if (!Intrinsics.areEqual(this.items, otherItems)) {
            return false;
        }
        return Intrinsics.areEqual(this.hasMore, ((FetchedPage) other).hasMore);
    }

    @Override
    public final int hashCode() {
        int itemsHash = this.items.hashCode();
        Boolean more = this.hasMore;
        // A null hasMore contributes 0. For example, an items hash of 5 with Boolean.TRUE (hash
        // 1231) gives 5 * 31 + 1231 = 1386.
        int hasMoreHash = more == null ? 0 : more.hashCode();
        return itemsHash * 31 + hasMoreHash;
    }

    @Override
    public final String toString() {
        return "FetchedPage(items=" + this.items + ", hasMore=" + this.hasMore + ")";
    }
}
