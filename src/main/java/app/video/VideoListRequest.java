/*
 * An immutable value naming one page of a plain video list. It can key hash maps because equals
 * and hashCode agree on both ints.
 */
package app.video;

/**
 * A page of a plain video list such as the popular list: page counts from 1, pageSize videos a
 * page. Equality and hash cover both fields.
 */
public final class VideoListRequest {
    public final int page;
    public final int pageSize;

    public VideoListRequest(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoListRequest)) return false;
        VideoListRequest other = (VideoListRequest) o;
        return this.page == other.page && this.pageSize == other.pageSize;
    }

    @Override
    public int hashCode() {
        // Example: page 2 with size 20 hashes to 82, and page 1 with size 51 also gives 82. That
        // is only a collision, since equals still tells them apart.
        return this.page * 31 + this.pageSize;
    }

    @Override
    public String toString() {
        return "VideoListRequest(page=" + this.page + ", pageSize=" + this.pageSize + ")";
    }
}
