/*
 * Mutable paging cursor for one section: the next page to request (starting at 1), loading and end
 * flags, an optional total count and the set of ids already loaded. equals and hashCode cover
 * every field, so the hash changes whenever paging advances, and an instance must not be mutated
 * while it is stored as a hash key.
 */
package app.up.detail;

import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

public final class SectionPagingState {
    public int nextPage = 1;
    public boolean isLoading = false;
    public boolean endReached = false;
    public Integer totalCount;
    /**
     * The reference is final but the contents mutate; being a HashSet, adding the same id twice
     * keeps one copy.
     */
    public final HashSet<String> loadedBvids = new HashSet<>();

    public SectionPagingState(Integer num) {
        this.totalCount = num;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SectionPagingState)) {
            return false;
        }
        SectionPagingState sectionPagingState = (SectionPagingState) obj;
        if (this.nextPage == sectionPagingState.nextPage && this.isLoading == sectionPagingState.isLoading && this.endReached == sectionPagingState.endReached && Intrinsics.areEqual(this.totalCount, sectionPagingState.totalCount) && Intrinsics.areEqual(this.loadedBvids, sectionPagingState.loadedBvids)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the Boolean hash values for true and false; the fields fold with
        // factor 31 in the order nextPage, isLoading, endReached, totalCount (0 when null),
        // loadedBvids.
        int i = 1231;
        int hashCode = Integer.hashCode(this.nextPage);
        int i2 = ((hashCode * 31) + (this.isLoading ? 1231 : 1237)) * 31;
        if (!this.endReached) {
            i = 1237;
        }
        int i3 = (i2 + i) * 31;
        Integer num = this.totalCount;
        int a = (i3 + (num == null ? 0 : Integer.hashCode(num.intValue()))) * 31;
        return this.loadedBvids.hashCode() + a;
    }

    @Override
    public final String toString() {
        return "SectionPagingState(nextPage=" + this.nextPage + ", isLoading=" + this.isLoading + ", endReached=" + this.endReached + ", totalCount=" + this.totalCount + ", loadedBvids=" + this.loadedBvids + ")";
    }
}
