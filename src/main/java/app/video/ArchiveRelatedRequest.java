/*
 * Immutable key for a related-archive lookup, made of a bvid and an optional aid, with value
 * equality over both.
 */
package app.video;

import kotlin.jvm.internal.Intrinsics;

public final class ArchiveRelatedRequest {
    public final String bvid;
    public final Long aid;

    /**
     * The constructor takes aid before bvid, the reverse of the order used by equals, hashCode and
     * toString.
     */
    public ArchiveRelatedRequest(Long aid, String bvid) {
        this.bvid = bvid;
        this.aid = aid;
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ArchiveRelatedRequest)) return false;
        ArchiveRelatedRequest archiveRelatedRequest = (ArchiveRelatedRequest) obj;
        if (!Intrinsics.areEqual(this.bvid, archiveRelatedRequest.bvid)) return false;
        return Intrinsics.areEqual(this.aid, archiveRelatedRequest.aid);
    }

    @Override public int hashCode() {
        // bvid must be non-null for hashing, while a null aid adds 0; for example, aid null gives
        // bvid.hashCode()*31.
        int iHashCode = this.bvid.hashCode() * 31;
        Long l = this.aid;
        return iHashCode + (l == null ? 0 : l.hashCode());
    }

    @Override public String toString() {
        return "ArchiveRelatedRequest(bvid=" + this.bvid + ", aid=" + this.aid + ")";
    }
}
