/*
 * Describes one DASH track (type, codecs, bandwidth, frame size, frame rate and segment base) as
 * an immutable value with field-by-field equality and hashing. copy builds a changed instance in
 * which bits of a mask choose which of mimeType, codecs and segmentBase come from the source
 * instead of the arguments. The other four fields always come from the source.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

public final class DashTrackInfo {

    public final String mimeType;

    public final String codecs;

    public final Long bandwidth;

    public final Integer width;

    public final Integer height;

    public final String frameRate;

    public final DashSegmentBase segmentBase;

    public DashTrackInfo(String mimeType, String codecs, Long bandwidth, Integer width, Integer height, String frameRate, DashSegmentBase segmentBase) {
        this.mimeType = mimeType;
        this.codecs = codecs;
        this.bandwidth = bandwidth;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.segmentBase = segmentBase;
    }

    /**
     * A set bit keeps the source value: 1 for mimeType, 2 for codecs, 64 for segmentBase; a clear
     * bit takes the argument. Example: mask 67 returns a copy equal to source whatever the
     * arguments, while mask 3 with segmentBase S differs from source only in segmentBase.
     */
    public static DashTrackInfo copy(DashTrackInfo source, String mimeType, String codecs, DashSegmentBase segmentBase, int mask) {
        if ((mask & 1) != 0) {
            mimeType = source.mimeType;
        }
        if ((mask & 2) != 0) {
            codecs = source.codecs;
        }
        Long bandwidth = source.bandwidth;
        Integer width = source.width;
        Integer height = source.height;
        String frameRate = source.frameRate;
        if ((mask & 64) != 0) {
            segmentBase = source.segmentBase;
        }
        source.getClass();
        return new DashTrackInfo(mimeType, codecs, bandwidth, width, height, frameRate, segmentBase);
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal and otherwise uses equals, so the boxed
     * bandwidth, width and height compare by value, not identity.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DashTrackInfo)) return false;
        DashTrackInfo that = (DashTrackInfo) other;
        if (!Intrinsics.areEqual(this.mimeType, that.mimeType)) return false;
        if (!Intrinsics.areEqual(this.codecs, that.codecs)) return false;
        if (!Intrinsics.areEqual(this.bandwidth, that.bandwidth)) return false;
        if (!Intrinsics.areEqual(this.width, that.width)) return false;
        if (!Intrinsics.areEqual(this.height, that.height)) return false;
        if (!Intrinsics.areEqual(this.frameRate, that.frameRate)) return false;
        if (!Intrinsics.areEqual(this.segmentBase, that.segmentBase)) return false;
        return true;
    }

    /**
     * A 31-multiplier chain over the seven fields in declaration order, with a null field counting
     * as 0. An instance whose fields are all null hashes to 0.
     */
    public final int hashCode() {
        int hashCode = (this.mimeType == null ? 0 : this.mimeType.hashCode()) * 31;
        int hashCode2 = (hashCode + (this.codecs == null ? 0 : this.codecs.hashCode())) * 31;
        int i = 0;
        Long l = this.bandwidth;
        int hashCode3 = (hashCode2 + (l == null ? 0 : l.hashCode())) * 31;
        int hashCode4 = (hashCode3 + (this.width == null ? 0 : this.width.hashCode())) * 31;
        int hashCode5 = (hashCode4 + (this.height == null ? 0 : this.height.hashCode())) * 31;
        int hashCode6 = (hashCode5 + (this.frameRate == null ? 0 : this.frameRate.hashCode())) * 31;
        if (this.segmentBase != null) {
            i = this.segmentBase.hashCode();
        }
        return hashCode6 + i;
    }

    public final String toString() {
        return "DashTrackInfo(mimeType=" + this.mimeType + ", codecs=" + this.codecs + ", bandwidth=" + this.bandwidth + ", width=" + this.width + ", height=" + this.height + ", frameRate=" + this.frameRate + ", segmentBase=" + this.segmentBase + ")";
    }
}
