/*
 * Immutable key for an online-status query, made of a required bvid and a cid.
 */
package app.video;

import kotlin.jvm.internal.Intrinsics;
import app.text.LogFormat;

public final class VideoOnlineStatusRequest {
    public final String bvid;
    public final long cid;

    public VideoOnlineStatusRequest(String bvid, long cid) {
        // A null bvid throws here, which is what lets hashCode call bvid.hashCode directly.
        Intrinsics.checkNotNullParameter(bvid, "bvid");
        this.bvid = bvid;
        this.cid = cid;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoOnlineStatusRequest)) return false;
        VideoOnlineStatusRequest videoOnlineStatusRequest = (VideoOnlineStatusRequest) o;
        if (!Intrinsics.areEqual(this.bvid, videoOnlineStatusRequest.bvid)) return false;
        return this.cid == videoOnlineStatusRequest.cid;
    }

    public final int hashCode() {
        int bvidHash = this.bvid.hashCode() * 31;
        long cid = this.cid;
        // The hash is bvid's hash times 31 plus cid folded by XOR of its halves. For example, cid
        // 2^32+5 folds to (2^32+5) XOR 1, whose low 32 bits are 4.
        return bvidHash + ((int) (cid ^ (cid >>> 32)));
    }

    public final String toString() {
        return LogFormat.appendLongAndClose(new StringBuilder("VideoOnlineStatusRequest(bvid=").append(this.bvid).append(", cid="), this.cid, ")");
    }
}
