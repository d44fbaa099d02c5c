/*
 * Adds a tie-break to a given comparator: primary is always asked first and any non-zero answer is
 * returned unchanged. Only when it returns 0 does kind choose a second field from the same two
 * arguments, compared ascending with Kotlin's compareValues. Kind 0 uses VideoTrack codecid, 1 the
 * AudioTrack kind ordinal, 2 the okhttp3 Cookie name, 3 the TimelineMarker type ordinal, and every
 * other kind the TimelineMarker time.
 */
package app.playurl;

import app.video.VideoTrack;
import app.video.AudioTrack;

import java.util.Comparator;

import app.player.TimelineMarker;

/** Uses the primary comparator and breaks ties by a second key chosen by the kind. */
public final class MappingFunction implements Comparator {
    public final int kind;
    public final Comparator primary;

    public MappingFunction(Comparator comparator, int kind) {
        this.kind = kind;
        this.primary = comparator;
    }

    @Override
    public final int compare(Object a, Object b) {
        int result;
        switch (kind) {
            case 0:
                result = primary.compare(a, b);
                // Example: two VideoTracks that primary ranks equal, with codecids 12 and 7, give
                // a positive result, so the track with codec 7 sorts first.
                return result == 0
                        ? kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(((VideoTrack) a).codecid), Integer.valueOf(((VideoTrack) b).codecid))
                        : result;
            case 1:
                result = primary.compare(a, b);
                return result == 0
                        ? kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(((AudioTrack) a).kind.ordinal()),
                        Integer.valueOf(((AudioTrack) b).kind.ordinal()))
                        : result;
            case 2:
                result = primary.compare(a, b);
                return result == 0 ? kotlin.comparisons.ComparisonsKt.compareValues(((okhttp3.Cookie) a).name(), ((okhttp3.Cookie) b).name()) : result;
            case 3:
                result = primary.compare(a, b);
                return result == 0
                        ? kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(((TimelineMarker) a).type.ordinal()),
                        Integer.valueOf(((TimelineMarker) b).type.ordinal()))
                        : result;
            // Any kind other than 0 to 3 lands here and casts both arguments to TimelineMarker,
            // comparing time as Long values.
            default:
                result = primary.compare(a, b);
                return result == 0
                        ? kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(((TimelineMarker) a).time), Long.valueOf(((TimelineMarker) b).time))
                        : result;
        }
    }
}
