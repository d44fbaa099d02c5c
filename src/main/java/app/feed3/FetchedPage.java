/*
 * An immutable pair of one fetched page's items and the reported total page count, compared by
 * value so two fetches with equal contents are equal.
 */
package app.feed3;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FetchedPage {
    public final List items;
    /**
     * Total page count as reported by the source; PageMappers treats zero or less as an unknown
     * total and stops only on an empty page.
     */
    public final int pages;

    public FetchedPage(int pages, List items) {
        this.items = items;
        this.pages = pages;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FetchedPage)) return false;

        FetchedPage other = (FetchedPage) o;

        // areEqual compares the two item lists with equals, tolerating nulls on either side.
        if (!Intrinsics.areEqual(this.items, other.items)) {
            return false;
        }

        if (this.pages != other.pages) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the list hash with the page count, e.g. a list hash of 7 and 3 pages gives 7 *
        // 31 + 3 = 220.
        return items.hashCode() * 31 + pages;
    }

    @Override
    public final String toString() {
        return "FetchedPage(items=" + items + ", pages=" + pages + ")";
    }
}
