/*
 * Immutable pairing of a fetched item list with the time of the fetch in milliseconds; two caches
 * are equal only when both the time and the list are equal.
 */
package app.feed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final /* data */ class LiveAreasCache {

    public final long fetchedAtMs;

    public final List items;

    public LiveAreasCache(long fetchedAtMs, List list) {
        Intrinsics.checkNotNullParameter(list, "items");
        this.fetchedAtMs = fetchedAtMs;
        this.items = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveAreasCache)) {
            return false;
        }
        LiveAreasCache liveAreasCache = (LiveAreasCache) obj;
        if (this.fetchedAtMs != liveAreasCache.fetchedAtMs) {
            return false;
        }
        return Intrinsics.areEqual(this.items, liveAreasCache.items);
    }

    /**
     * Computes (fetchedAtMs high 32 bits XOR low 32 bits)*31 + items.hashCode(); e.g. time 0 and
     * an empty list (hash 1) give 1. items must be non-null, which the constructor checks.
     */
    public final int hashCode() {
        long fetchedAt = this.fetchedAtMs;
        return this.items.hashCode() + (((int) (fetchedAt ^ (fetchedAt >>> 32))) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("LiveAreasCache(fetchedAtMs=");
        sb.append(this.fetchedAtMs);
        sb.append(", items=");
        sb.append(this.items);
        sb.append(")");
        return sb.toString();
    }
}
