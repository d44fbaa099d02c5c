/*
 * Immutable record for one episode in a UGC season section: bvid, optional cid and aid, title,
 * cover URL, duration, owner, stats and publish time. Equality compares all nine fields in order
 * with null-safe equals. Hashing folds them in the same order with the 31 multiplier.
 */
package app.video;

import kotlin.jvm.internal.Intrinsics;

public final class VideoUgcSeasonEpisode {
    public final String bvid;
    public final Long cid;
    public final Long aid;
    public final String title;
    public final String coverUrl;
    public final Integer durationSec;
    public final VideoOwner owner;
    public final VideoDetailStat stat;
    public final Long pubDateSec;

    public VideoUgcSeasonEpisode(String bvid, Long cid, Long aid, String title, String coverUrl, Integer durationSec, VideoOwner owner, VideoDetailStat stat, Long pubDateSec) {
        this.bvid = bvid;
        this.cid = cid;
        this.aid = aid;
        this.title = title;
        this.coverUrl = coverUrl;
        this.durationSec = durationSec;
        this.owner = owner;
        this.stat = stat;
        this.pubDateSec = pubDateSec;
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VideoUgcSeasonEpisode)) return false;
        VideoUgcSeasonEpisode videoUgcSeasonEpisode = (VideoUgcSeasonEpisode) obj;
        if (!Intrinsics.areEqual(this.bvid, videoUgcSeasonEpisode.bvid)) return false;
        if (!Intrinsics.areEqual(this.cid, videoUgcSeasonEpisode.cid)) return false;
        if (!Intrinsics.areEqual(this.aid, videoUgcSeasonEpisode.aid)) return false;
        if (!Intrinsics.areEqual(this.title, videoUgcSeasonEpisode.title)) return false;
        if (!Intrinsics.areEqual(this.coverUrl, videoUgcSeasonEpisode.coverUrl)) return false;
        if (!Intrinsics.areEqual(this.durationSec, videoUgcSeasonEpisode.durationSec)) return false;
        if (!Intrinsics.areEqual(this.owner, videoUgcSeasonEpisode.owner)) return false;
        if (!Intrinsics.areEqual(this.stat, videoUgcSeasonEpisode.stat)) return false;
        return Intrinsics.areEqual(this.pubDateSec, videoUgcSeasonEpisode.pubDateSec);
    }

    @Override public int hashCode() {
        // bvid is hashed without a null guard, so it must be non-null; cid, aid, title, coverUrl
        // and durationSec each add 0 when null.
        int iHashCode = this.bvid.hashCode() * 31;
        Long l = this.cid;
        int iHashCode2 = (iHashCode + (l == null ? 0 : l.hashCode())) * 31;
        Long l2 = this.aid;
        int iHashCode3 = (iHashCode2 + (l2 == null ? 0 : l2.hashCode())) * 31;
        String str = this.title;
        int iHashCode4 = (iHashCode3 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.coverUrl;
        int iHashCode5 = (iHashCode4 + (str2 == null ? 0 : str2.hashCode())) * 31;
        Integer num = this.durationSec;
        int iHashCode6 = (iHashCode5 + (num == null ? 0 : num.hashCode())) * 31;
        VideoOwner videoOwner = this.owner;
        // owner may be null and then adds 0, but stat is dereferenced directly and must be
        // non-null. stat's hash is added after the running total including owner has been
        // multiplied by 31, which keeps the field order.
        int iHashCode7 = (this.stat.hashCode() + ((iHashCode6 + (videoOwner == null ? 0 : videoOwner.hashCode())) * 31)) * 31;
        Long l3 = this.pubDateSec;
        // A null pubDateSec adds 0. For example, with every nullable field null and hashes B for
        // bvid and S for stat, the result is (B*31^7 + S)*31 in int arithmetic.
        return iHashCode7 + (l3 != null ? l3.hashCode() : 0);
    }

    @Override public String toString() {
        return "VideoUgcSeasonEpisode(bvid=" + this.bvid + ", cid=" + this.cid + ", aid=" + this.aid + ", title=" + this.title + ", coverUrl=" + this.coverUrl + ", durationSec=" + this.durationSec + ", owner=" + this.owner + ", stat=" + this.stat + ", pubDateSec=" + this.pubDateSec + ")";
    }
}
