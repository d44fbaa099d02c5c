/*
 * Immutable set of six optional counters for a video: view, danmaku, reply, like, coin and
 * favorite, with null-tolerant equality and hashing.
 */
package app.video;

import kotlin.jvm.internal.Intrinsics;


public final class VideoDetailStat {
    public final Long view;
    public final Long danmaku;
    public final Long reply;
    public final Long like;
    public final Long coin;
    public final Long favorite;

    /**
     * Any counter may be null; the constructor stores values as given and does not check ranges.
     */
    public VideoDetailStat(Long view, Long danmaku, Long reply, Long like, Long coin, Long favorite) {
        this.view = view;
        this.danmaku = danmaku;
        this.reply = reply;
        this.like = like;
        this.coin = coin;
        this.favorite = favorite;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoDetailStat)) return false;
        VideoDetailStat videoDetailStat = (VideoDetailStat) o;
        if (!Intrinsics.areEqual(this.view, videoDetailStat.view)) return false;
        if (!Intrinsics.areEqual(this.danmaku, videoDetailStat.danmaku)) return false;
        if (!Intrinsics.areEqual(this.reply, videoDetailStat.reply)) return false;
        if (!Intrinsics.areEqual(this.like, videoDetailStat.like)) return false;
        if (!Intrinsics.areEqual(this.coin, videoDetailStat.coin)) return false;
        return Intrinsics.areEqual(this.favorite, videoDetailStat.favorite);
    }

    public final int hashCode() {
        Long view = this.view;
        // Each counter adds its Long hash, or 0 when null, and the total is multiplied by 31
        // before the next counter. For example, view 1 with the rest null yields 31^5 = 28629151,
        // because view's term is multiplied by 31 five times.
        int hash = (view == null ? 0 : view.hashCode()) * 31;

        Long danmaku = this.danmaku;
        hash = (hash + (danmaku == null ? 0 : danmaku.hashCode())) * 31;

        Long reply = this.reply;
        hash = (hash + (reply == null ? 0 : reply.hashCode())) * 31;

        Long like = this.like;
        hash = (hash + (like == null ? 0 : like.hashCode())) * 31;

        Long coin = this.coin;
        hash = (hash + (coin == null ? 0 : coin.hashCode())) * 31;

        Long favorite = this.favorite;
        // favorite is added last with no multiply after it, so a stat with all counters null
        // hashes to 0.
        return hash + (favorite != null ? favorite.hashCode() : 0);
    }

    public final String toString() {
        return "VideoDetailStat(view=" + this.view + ", danmaku=" + this.danmaku + ", reply=" + this.reply + ", like=" + this.like + ", coin=" + this.coin + ", favorite=" + this.favorite + ")";
    }
}
