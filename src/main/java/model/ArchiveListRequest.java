/*
 * An immutable page query whose six fields are set once in the constructor. Equality, hashing and
 * the text form are all built from those same six fields, so two requests for the same page
 * compare equal and hash alike. Nothing checks the page number, the size or the sort text.
 */
package model;

import java.util.Objects;

/**
 * A page of the videos of an uploader's series: the uploader's mid, the series id, the page
 * (from 1) and its size, the sort order ("desc" newest first, "asc") and whether only the normal
 * (publicly visible) videos are listed.
 */
public final class ArchiveListRequest {
    public final long mid;
    public final long seriesId;
    public final int pageNumber;
    public final int pageSize;
    public final String sort;
    public final boolean onlyNormal;

    public ArchiveListRequest(long mid, long seriesId, int pageNumber, int pageSize, String sort, boolean onlyNormal) {
        this.mid = mid;
        this.seriesId = seriesId;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.sort = sort;
        this.onlyNormal = onlyNormal;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null.
        if (!(o instanceof ArchiveListRequest)) return false;
        ArchiveListRequest other = (ArchiveListRequest) o;
        // sort may be null, and Objects.equals treats two nulls as equal, so that case cannot
        // throw.
        return this.mid == other.mid && this.seriesId == other.seriesId && this.pageNumber == other.pageNumber
                && this.pageSize == other.pageSize && Objects.equals(this.sort, other.sort)
                && this.onlyNormal == other.onlyNormal;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes each field into an array. Requests that are equal field by field get
        // the same hash, as equals requires.
        return Objects.hash(this.mid, this.seriesId, this.pageNumber, this.pageSize, this.sort, this.onlyNormal);
    }

    @Override
    public String toString() {
        // For example: ArchiveListRequest(mid=1, seriesId=2, pageNumber=1, pageSize=30, sort=desc,
        // onlyNormal=true).
        return "ArchiveListRequest(mid=" + this.mid + ", seriesId=" + this.seriesId + ", pageNumber=" + this.pageNumber
                + ", pageSize=" + this.pageSize + ", sort=" + this.sort + ", onlyNormal=" + this.onlyNormal + ")";
    }
}
