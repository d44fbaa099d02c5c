/*
 * Immutable page of archives from a UGC season listing: the request that produced it, its items
 * and an optional total count. The source is always WEB. It is not stored as a field, but it is
 * still folded into hashCode and printed by toString, so the output has the same shape as pages
 * that do carry a source.
 */
package app.video;

import app.common.FloatHashing;
import app.feed.PlaySource;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class UgcSeasonArchivesPage {
    public final UgcSeasonArchivesRequest request;
    public final List items;
    public final Integer totalCount;

    public UgcSeasonArchivesPage(UgcSeasonArchivesRequest request, ArrayList items, Integer totalCount) {
        this.request = request;
        this.items = items;
        this.totalCount = totalCount;
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UgcSeasonArchivesPage)) return false;
        UgcSeasonArchivesPage ugcSeasonArchivesPage = (UgcSeasonArchivesPage) obj;
        ugcSeasonArchivesPage.getClass();
        // The source is not compared, since both sides are implicitly WEB.
        if (!Intrinsics.areEqual(this.request, ugcSeasonArchivesPage.request)) return false;
        if (!Intrinsics.areEqual(this.items, ugcSeasonArchivesPage.items)) return false;
        return Intrinsics.areEqual(this.totalCount, ugcSeasonArchivesPage.totalCount);
    }

    @Override public int hashCode() {
        int iHashCode = PlaySource.WEB.hashCode() * 31;
        UgcSeasonArchivesRequest ugcSeasonArchivesRequest = this.request;
        int iHashWithList = FloatHashing.hashWithList((ugcSeasonArchivesRequest.hashCode() + iHashCode) * 31, 31, this.items);
        Integer num = this.totalCount;
        // request must be non-null for hashing; a null totalCount adds 0.
        return iHashWithList + (num == null ? 0 : num.hashCode());
    }

    @Override public String toString() {
        return "UgcSeasonArchivesPage(source=" + PlaySource.WEB + ", request=" + this.request + ", items=" + this.items + ", totalCount=" + this.totalCount + ")";
    }
}
