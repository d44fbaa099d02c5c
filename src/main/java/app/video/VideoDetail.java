/*
 * Immutable snapshot of one video's metadata, paired with the VideoDetailRequest that produced it:
 * ids, texts, tab, owner, stats, timing, dimension, pages, season, subtitles and a follow flag.
 * The constructor null-checks only request and bvid. equals compares all nineteen fields. hashCode
 * and toString also fold in the constant PlaySource.WEB, which no field stores, so every instance
 * reports source=WEB.
 */
package app.video;

import kotlin.jvm.internal.Intrinsics;
import app.common.FloatHashing;
import app.feed.PlaySource;

import java.util.List;

public final class VideoDetail {
    public final Long aid;
    public final String bvid;
    public final Long cid;
    public final String title;
    public final String description;
    public final String coverUrl;
    public final Integer tabId;
    public final String tabName;
    public final String redirectUrl;
    public final VideoOwner owner;
    public final VideoDetailStat stat;
    public final Long pubDateSec;
    public final Long durationSec;
    public final VideoDimension dimension;
    public final List<VideoDetailPage> pages;
    public final VideoUgcSeason ugcSeason;
    public final List subtitles;
    public final Boolean upFollowed;
    /**
     * The request takes part in equality and hashing like any data field, so details built from a
     * bvid-only request and from an aid-only request are unequal even with the same data.
     */
    public final VideoDetailRequest request;

    /**
     * request comes first in the parameter list although it is declared last among the fields;
     * callers must follow this parameter order, not the field order.
     */
    public VideoDetail(VideoDetailRequest request, Long aid, String bvid, Long cid, String title, String description, String coverUrl, Integer tabId, String tabName, String redirectUrl, VideoOwner owner, VideoDetailStat stat, Long pubDateSec, Long durationSec, VideoDimension dimension, List pages, VideoUgcSeason ugcSeason, List subtitles, Boolean upFollowed) {
        // A null request or bvid throws here, before any field is assigned.
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(bvid, "bvid");
        this.request = request;
        this.aid = aid;
        this.bvid = bvid;
        this.cid = cid;
        this.title = title;
        this.description = description;
        this.coverUrl = coverUrl;
        this.tabId = tabId;
        this.tabName = tabName;
        this.redirectUrl = redirectUrl;
        this.owner = owner;
        this.stat = stat;
        this.pubDateSec = pubDateSec;
        this.durationSec = durationSec;
        this.dimension = dimension;
        this.pages = pages;
        this.ugcSeason = ugcSeason;
        this.subtitles = subtitles;
        this.upFollowed = upFollowed;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoDetail)) return false;
        VideoDetail videoDetail = (VideoDetail) o;
        // The constant source is not compared, since it is the same for every instance.
        if (!Intrinsics.areEqual(this.request, videoDetail.request)) return false;
        if (!Intrinsics.areEqual(this.aid, videoDetail.aid)) return false;
        if (!Intrinsics.areEqual(this.bvid, videoDetail.bvid)) return false;
        if (!Intrinsics.areEqual(this.cid, videoDetail.cid)) return false;
        if (!Intrinsics.areEqual(this.title, videoDetail.title)) return false;
        if (!Intrinsics.areEqual(this.description, videoDetail.description)) return false;
        if (!Intrinsics.areEqual(this.coverUrl, videoDetail.coverUrl)) return false;
        if (!Intrinsics.areEqual(this.tabId, videoDetail.tabId)) return false;
        if (!Intrinsics.areEqual(this.tabName, videoDetail.tabName)) return false;
        if (!Intrinsics.areEqual(this.redirectUrl, videoDetail.redirectUrl)) return false;
        if (!Intrinsics.areEqual(this.owner, videoDetail.owner)) return false;
        if (!Intrinsics.areEqual(this.stat, videoDetail.stat)) return false;
        if (!Intrinsics.areEqual(this.pubDateSec, videoDetail.pubDateSec)) return false;
        if (!Intrinsics.areEqual(this.durationSec, videoDetail.durationSec)) return false;
        if (!Intrinsics.areEqual(this.dimension, videoDetail.dimension)) return false;
        if (!Intrinsics.areEqual(this.pages, videoDetail.pages)) return false;
        if (!Intrinsics.areEqual(this.ugcSeason, videoDetail.ugcSeason)) return false;
        if (!Intrinsics.areEqual(this.subtitles, videoDetail.subtitles)) return false;
        return Intrinsics.areEqual(this.upFollowed, videoDetail.upFollowed);
    }

    public final int hashCode() {
        // Seeds the hash with the hash of PlaySource.WEB, matching the source=WEB that toString
        // prints; being equal for all instances, it never separates equal objects.
        int result = ((PlaySource.WEB.hashCode() * 31) + this.request.hashCode()) * 31;
        Long aid = this.aid;
        // aid is mixed in, then bvid goes with the running total and multiplier 31 through
        // FloatHashing.mixStringHash. bvid can be passed directly because the constructor forbids
        // null.
        result = FloatHashing.mixStringHash(this.bvid, (result + (aid == null ? 0 : aid.hashCode())) * 31, 31);
        Long cid = this.cid;
        // From here each nullable field adds its own hash, or 0 when null, before the total is
        // multiplied by 31. A null field and a field whose hash is 0 therefore contribute the
        // same.
        result = (result + (cid == null ? 0 : cid.hashCode())) * 31;
        String title = this.title;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        String description = this.description;
        result = (result + (description == null ? 0 : description.hashCode())) * 31;
        String coverUrl = this.coverUrl;
        result = (result + (coverUrl == null ? 0 : coverUrl.hashCode())) * 31;
        Integer tabId = this.tabId;
        result = (result + (tabId == null ? 0 : tabId.hashCode())) * 31;
        String tabName = this.tabName;
        result = (result + (tabName == null ? 0 : tabName.hashCode())) * 31;
        String redirectUrl = this.redirectUrl;
        result = (result + (redirectUrl == null ? 0 : redirectUrl.hashCode())) * 31;

        VideoOwner owner = this.owner;
        // owner and stat are mixed in one step: stat's hash is added after owner's term has been
        // multiplied by 31.
        result = ((result + (owner == null ? 0 : owner.hashCode())) * 31 + this.stat.hashCode()) * 31;

        Long pubDateSec = this.pubDateSec;
        result = (result + (pubDateSec == null ? 0 : pubDateSec.hashCode())) * 31;

        Long durationSec = this.durationSec;
        result = (result + (durationSec == null ? 0 : durationSec.hashCode())) * 31;

        VideoDimension dimension = this.dimension;
        // The dimension term and the pages list are combined through FloatHashing.mixListHash, and
        // subtitles are folded in the same way after ugcSeason.
        result = FloatHashing.mixListHash((result + (dimension == null ? 0 : dimension.hashCode())) * 31, 31, this.pages);

        VideoUgcSeason season = this.ugcSeason;
        result = FloatHashing.mixListHash((result + (season == null ? 0 : season.hashCode())) * 31, 31, this.subtitles);

        Boolean upFollowed = this.upFollowed;
        // upFollowed ends the chain with no trailing multiply, so its hash is added raw.
        return result + (upFollowed != null ? upFollowed.hashCode() : 0);
    }

    public final String toString() {
        // Prints the constant source first, then every field in the same order the hash uses, with
        // null fields shown as null.
        return "VideoDetail(source=" + PlaySource.WEB + ", request=" + this.request + ", aid=" + this.aid + ", bvid=" + this.bvid + ", cid=" + this.cid + ", title=" + this.title + ", description=" + this.description + ", coverUrl=" + this.coverUrl + ", tabId=" + this.tabId + ", tabName=" + this.tabName + ", redirectUrl=" + this.redirectUrl + ", owner=" + this.owner + ", stat=" + this.stat + ", pubDateSec=" + this.pubDateSec + ", durationSec=" + this.durationSec + ", dimension=" + this.dimension + ", pages=" + this.pages + ", ugcSeason=" + this.ugcSeason + ", subtitles=" + this.subtitles + ", upFollowed=" + this.upFollowed + ")";
    }
}
