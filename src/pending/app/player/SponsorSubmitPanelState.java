package app.player;

import app.util.Intrinsics;

/**
 * Mutable panel state. equals and hashCode look only at draft, so mode, the marks, the times and
 * pendingTimeMs never affect equality.
 */
public final class SponsorSubmitPanelState {
    public final SegmentBuffer draft = new SegmentBuffer();
    public SponsorSubmitMode mode = SponsorSubmitMode.MARK;
    public boolean endMarked;
    public Long startMs;
    public Long endMs;
    public boolean startMarked;
    public long pendingTimeMs;
    public SponsorSubmitPanelState() {
    }
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SponsorSubmitPanelState)) {
            return false;
        }
        SponsorSubmitPanelState other = (SponsorSubmitPanelState) obj;
        if (!Intrinsics.areEqual(this.draft, other.draft)) {
            return false;
        }
        return true;
    }
    public final int hashCode() {
        return this.draft.hashCode();
    }
    public final String toString() {
        StringBuilder sb = new StringBuilder("SponsorSubmitPanelState(draft=");
        sb.append(this.draft);
        sb.append(")");
        return sb.toString();
    }
}
