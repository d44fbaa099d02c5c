/*
 * Immutable stream metadata held by both audio and video tracks: MIME type, codec string,
 * bandwidth, width, height, frame rate as text and an optional DASH segment base. Equality and
 * hashing accept null in every field and treat it as an ordinary value, so two infos match only
 * when all seven fields match.
 */
package app.video;

import app.player.DashSegmentBase;
import kotlin.jvm.internal.Intrinsics;

public final class VideoTrackInfo {
    public final String mimeType;
    public final String codecs;
    public final Long bandwidth;
    public final Integer width;
    public final Integer height;
    /**
     * frameRate is kept as a String, so "30" and "30.0" count as different values.
     */
    public final String frameRate;
    public final DashSegmentBase segmentBase;

    public VideoTrackInfo(String mimeType, String codecs, Long bandwidth, Integer width, Integer height, String frameRate, DashSegmentBase segmentBase) {
        this.mimeType = mimeType;
        this.codecs = codecs;
        this.bandwidth = bandwidth;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.segmentBase = segmentBase;
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VideoTrackInfo)) return false;
        VideoTrackInfo videoTrackInfo = (VideoTrackInfo) obj;
        // Fields are compared in declaration order with null-safe equals, stopping at the first
        // mismatch.
        if (!Intrinsics.areEqual(this.mimeType, videoTrackInfo.mimeType)) return false;
        if (!Intrinsics.areEqual(this.codecs, videoTrackInfo.codecs)) return false;
        if (!Intrinsics.areEqual(this.bandwidth, videoTrackInfo.bandwidth)) return false;
        if (!Intrinsics.areEqual(this.width, videoTrackInfo.width)) return false;
        if (!Intrinsics.areEqual(this.height, videoTrackInfo.height)) return false;
        if (!Intrinsics.areEqual(this.frameRate, videoTrackInfo.frameRate)) return false;
        return Intrinsics.areEqual(this.segmentBase, videoTrackInfo.segmentBase);
    }

    @Override public int hashCode() {
        // Each step adds the field's hash, or 0 for null, then multiplies by 31; there is no
        // multiply after the last field. An all-null info hashes to 0, and one with only width 2
        // set hashes to 2*31*31*31 = 59582.
        String str = this.mimeType;
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.codecs;
        int iHashCode2 = (iHashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        Long l = this.bandwidth;
        int iHashCode3 = (iHashCode2 + (l == null ? 0 : l.hashCode())) * 31;
        Integer num = this.width;
        int iHashCode4 = (iHashCode3 + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.height;
        int iHashCode5 = (iHashCode4 + (num2 == null ? 0 : num2.hashCode())) * 31;
        String str3 = this.frameRate;
        int iHashCode6 = (iHashCode5 + (str3 == null ? 0 : str3.hashCode())) * 31;
        DashSegmentBase searchScreen = this.segmentBase;
        return iHashCode6 + (searchScreen != null ? searchScreen.hashCode() : 0);
    }

    @Override public String toString() {
        return "VideoTrackInfo(mimeType=" + this.mimeType + ", codecs=" + this.codecs + ", bandwidth=" + this.bandwidth + ", width=" + this.width + ", height=" + this.height + ", frameRate=" + this.frameRate + ", segmentBase=" + this.segmentBase + ")";
    }
}
