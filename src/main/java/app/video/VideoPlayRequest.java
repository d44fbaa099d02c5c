/*
 * Immutable parameter set for a playback query: the video kind, optional bvid, aid, cid and epId,
 * the qn and fnval ints, a tryLook flag and an optional preferred codec. equals and hashCode cover
 * all nine fields in declaration order, and toString lists them in that same order.
 */
package app.video;

import kotlin.jvm.internal.Intrinsics;
import app.common.FloatHashing;

public final class VideoPlayRequest {
    public final VideoKind kind;
    public final String bvid;
    public final Long aid;
    public final Long cid;
    public final Long epId;
    public final int qn;
    public final int fnval;
    public final boolean tryLook;
    public final String preferCodec;

    /**
     * No argument is null-checked; the boxed ids and preferCodec may be null, and every value is
     * stored as given.
     */
    public VideoPlayRequest(VideoKind kind, String bvid, Long aid, Long cid, Long epId, int qn, int fnval, boolean tryLook, String preferCodec) {
        this.kind = kind;
        this.bvid = bvid;
        this.aid = aid;
        this.cid = cid;
        this.epId = epId;
        this.qn = qn;
        this.fnval = fnval;
        this.tryLook = tryLook;
        this.preferCodec = preferCodec;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoPlayRequest)) return false;
        VideoPlayRequest videoPlayRequest = (VideoPlayRequest) o;
        // kind is an enum, so comparing by reference gives exact equality.
        if (this.kind != videoPlayRequest.kind) return false;
        if (!Intrinsics.areEqual(this.bvid, videoPlayRequest.bvid)) return false;
        if (!Intrinsics.areEqual(this.aid, videoPlayRequest.aid)) return false;
        if (!Intrinsics.areEqual(this.cid, videoPlayRequest.cid)) return false;
        if (!Intrinsics.areEqual(this.epId, videoPlayRequest.epId)) return false;
        if (this.qn != videoPlayRequest.qn) return false;
        if (this.fnval != videoPlayRequest.fnval) return false;
        if (this.tryLook != videoPlayRequest.tryLook) return false;
        return Intrinsics.areEqual(this.preferCodec, videoPlayRequest.preferCodec);
    }

    public final int hashCode() {
        // kind's enum hash is identity-based, so this hash can differ between JVM runs and is not
        // fit for storing or sending elsewhere.
        int result = this.kind.hashCode() * 31;

        String bvid = this.bvid;
        result = (result + (bvid == null ? 0 : bvid.hashCode())) * 31;

        Long aid = this.aid;
        result = (result + (aid == null ? 0 : aid.hashCode())) * 31;

        Long cid = this.cid;
        result = (result + (cid == null ? 0 : cid.hashCode())) * 31;

        Long epId = this.epId;
        result = (result + (epId == null ? 0 : epId.hashCode())) * 31;

        // The primitive ints qn and fnval are added directly, with no folding, before each
        // multiply by 31.
        result = (result + this.qn) * 31;
        result = (result + this.fnval) * 31;
        // tryLook contributes 1231 when true and 1237 when false, matching Boolean.hashCode.
        result = (result + (this.tryLook ? 1231 : 1237)) * 31;

        String preferCodec = this.preferCodec;
        return result + (preferCodec != null ? preferCodec.hashCode() : 0);
    }

    public final String toString() {
        // The builder, preferCodec and the closing parenthesis are handed to
        // FloatHashing.appendStringAndClose to complete the string.
        return FloatHashing.appendStringAndClose(new StringBuilder("VideoPlayRequest(kind=").append(this.kind).append(", bvid=").append(this.bvid).append(", aid=").append(this.aid).append(", cid=").append(this.cid).append(", epId=").append(this.epId).append(", qn=").append(this.qn).append(", fnval=").append(this.fnval).append(", tryLook=").append(this.tryLook).append(", preferCodec="), this.preferCodec, ")");
    }
}
