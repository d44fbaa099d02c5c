/*
 * Pairs a required list of items with an optional PageCursor, giving value equality and hashing
 * over both.
 */
package app.feed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryPage {
    public final List items;
    public final PageCursor cursor;
    /**
     * items is checked non-null because hashCode dereferences it; cursor stays nullable.
     */
    public HistoryPage(List list, PageCursor cursor) {
        Intrinsics.checkNotNullParameter(list, "items");
        this.items = list;
        this.cursor = cursor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryPage)) {
            return false;
        }
        HistoryPage other = (HistoryPage) obj;
        if (!Intrinsics.areEqual(this.items, other.items)) {
            return false;
        }
        return Intrinsics.areEqual(this.cursor, other.cursor);
    }

    /**
     * Returns items.hashCode()*31 plus the cursor's hash, or plus 0 when cursor is null; e.g. an
     * empty list (hash 1) with no cursor gives 31.
     */
    public final int hashCode() {
        int result = this.items.hashCode() * 31;
        PageCursor c = this.cursor;
        return result + (c == null ? 0 : c.hashCode());
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("HistoryPage(items=");
        sb.append(this.items);
        sb.append(", cursor=");
        sb.append(this.cursor);
        sb.append(")");
        return sb.toString();
    }
}
