/*
 * Immutable result of one page fetch: the list of items plus the cursor for the next request,
 * which may be null. Equality compares both fields, and either may be null.
 */
package app.feed3;

import java.util.List;

import app.feed.PageCursor;
import kotlin.jvm.internal.Intrinsics;

public final class FetchedPage2 {

    public final List items;
    public final PageCursor nextCursor;

    public FetchedPage2(List items, PageCursor nextCursor) {
        this.items = items;
        this.nextCursor = nextCursor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FetchedPage2)) {
            return false;
        }
        FetchedPage2 that = (FetchedPage2) other;
        Object otherItems = that.items;

        if (!Intrinsics.areEqual(this.items, otherItems)) {
            return false;
        }
        if (!Intrinsics.areEqual(nextCursor, that.nextCursor)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines items hash times 31 with the cursor hash, using 0 for a null cursor. For
        // example, item hash 2 and cursor hash 5 give 2*31+5 = 67.
        return this.items.hashCode() * 31 + (this.nextCursor != null ? nextCursor.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "FetchedPage(items=" + this.items + ", nextCursor=" + this.nextCursor + ")";
    }
}
