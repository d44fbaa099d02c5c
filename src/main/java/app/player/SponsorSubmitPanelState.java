package app.player;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mutable panel state. equals and hashCode look only at draft, so mode, the marks, the times and
 * pendingTimeMs never affect equality.
 */
public final class SponsorSubmitPanelState {
    public final MarkerTimeline draft = new MarkerTimeline();
    /** The marked segments, under the name the submit action reads them by. */
    public final MarkerTimeline editor = draft;
    public SponsorSubmitMode mode = SponsorSubmitMode.MARK;
    public boolean endMarked;
    public Long startMs;
    public Long endMs;
    public boolean startMarked;
    public long pendingTimeMs;
    /** While the marked segments upload. */
    public boolean uploading;
    /** The panel's step, the position it opened at, the chosen category, whether playback ran before, and whether a step is busy. */
    public SponsorSubmitStep step = SponsorSubmitStep.MARK;
    public long positionMs;
    public String category;
    public boolean wasPlaying;
    public boolean busy;
    /** A marker drag on the timeline (PlayerActionHandler): off while suppressed, the marker, where playback goes on after it, the marker being moved. */
    public boolean suppressed;
    public long markerId;
    public final MarkerTimeline markers = draft;
    public long resumeTime;
    public Long moveTarget;
    public SponsorSubmitPanelState() {
    }
    /** The marked segments, under the name the submit task resets them by. */
    public final MarkerTimeline getMarks() {
        return draft;
    }
    public final Long getMarkStart() {
        return startMs;
    }
    public final void setMarkStart(Long markStart) {
        startMs = markStart;
    }
    public final Long getMarkEnd() {
        return endMs;
    }
    public final void setMarkEnd(Long markEnd) {
        endMs = markEnd;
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
