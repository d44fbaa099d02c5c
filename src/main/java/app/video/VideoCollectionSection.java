/*
 * Immutable section of a video collection: its kind, numeric id, title, optional total count and
 * items, with value equality across all five fields.
 */
package app.video;

import app.common.FloatHashing;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class VideoCollectionSection {
    public final UgcSeasonKind kind;
    public final long id;
    public final String title;
    public final Integer totalCount;
    public final List items;

    /**
     * The constructor requires an ArrayList, though the field is exposed as a plain List.
     */
    public VideoCollectionSection(UgcSeasonKind kind, long id, String title, Integer totalCount, ArrayList items) {
        this.kind = kind;
        this.id = id;
        this.title = title;
        this.totalCount = totalCount;
        this.items = items;
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VideoCollectionSection)) return false;
        VideoCollectionSection videoCollectionSection = (VideoCollectionSection) obj;
        if (this.kind != videoCollectionSection.kind) return false;
        if (this.id != videoCollectionSection.id) return false;
        if (!Intrinsics.areEqual(this.title, videoCollectionSection.title)) return false;
        if (!Intrinsics.areEqual(this.totalCount, videoCollectionSection.totalCount)) return false;
        return Intrinsics.areEqual(this.items, videoCollectionSection.items);
    }

    @Override public int hashCode() {
        int iHashCode = this.kind.hashCode() * 31;
        long j = this.id;
        // The id is folded as Long.hashCode does and added to kind*31. That sum times 31 goes to
        // FloatHashing.hashWithString together with the title and the factor 31.
        int iHashWithString = FloatHashing.hashWithString(this.title, (((int) (j ^ (j >>> 32))) + iHashCode) * 31, 31);
        Integer num = this.totalCount;
        // A null totalCount adds 0. items is added last, after one more *31 step, and must be
        // non-null, as must kind.
        return this.items.hashCode() + ((iHashWithString + (num == null ? 0 : num.hashCode())) * 31);
    }

    @Override public String toString() {
        return "VideoCollectionSection(kind=" + this.kind + ", id=" + this.id + ", title=" + this.title + ", totalCount=" + this.totalCount + ", items=" + this.items + ")";
    }
}
