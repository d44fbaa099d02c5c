/*
 * Immutable wrapper around one section's episode list; equality, hash and text form all delegate
 * to that list, so two sections with equal episode lists are equal.
 */
package app.video;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class VideoUgcSeasonSection {
    public final List episodes;

    public VideoUgcSeasonSection(ArrayList episodes) {
        this.episodes = episodes;
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VideoUgcSeasonSection)) return false;
        VideoUgcSeasonSection videoUgcSeasonSection = (VideoUgcSeasonSection) obj;
        return Intrinsics.areEqual(this.episodes, videoUgcSeasonSection.episodes);
    }

    @Override public int hashCode() {
        // episodes must be non-null for hashing.
        return this.episodes.hashCode();
    }

    @Override public String toString() {
        return "VideoUgcSeasonSection(episodes=" + this.episodes + ")";
    }
}
