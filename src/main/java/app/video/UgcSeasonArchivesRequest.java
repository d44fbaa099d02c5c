/*
 * Immutable query for one page of a UGC season listing: owner mid, season id, page number, page
 * size and sort direction, with value equality over all five.
 */
package app.video;

import app.common.FloatHashing;

public final class UgcSeasonArchivesRequest {
    public final long mid;
    public final long seasonId;
    public final int pageNum;
    public final int pageSize;
    public final boolean sortReverse;

    public UgcSeasonArchivesRequest(long mid, long seasonId, int pageNum, int pageSize, boolean sortReverse) {
        this.mid = mid;
        this.seasonId = seasonId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.sortReverse = sortReverse;
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UgcSeasonArchivesRequest)) return false;
        UgcSeasonArchivesRequest ugcSeasonArchivesRequest = (UgcSeasonArchivesRequest) obj;
        if (this.mid != ugcSeasonArchivesRequest.mid) return false;
        if (this.seasonId != ugcSeasonArchivesRequest.seasonId) return false;
        if (this.pageNum != ugcSeasonArchivesRequest.pageNum) return false;
        if (this.pageSize != ugcSeasonArchivesRequest.pageSize) return false;
        return this.sortReverse == ugcSeasonArchivesRequest.sortReverse;
    }

    /**
     * Each long is folded to an int as (int)(v ^ (v >>> 32)), the same as Long.hashCode. The
     * boolean maps to 1231 for true and 1237 for false, as Boolean.hashCode does. All five are
     * then combined with the 31 multiplier. Example: mid 1, seasonId 0, pageNum 1, pageSize 0 and
     * false give ((((1*31+0)*31+1)*31+0)*31)+1237 = 925719.
     */
    @Override public int hashCode() {
        long j = this.mid;
        long j2 = this.seasonId;
        return ((((((((int) ((j >>> 32) ^ j)) * 31) + ((int) ((j2 >>> 32) ^ j2))) * 31) + this.pageNum) * 31) + this.pageSize) * 31 + (this.sortReverse ? 1231 : 1237);
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("UgcSeasonArchivesRequest(mid=");
        sb.append(this.mid);
        sb.append(", seasonId=");
        sb.append(this.seasonId);
        sb.append(", pageNum=");
        sb.append(this.pageNum);
        sb.append(", pageSize=");
        sb.append(this.pageSize);
        sb.append(", sortReverse=");
        return FloatHashing.closeWithBoolean(sb, this.sortReverse, ")");
    }
}
