/*
 * One start or end marker of a paired segment, placed through TimelineMarker with its kind and
 * time. Value equality covers id, pairId, kind and timeMs.
 */
package app.player;

import app.text.BuilderUtils;

public final class SegmentEntry extends TimelineMarker {
    public final long id;
    public final long pairId;
    public final SegmentKind kind;
    public final long timeMs;
    /** The pair id under the names the marker timeline reads it by. */
    public final long groupId;
    public final long key;
    /**
     * kind and timeMs also go to TimelineMarker. groupId and key are both copies of pairId, so
     * they never differ from it and are left out of equals and hashCode.
     */
    public SegmentEntry(long id, long pairId, SegmentKind kind, long timeMs) {
        super(kind, timeMs);
        this.groupId = pairId;
        this.key = pairId;
        this.id = id;
        this.pairId = pairId;
        this.kind = kind;
        this.timeMs = timeMs;
    }
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SegmentEntry)) {
            return false;
        }
        SegmentEntry other = (SegmentEntry) obj;
        if (this.id != other.id) {
            return false;
        }
        if (this.pairId != other.pairId) {
            return false;
        }
        // Compared by reference.
        if (this.kind != other.kind) {
            return false;
        }
        if (this.timeMs != other.timeMs) {
            return false;
        }
        return true;
    }
    public final int hashCode() {
        long idValue = this.id;
        long pairIdValue = this.pairId;
        // Computes ((idHash * 31 + pairHash) * 31 + kindHash) * 31 + timeHash, where each long
        // hash XORs its high and low 32 bits. timeMs 5000 contributes 5000 because its high half
        // is 0.
        int hash = (this.kind.hashCode() + (((int) (idValue ^ (idValue >>> 32))) * 31
                + (int) (pairIdValue ^ (pairIdValue >>> 32))) * 31) * 31;
        long time = this.timeMs;
        return hash + (int) ((time >>> 32) ^ time);
    }
    public final String toString() {
        StringBuilder sb = new StringBuilder("SponsorSubmitMarker(id=");
        sb.append(this.id);
        sb.append(", pairId=");
        sb.append(this.pairId);
        sb.append(", kind=");
        sb.append(this.kind);
        sb.append(", timeMs=");
        return BuilderUtils.closeWithLong(sb, this.timeMs, ")");
    }
}
