/*
 * One page of feed items plus the offset string used to ask for the next page. nextOffset may be
 * null, and equality compares items first and then nextOffset.
 */
package app.feed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final /* data */ class DynamicPage {

    public final List items;

    public final String nextOffset;

    public DynamicPage(String nextOffset, ArrayList items) {

        this.items = items;
        this.nextOffset = nextOffset;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DynamicPage)) {
            return false;
        }
        DynamicPage dynamicPage = (DynamicPage) obj;
        if (!Intrinsics.areEqual(this.items, dynamicPage.items)) {
            return false;
        }
        return Intrinsics.areEqual(this.nextOffset, dynamicPage.nextOffset);
    }

    /**
     * Returns items.hashCode()*31 plus the offset's hash, with a null nextOffset counting as 0;
     * items is dereferenced here, so it must be non-null.
     */
    public final int hashCode() {
        int result = this.items.hashCode() * 31;
        String offset = this.nextOffset;
        return result + (offset == null ? 0 : offset.hashCode());
    }

    public final String toString() {
        return "DynamicPage(items=" + this.items + ", nextOffset=" + this.nextOffset + ")";
    }
}
