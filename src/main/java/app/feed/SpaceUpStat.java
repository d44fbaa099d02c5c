/*
 * Immutable trio of counters compared by value. archiveView and likes are primitive longs, while
 * articleView is a nullable Long, so in equals an absent value stays distinct from 0.
 */
package app.feed;

import kotlin.jvm.internal.Intrinsics;


public final class SpaceUpStat {
    public final long archiveView;
    public final Long articleView;
    public final long likes;

    public SpaceUpStat(long archiveView, Long articleView, long likes) {
        this.archiveView = archiveView;
        this.articleView = articleView;
        this.likes = likes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpaceUpStat)) {
            return false;
        }
        SpaceUpStat spaceUpStat = (SpaceUpStat) obj;
        if (this.archiveView != spaceUpStat.archiveView) {
            return false;
        }
        if (!Intrinsics.areEqual(this.articleView, spaceUpStat.articleView)) {
            return false;
        }
        return this.likes == spaceUpStat.likes;
    }

    @Override
    public int hashCode() {
        long archiveView = this.archiveView;
        // Each long is folded as (x >>> 32) ^ x, and a null articleView adds 0. So archiveView 1,
        // articleView null and likes 2 hash to 31 * 31 + 2 = 963.
        int archiveHash = ((int) ((archiveView >>> 32) ^ archiveView)) * 31;
        Long articleView = this.articleView;
        int hashCode = (archiveHash + (articleView == null ? 0 : articleView.hashCode())) * 31;
        long likes = this.likes;
        return hashCode + ((int) ((likes >>> 32) ^ likes));
    }

    @Override
    public String toString() {
        return "SpaceUpStat(archiveView=" + this.archiveView + ", articleView=" + this.articleView + ", likes=" + this.likes + ")";
    }
}
