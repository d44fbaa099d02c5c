package app.player;

import java.util.ArrayList;

import danmaku.TimeRange;

/** The segments marked in the segment submit panel, in the order marked. */
public final class SegmentBuffer {
    public final ArrayList<TimeRange> segments = new ArrayList<>();

    public ArrayList<TimeRange> getSegments() {
        return segments;
    }

    /** Drops every mark. */
    public void reset() {
        segments.clear();
    }
}
