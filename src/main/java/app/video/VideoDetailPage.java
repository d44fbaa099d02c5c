/*
 * Immutable description of one page of a video: its cid, page number, optional title, optional
 * duration in seconds and optional dimension, with field-wise equality and hashing.
 */
package app.video;

import kotlin.jvm.internal.Intrinsics;


public final class VideoDetailPage {
    public final long cid;
    public final int page;
    public final String title;
    public final Integer durationSec;
    public final VideoDimension dimension;

    public VideoDetailPage(long cid, int page, String title, Integer durationSec, VideoDimension dimension) {
        this.cid = cid;
        this.page = page;
        this.title = title;
        this.durationSec = durationSec;
        this.dimension = dimension;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoDetailPage)) return false;
        VideoDetailPage videoDetailPage = (VideoDetailPage) o;
        if (this.cid != videoDetailPage.cid) return false;
        if (this.page != videoDetailPage.page) return false;
        if (!Intrinsics.areEqual(this.title, videoDetailPage.title)) return false;
        if (!Intrinsics.areEqual(this.durationSec, videoDetailPage.durationSec)) return false;
        return Intrinsics.areEqual(this.dimension, videoDetailPage.dimension);
    }

    public final int hashCode() {
        long cid = this.cid;
        // cid is folded to an int by XOR of its high and low halves. Then page is added and the
        // sum multiplied by 31, ready for the title term; e.g. cid 100 and page 2 give
        // (100*31+2)*31 = 96162.
        int result = (((((int) (cid ^ (cid >>> 32))) * 31) + this.page) * 31);

        String title = this.title;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;

        Integer durationSec = this.durationSec;
        result = (result + (durationSec == null ? 0 : durationSec.hashCode())) * 31;

        VideoDimension dimension = this.dimension;
        // A null title, duration or dimension each contributes 0, so a page with all three null
        // hashes from the cid and page term alone.
        return result + (dimension != null ? dimension.hashCode() : 0);
    }

    public final String toString() {
        return "VideoDetailPage(cid=" + this.cid + ", page=" + this.page + ", title=" + this.title + ", durationSec=" + this.durationSec + ", dimension=" + this.dimension + ")";
    }
}
