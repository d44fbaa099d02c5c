/*
 * Holds one parsed page of section archives: an optional total count and the page's video list,
 * with equality, hashing and string form derived from both fields.
 */
package app.up.detail;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SectionArchivesParsedPage {
    public final Integer totalCount;
    public final List videos;

    public SectionArchivesParsedPage(Integer num, List videos) {
        // videos must be non-null or this throws at once; totalCount may be null.
        Intrinsics.checkNotNullParameter(videos, "videos");
        this.totalCount = num;
        this.videos = videos;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SectionArchivesParsedPage)) {
            return false;
        }
        SectionArchivesParsedPage sectionArchivesParsedPage = (SectionArchivesParsedPage) obj;
        if (Intrinsics.areEqual(this.totalCount, sectionArchivesParsedPage.totalCount) && Intrinsics.areEqual(this.videos, sectionArchivesParsedPage.videos)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int a;
        Integer num = this.totalCount;
        if (num == null) {
            a = 0;
        } else {
            a = Integer.hashCode(num.intValue());
        }
        // Combines as 31 * hash(totalCount) + hash(videos), with a null count counting as 0; e.g.
        // count 5 with a list hashing to 100 gives 155 + 100 = 255.
        return this.videos.hashCode() + (a * 31);
    }

    @Override
    public final String toString() {
        return "SectionArchivesParsedPage(totalCount=" + this.totalCount + ", videos=" + this.videos + ")";
    }
}
