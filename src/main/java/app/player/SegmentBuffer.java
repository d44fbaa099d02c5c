package app.player;

import java.util.ArrayList;

import app.feed.SubmitSegment;

/** The segments marked in the segment submit panel, in the order marked. */
public final class SegmentBuffer {
    public final ArrayList<SubmitSegment> segments = new ArrayList<>();

    /** Drops every mark. */
    public void reset() {
        segments.clear();
    }
}
