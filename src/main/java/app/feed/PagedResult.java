/*
 * Paged response wrapper compared by value over all four fields. page, pages and total are stored
 * unchecked, so zero or negative counters pass through as given.
 */
package app.feed;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * One page of results together with its paging counters; items must be non-null, checked by Intrinsics.checkNotNullParameter.
 */
public final class PagedResult {
    public final List items;
    public final int page;
    public final int pages;
    public final int total;

    public PagedResult(List items, int page, int pages, int total) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.page = page;
        this.pages = pages;
        this.total = total;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PagedResult)) {
            return false;
        }
        PagedResult pagedResult = (PagedResult) obj;
        // Lists compare element by element under the List equals contract, so two item lists
        // holding the same entries in the same order match.
        if (!Intrinsics.areEqual(this.items, pagedResult.items)) {
            return false;
        }
        if (this.page != pagedResult.page) {
            return false;
        }
        if (this.pages != pagedResult.pages) {
            return false;
        }
        return this.total == pagedResult.total;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain in field order: with an items hash h, page 1, pages 3 and
        // total 50, the result is ((h * 31 + 1) * 31 + 3) * 31 + 50, wrapping on int overflow.
        return ((((this.items.hashCode() * 31) + this.page) * 31) + this.pages) * 31 + this.total;
    }

    @Override
    public String toString() {
        return "PagedResult(items=" + this.items + ", page=" + this.page + ", pages=" + this.pages + ", total=" + this.total + ")";
    }
}
