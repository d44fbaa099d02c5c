/*
 * One page of results with its page number, a hasMore flag and the total count; toString prints it
 * as HasMorePage.
 */
package app.feed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final /* data */ class PageResponse {

    public final List items;

    public final int page;

    public final boolean hasMore;

    public final int total;

    /**
     * items is checked non-null. page, hasMore and total are stored as given, with no check that
     * they agree with each other.
     */
    public PageResponse(List items, int page, boolean hasMore, int total) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.page = page;
        this.hasMore = hasMore;
        this.total = total;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageResponse)) {
            return false;
        }
        PageResponse pageResponse = (PageResponse) obj;
        if (!Intrinsics.areEqual(this.items, pageResponse.items)) {
            return false;
        }
        if (this.page != pageResponse.page) {
            return false;
        }
        if (this.hasMore != pageResponse.hasMore) {
            return false;
        }
        return this.total == pageResponse.total;
    }

    /**
     * Combines ((items*31 + page)*31 + 1231 or 1237 for hasMore)*31 + total; e.g. an empty list
     * (hash 1), page 1, hasMore true and total 0 give 2223*31 = 68913.
     */
    public final int hashCode() {
        return (((((this.items.hashCode() * 31) + this.page) * 31) + (this.hasMore ? 1231 : 1237)) * 31) + this.total;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("HasMorePage(items=");
        sb.append(this.items);
        sb.append(", page=");
        sb.append(this.page);
        sb.append(", hasMore=");
        sb.append(this.hasMore);
        sb.append(", total=");
        sb.append(this.total);
        sb.append(")");
        return sb.toString();
    }
}
