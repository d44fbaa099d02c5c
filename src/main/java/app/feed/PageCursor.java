/*
 * Marks the position for the next page: a max, a viewAt and an optional business string. toString
 * labels it HistoryCursor, not PageCursor.
 */
package app.feed;

import kotlin.jvm.internal.Intrinsics;

public final /* data */ class PageCursor {

    public final long max;

    public final String business;

    public final long viewAt;

    /**
     * Arguments come in the order max, viewAt, business, which differs from the field order, so
     * positional calls must put viewAt second.
     */
    public PageCursor(long max, long viewAt, String business) {

        this.max = max;
        this.business = business;
        this.viewAt = viewAt;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageCursor)) {
            return false;
        }
        PageCursor pageCursor = (PageCursor) obj;
        if (this.max != pageCursor.max) {
            return false;
        }
        if (!Intrinsics.areEqual(this.business, pageCursor.business)) {
            return false;
        }
        return this.viewAt == pageCursor.viewAt;
    }

    /**
     * Computes (h(max)*31 + business hash, or 0 if null)*31 + h(viewAt), where h XORs a long's two
     * 32-bit halves; e.g. max 1, a null business and viewAt 2 give 963.
     */
    public final int hashCode() {
        long maxValue = this.max;
        int result = ((int) (maxValue ^ (maxValue >>> 32))) * 31;
        String businessValue = this.business;
        int combined = (result + (businessValue == null ? 0 : businessValue.hashCode())) * 31;
        long viewAtValue = this.viewAt;
        return combined + ((int) (viewAtValue ^ (viewAtValue >>> 32)));
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("HistoryCursor(max=");
        sb.append(this.max);
        sb.append(", business=");
        sb.append(this.business);
        sb.append(", viewAt=");
        sb.append(this.viewAt);
        sb.append(")");
        return sb.toString();
    }
}
