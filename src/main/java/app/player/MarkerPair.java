/*
 * Immutable value pairing a start and an end SegmentEntry under one pair id, with equals, hashCode
 * and toString built from pairId, start and end.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerPair {
    public final long pairId;
    public final SegmentEntry start;
    public final SegmentEntry end;
    /** The pair id under the name the marker timeline reads it by. */
    public final long groupId;
    /**
     * groupId gets the same argument as pairId, so the two always match, and groupId is left out
     * of equals, hashCode and toString.
     */
    public MarkerPair(long pairId, SegmentEntry start, SegmentEntry end) {
        this.groupId = pairId;
        this.pairId = pairId;
        this.start = start;
        this.end = end;
    }
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarkerPair)) {
            return false;
        }
        MarkerPair other = (MarkerPair) obj;
        if (this.pairId != other.pairId) {
            return false;
        }
        // Intrinsics.areEqual tolerates null, so two pairs whose start entries are both null
        // compare equal on that field.
        if (!Intrinsics.areEqual(this.start, other.start)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.end, other.end)) {
            return false;
        }
        return true;
    }
    public final int hashCode() {
        long id = this.pairId;
        // Builds (idHash * 31 + startHash) * 31 + endHash, where idHash XORs the high and low 32
        // bits of pairId and a null entry counts 0; pairId 5 with both entries null gives 5 * 31 *
        // 31 = 4805.
        return (this.end == null ? 0 : this.end.hashCode()) + (((((int) (id ^ (id >>> 32))) * 31) + (this.start == null
                ? 0 : this.start.hashCode())) * 31);
    }
    public final String toString() {
        return "SponsorSubmitSegmentDraft(pairId=" + this.pairId + ", start=" + this.start + ", end=" + this.end + ")";
    }
}
