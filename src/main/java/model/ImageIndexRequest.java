package model;

import java.util.Objects;

/**
 * The seek-bar preview sprite sheets of one part (cid) of a video (bvid), with the frame-time
 * index.
 */
public final class ImageIndexRequest {
    public final String bvid;
    public final long cid;

    public ImageIndexRequest(String bvid, long cid) {
        this.bvid = bvid;
        this.cid = cid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageIndexRequest)) return false;
        ImageIndexRequest other = (ImageIndexRequest) o;
        return Objects.equals(this.bvid, other.bvid) && this.cid == other.cid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.bvid, this.cid);
    }

    @Override
    public String toString() {
        return "ImageIndexRequest(bvid=" + this.bvid + ", cid=" + this.cid + ")";
    }
}
