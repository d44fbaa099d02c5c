/*
 * Immutable value describing one section of an owner's videos: its kind, id, title, optional total
 * count and the videos loaded so far. withVideos copies it with a new list. getKey gives an
 * identifier that stays the same across such copies. equals and hashCode cover all five fields,
 * including the list.
 */
package app.up.detail;

import hash.FloatHashing;
import log.LogFormat;
import errors.PlayerException;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class UpSectionRequest {
    public final SectionType2 kind;
    public final long id;
    public final String title;
    public final Integer totalCount;
    public final List videos;

    public UpSectionRequest(SectionType2 kind, long id, String title, Integer totalCount, List videos) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(videos, "videos");
        this.kind = kind;
        this.id = id;
        this.title = title;
        this.totalCount = totalCount;
        this.videos = videos;
    }

    /**
     * Keeps kind, id, title and totalCount, replacing only the videos.
     */
    public static UpSectionRequest withVideos(UpSectionRequest upSectionRequest, ArrayList arrayList) {
        SectionType2 sectionType2 = upSectionRequest.kind;
        Intrinsics.checkNotNullParameter(sectionType2, "kind");
        String str = upSectionRequest.title;
        Intrinsics.checkNotNullParameter(str, "title");
        return new UpSectionRequest(sectionType2, upSectionRequest.id, str, upSectionRequest.totalCount, arrayList);
    }

    /**
     * The key depends only on kind and id, with one prefix per kind. Ordinals other than 0 and 1
     * throw PlayerException.
     */
    public final String getKey() {
        int ordinal = this.kind.ordinal();
        long id = this.id;
        if (ordinal == 0) {
            return LogFormat.append("season:", id);
        }
        if (ordinal == 1) {
            return LogFormat.append("series:", id);
        }
        throw new PlayerException();
    }

    /**
     * Because videos is compared, two copies of the same section with different loaded lists are
     * unequal. Use getKey to match sections.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpSectionRequest)) {
            return false;
        }
        UpSectionRequest upSectionRequest = (UpSectionRequest) obj;
        if (this.kind != upSectionRequest.kind || this.id != upSectionRequest.id || !Intrinsics.areEqual(this.title, upSectionRequest.title) || !Intrinsics.areEqual(this.totalCount, upSectionRequest.totalCount) || !Intrinsics.areEqual(this.videos, upSectionRequest.videos)) {
            return false;
        }
        return true;
    }

    /**
     * The hash is built from kind, id, title, totalCount (0 when null) and videos, consistent with
     * equals.
     */
    public final int hashCode() {
        int hashCode = this.kind.hashCode() * 31;
        long id = this.id;
        int h = FloatHashing.mixHash(this.title, (hashCode + ((int) (id ^ (id >>> 32)))) * 31, 31);
        Integer num = this.totalCount;
        return this.videos.hashCode() + ((h + (num == null ? 0 : num.hashCode())) * 31);
    }

    public final String toString() {
        return "UpDetailSection(kind=" + this.kind + ", id=" + this.id + ", title=" + this.title + ", totalCount=" + this.totalCount + ", videos=" + this.videos + ")";
    }
}
