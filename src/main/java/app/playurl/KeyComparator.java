/*
 * Orders three element types by one integer key each: VideoTrack by qn, AudioTrack by id,
 * VideoSupportFormat by quality, passing o2's key before o1's to a.a_2.n.
 */
package app.playurl;

import app.video.VideoSupportFormat;
import app.video.VideoTrack;
import app.video.AudioTrack;

import java.util.Comparator;

/** Descending comparators; the kind selects the compared type. */
public final class KeyComparator implements Comparator {
    public final int kind;

    public KeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (kind) {
            case 0:
                return a.a_2.n(((VideoTrack) o2).qn, ((VideoTrack) o1).qn);
            case 1:
                return a.a_2.n(((AudioTrack) o2).id, ((AudioTrack) o1).id);
            // Kinds 2, 3 and any value outside 0 to 4 all cast to VideoSupportFormat and read
            // quality, so kind 7 behaves like kind 2; a list of another element type fails with
            // ClassCastException.
            case 2:
                return a.a_2.n(((VideoSupportFormat) o2).quality, ((VideoSupportFormat) o1).quality);
            case 3:
                return a.a_2.n(((VideoSupportFormat) o2).quality, ((VideoSupportFormat) o1).quality);
            default:
                return a.a_2.n(((VideoSupportFormat) o2).quality, ((VideoSupportFormat) o1).quality);
        }
    }
}
