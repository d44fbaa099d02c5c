/*
 * Immutable record pairing a user mid with a CardFilter and the time it was fetched, in
 * milliseconds. Equality and hashing cover all three fields, so two entries for the same mid that
 * were fetched at different times are not equal.
 */
package app.feed;

import app.feed.card.CardFilter;
import kotlin.jvm.internal.Intrinsics;

public final /* data */ class DmFilterUserCache {

    public final long mid;

    public final long fetchedAtMs;

    public final CardFilter filter;

    public DmFilterUserCache(long mid, long fetchedAtMs, CardFilter cardFilter) {
        Intrinsics.checkNotNullParameter(cardFilter, "filter");
        this.mid = mid;
        this.fetchedAtMs = fetchedAtMs;
        this.filter = cardFilter;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DmFilterUserCache)) {
            return false;
        }
        DmFilterUserCache dmFilterUserCache = (DmFilterUserCache) obj;
        if (this.mid != dmFilterUserCache.mid) {
            return false;
        }
        if (this.fetchedAtMs != dmFilterUserCache.fetchedAtMs) {
            return false;
        }
        return Intrinsics.areEqual(this.filter, dmFilterUserCache.filter);
    }

    /**
     * Each long is folded to an int by XORing its high and low 32 bits, then hash = (h(mid)*31 +
     * h(fetchedAtMs))*31 + filter.hashCode(); e.g. mid 1, time 2 and a filter hash of 0 give 1023.
     */
    public final int hashCode() {
        long midValue = this.mid;
        int result = ((int) (midValue ^ (midValue >>> 32))) * 31;
        long fetchedAt = this.fetchedAtMs;
        return this.filter.hashCode() + (((int) (fetchedAt ^ (fetchedAt >>> 32))) + result) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DmFilterUserCache(mid=");
        sb.append(this.mid);
        sb.append(", fetchedAtMs=");
        sb.append(this.fetchedAtMs);
        sb.append(", filter=");
        sb.append(this.filter);
        sb.append(")");
        return sb.toString();
    }
}
