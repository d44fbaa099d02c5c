package app.player;

import java.util.ArrayList;

import danmaku.TimeRange;

/** The segments marked in the segment submit panel, in the order marked. */
public final class SegmentBuffer {
    public final ArrayList<TimeRange> segments = new ArrayList<>();
    /** The id the next marked segment takes, and the count of changes (both restart at 1 when the panel opens). */
    public long nextSegmentId = 1L;
    public long version = 1L;

    public ArrayList<TimeRange> getSegments() {
        return segments;
    }

    /** Drops every mark. */
    public void reset() {
        segments.clear();
    }
}
