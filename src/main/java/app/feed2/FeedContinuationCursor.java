/*
 * Immutable snapshot of the feed's paging position: the selected following's mid, a page number
 * and an optional offset string, with value equality and hashing over all three fields.
 */
package app.feed2;

import kotlin.jvm.internal.Intrinsics;

public final class FeedContinuationCursor {
    public final long selectedMid;
    public final int page;
    public final String offset;

    /**
     * Arguments come in the order page, offset, mid, which is not the field order.
     */
    public FeedContinuationCursor(int i, String str, long j) {
        selectedMid = j;
        page = i;
        offset = str;
    }

    @Override
    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedContinuationCursor other)) {
            return false;
        }
        long j2 = this.selectedMid;
        long j3 = other.selectedMid;
        if (j2 != j3) {
            return false;
        }
        return this.page == other.page && Intrinsics.areEqual(this.offset, other.offset);
    }

    @Override
    public final int hashCode() {
        long j2 = this.selectedMid;
        // The long is folded to an int as Long.hashCode does, then combined with page and offset
        // by the usual multiply-by-31 steps; a null offset counts as 0.
        int h = (((int) (j2 ^ (j2 >>> 32))) * 31 + this.page) * 31;
        String str = this.offset;
        return h + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final java.lang.String toString() {
        return "FeedContinuationCursor(selectedMid=" + this.selectedMid + ", page=" + this.page + ", offset=" + this.offset + ")";
    }
}
