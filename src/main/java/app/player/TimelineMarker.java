/*
 * An immutable base for timeline markers: subclasses fix the kind and time at construction, and
 * both are exposed as public final fields.
 */
package app.player;

/**
 * A marked time of the segment-submit timeline under the names the marker sort reads
 * (app.playurl.MappingFunction kinds 3 and 4): its kind (type) and its time. SegmentEntry is the
 * marker itself.
 */
public abstract class TimelineMarker {
    public final SegmentKind type;
    public final long time;

    protected TimelineMarker(SegmentKind type, long time) {
        this.type = type;
        this.time = time;
    }
}
