/*
 * Immutable lookup key for a video detail, naming it by bvid, by aid, or by both; either may be
 * null.
 */
package app.video;

import kotlin.jvm.internal.Intrinsics;


public final class VideoDetailRequest {
    public final String bvid;
    public final Long aid;

    // Bits of mask mark arguments left at their null default.
    public VideoDetailRequest(String bvid, Long aid, int mask) {
        // Bit 1 clears bvid and bit 2 clears aid, whatever was passed. For example, mask 2 keeps
        // the given bvid but stores aid as null, and mask 0 keeps both.
        bvid = (mask & 1) != 0 ? null : bvid;
        aid = (mask & 2) != 0 ? null : aid;
        this.bvid = bvid;
        this.aid = aid;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoDetailRequest)) return false;
        VideoDetailRequest videodetailrequest = (VideoDetailRequest) o;
        if (!Intrinsics.areEqual(this.bvid, videodetailrequest.bvid)) return false;
        return Intrinsics.areEqual(this.aid, videodetailrequest.aid);
    }

    public final int hashCode() {
        String bvid = this.bvid;
        int bvidHash = (bvid == null ? 0 : bvid.hashCode()) * 31;

        Long aid = this.aid;
        // With both ids null the hash is 0.
        return bvidHash + (aid != null ? aid.hashCode() : 0);
    }

    public final String toString() {
        return "VideoDetailRequest(bvid=" + this.bvid + ", aid=" + this.aid + ")";
    }
}
