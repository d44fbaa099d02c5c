/*
 * Immutable UGC season record: optional id, title, episode count and owner mid, plus its list of
 * sections. Equality compares all five fields null-safely, and the hash folds them in the same
 * order.
 */
package app.video;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class VideoUgcSeason {
    public final Long id;
    public final String title;
    public final Integer epCount;
    public final Long ownerMid;
    public final List sections;

    public VideoUgcSeason(Long id, String title, Integer epCount, Long ownerMid, ArrayList sections) {
        this.id = id;
        this.title = title;
        this.epCount = epCount;
        this.ownerMid = ownerMid;
        this.sections = sections;
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VideoUgcSeason)) return false;
        VideoUgcSeason videoUgcSeason = (VideoUgcSeason) obj;
        if (!Intrinsics.areEqual(this.id, videoUgcSeason.id)) return false;
        if (!Intrinsics.areEqual(this.title, videoUgcSeason.title)) return false;
        if (!Intrinsics.areEqual(this.epCount, videoUgcSeason.epCount)) return false;
        if (!Intrinsics.areEqual(this.ownerMid, videoUgcSeason.ownerMid)) return false;
        return Intrinsics.areEqual(this.sections, videoUgcSeason.sections);
    }

    /**
     * Only sections must be non-null for hashing: it is dereferenced directly, while the other
     * four fields are null-guarded.
     */
    @Override public int hashCode() {
        Long l = this.id;
        int iHashCode = (l == null ? 0 : l.hashCode()) * 31;
        String str = this.title;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        Integer num = this.epCount;
        int iHashCode3 = (iHashCode2 + (num == null ? 0 : num.hashCode())) * 31;
        Long l2 = this.ownerMid;
        // sections is added after the last *31 step rather than multiplied again; for example,
        // with all four optional fields null the result is 0 plus sections.hashCode().
        return this.sections.hashCode() + ((iHashCode3 + (l2 != null ? l2.hashCode() : 0)) * 31);
    }

    @Override public String toString() {
        return "VideoUgcSeason(id=" + this.id + ", title=" + this.title + ", epCount=" + this.epCount + ", ownerMid=" + this.ownerMid + ", sections=" + this.sections + ")";
    }
}
