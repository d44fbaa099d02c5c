/*
 * Immutable value pairing an int order with a url string. equals and hashCode both use exactly
 * these two fields, so equal lines hash alike and can key maps or be deduplicated in sets.
 */
package app.feed;

import kotlin.jvm.internal.Intrinsics;

public final class LivePlayLine {
    public final int order;
    public final String url;

    public LivePlayLine(int order, String url) {
        this.order = order;
        this.url = url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LivePlayLine)) {
            return false;
        }
        LivePlayLine livePlayLine = (LivePlayLine) obj;
        if (this.order != livePlayLine.order) {
            return false;
        }
        return Intrinsics.areEqual(this.url, livePlayLine.url);
    }

    /**
     * For order 2 and url "a" the hash is 97 + 2 * 31 = 159.
     */
    @Override
    public int hashCode() {
        // Assumes url is non-null; a null url throws here even though equals tolerates it through
        // Intrinsics.areEqual.
        return this.url.hashCode() + (this.order * 31);
    }

    @Override
    public String toString() {
        return "LivePlayLine(order=" + this.order + ", url=" + this.url + ")";
    }
}
