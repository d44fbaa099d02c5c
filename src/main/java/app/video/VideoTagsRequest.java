/*
 * Immutable lookup key for a video's tags, made of bvid, aid and cid, each of which may be null.
 */
package app.video;

import kotlin.jvm.internal.Intrinsics;

public final class VideoTagsRequest {
    public final String bvid;
    public final Long aid;
    public final Long cid;

    /**
     * Parameters come as aid, cid, bvid, while the fields, equals, hashCode and toString all use
     * bvid, aid, cid.
     */
    public VideoTagsRequest(Long aid, Long cid, String bvid) {
        this.bvid = bvid;
        this.aid = aid;
        this.cid = cid;
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VideoTagsRequest)) return false;
        VideoTagsRequest videoTagsRequest = (VideoTagsRequest) obj;
        if (!Intrinsics.areEqual(this.bvid, videoTagsRequest.bvid)) return false;
        if (!Intrinsics.areEqual(this.aid, videoTagsRequest.aid)) return false;
        return Intrinsics.areEqual(this.cid, videoTagsRequest.cid);
    }

    @Override public int hashCode() {
        String str = this.bvid;
        // Every field is null-guarded, so an all-null request hashes to 0: (0*31+0)*31+0.
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        Long l = this.aid;
        int iHashCode2 = (iHashCode + (l == null ? 0 : l.hashCode())) * 31;
        Long l2 = this.cid;
        return iHashCode2 + (l2 != null ? l2.hashCode() : 0);
    }

    @Override public String toString() {
        return "VideoTagsRequest(bvid=" + this.bvid + ", aid=" + this.aid + ", cid=" + this.cid + ")";
    }
}
