/*
 * A comparator over SegmentEntry objects, whose ordering field is chosen by kind at construction.
 */
package app.sorting;

import app.player.SegmentEntry;

import java.util.Comparator;

/**
 * Orders of the segment-submit markers, picked by kind: 11 by id (the order they were marked
 * in), 12 by time.
 */
public final class KeySelector implements Comparator<Object> {
    public final int kind;

    public KeySelector(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        SegmentEntry first = (SegmentEntry) a;
        SegmentEntry second = (SegmentEntry) b;
        // Any kind but 11 orders by timeMs. Long.compare avoids subtraction overflow, and other
        // argument types throw ClassCastException.
        return kind == 11 ? Long.compare(first.id, second.id) : Long.compare(first.timeMs, second.timeMs);
    }
}
