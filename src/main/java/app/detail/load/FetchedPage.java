/*
 * Immutable value for one loaded page: its items, the key for fetching the next page, and whether
 * more pages exist. equals, hashCode and toString cover all three fields, so two pages with equal
 * contents compare equal.
 */
package app.detail.load;

import java.util.List;

import app.support.FloatHashing;
import kotlin.jvm.internal.Intrinsics;

public final class FetchedPage {
    public final boolean hasMore;
    public final List items;
    public final PagingKey nextKey;

    public FetchedPage(List items, PagingKey nextKey, boolean hasMore) {
        // Only items is checked for null here.
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.nextKey = nextKey;
        this.hasMore = hasMore;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FetchedPage)) {
            return false;
        }
        FetchedPage fetchedPage = (FetchedPage) obj;
        return Intrinsics.areEqual(this.items, fetchedPage.items) && Intrinsics.areEqual(this.nextKey, fetchedPage.nextKey) && this.hasMore == fetchedPage.hasMore;
    }

    public final int hashCode() {
        // Folds items, then nextKey, then the flag: (items*31 + nextKey)*31 + 1231 when hasMore is
        // true, or + 1237 when it is false, the same constants Boolean.hashCode uses.
        return (this.hasMore ? 1231 : 1237) + ((this.nextKey.hashCode() + (this.items.hashCode() * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FetchedPage(items=");
        sb.append(this.items);
        sb.append(", nextKey=");
        sb.append(this.nextKey);
        sb.append(", hasMore=");
        return FloatHashing.appendAndFinish(sb, this.hasMore, ")");
    }
}
