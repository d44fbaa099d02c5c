/*
 * A recommended-video list entry keyed by a required bvid with optional cid, aid and raw title;
 * its display title is a fixed recommended-video text, and all four fields take part in equality,
 * hashing and toString.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendItem implements VideoListItem {
    public final String rawTitle;

    public final String bvid;

    /**
     * Boxed so that absence can be held as null.
     */
    public final Long cid;
    public final Long aid;


    public RecommendItem(String bvid, Long cid, Long aid, String str) {
        // A null bvid is rejected here, which lets hashCode call bvid.hashCode() without a check.
        Intrinsics.checkNotNullParameter(bvid, "bvid");
        this.bvid = bvid;
        this.cid = cid;
        this.aid = aid;
        this.rawTitle = str;
    }

    @Override
    public final String getRawTitle() {
        return this.rawTitle;
    }

    @Override
    public final String getTitle() {
        return "推荐视频";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecommendItem)) {
            return false;
        }
        RecommendItem recommendItem = (RecommendItem) obj;
        // Null-tolerant comparison: two items with null cid and equal other fields are equal.
        return Intrinsics.areEqual(this.bvid, recommendItem.bvid)
            && Intrinsics.areEqual(this.cid, recommendItem.cid)
            && Intrinsics.areEqual(this.aid, recommendItem.aid)
            && Intrinsics.areEqual(this.rawTitle, recommendItem.rawTitle);
    }

    public final int hashCode() {
        // Each nullable field adds 0 when null, folded in the order bvid, cid, aid, rawTitle.
        int hash = (this.bvid.hashCode() * 31 + (this.cid == null ? 0 : this.cid.hashCode())) * 31;
        hash = (hash + (this.aid == null ? 0 : this.aid.hashCode())) * 31;
        return hash + (this.rawTitle == null ? 0 : this.rawTitle.hashCode());
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Recommend(bvid=");
        sb.append(this.bvid);
        sb.append(", cid=");
        sb.append(this.cid);
        sb.append(", aid=");
        sb.append(this.aid);
        sb.append(", rawTitle=");
        sb.append(this.rawTitle);
        sb.append(")");
        return sb.toString();
    }
}
