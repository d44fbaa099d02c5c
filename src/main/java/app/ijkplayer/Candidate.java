/*
 * Immutable value that pairs a Media3 track group and a track index inside it with two integers,
 * qn and codecId. Equality and hashing cover all four fields, so two candidates match only when
 * every field matches.
 */
package app.ijkplayer;

import kotlin.jvm.internal.Intrinsics;
import androidx.media3.common.Tracks;

public final class Candidate {
    /**
     * Compared with Intrinsics.areEqual in equals, and its own hashCode seeds the combined hash.
     */
    public final Tracks.Group group;
    public final int trackIndex;
    public final int qn;
    public final int codecId;

    public Candidate(Tracks.Group group, int trackIndex, int qn, int codecId) {
        this.group = group;
        this.trackIndex = trackIndex;
        this.qn = qn;
        this.codecId = codecId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Candidate)) return false;
        Candidate that = (Candidate) o;
        if (!Intrinsics.areEqual(group, that.group)) return false;
        if (trackIndex != that.trackIndex) return false;
        if (qn != that.qn) return false;
        return codecId == that.codecId;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with the multiplier 31 in the order group, trackIndex, qn, codecId,
        // which keeps the hash consistent with equals.
        int result = group.hashCode();
        result = 31 * result + trackIndex;
        result = 31 * result + qn;
        result = 31 * result + codecId;
        return result;
    }

    @Override
    public final String toString() {
        return "Candidate(group=" + group + ", trackIndex=" + trackIndex + ", qn=" + qn + ", codecid=" + codecId + ")";
    }

}
