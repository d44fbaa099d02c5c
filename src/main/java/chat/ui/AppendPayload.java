/*
 * Immutable value that carries a list with an item limit and a sorted flag; equals, hashCode and
 * toString all cover the same three fields, so payloads built from equal lists, limits and flags
 * compare equal and hash alike.
 */
package chat.ui;

import kotlin.jvm.internal.Intrinsics;
import helpers.FloatHashing;

import java.util.List;

public final class AppendPayload {
    public final List list;
    public final int maxItems;
    public final boolean alreadySorted;

    /**
     * Arguments run maxItems, list, flag, while the hash, equality and text put the list first, so
     * keep call sites in constructor order.
     */
    public AppendPayload(int maxItems, List list, boolean alreadySorted) {
        this.list = list;
        this.maxItems = maxItems;
        this.alreadySorted = alreadySorted;
    }

    public int hashCode() {
        return (((this.list.hashCode() * 31) + Integer.hashCode(this.maxItems)) * 31) + Boolean.hashCode(this.alreadySorted);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof AppendPayload)) {
            return false;
        }

        AppendPayload appendPayload = (AppendPayload) obj;
        return Intrinsics.areEqual(this.list, appendPayload.list) && this.maxItems == appendPayload.maxItems && this.alreadySorted == appendPayload.alreadySorted;
    }

    public String toString() {
        return FloatHashing.appendTail(new StringBuilder("AppendPayload(list=").append(this.list).append(", maxItems=").append(this.maxItems).append(", alreadySorted="), this.alreadySorted, ")");
    }
}
