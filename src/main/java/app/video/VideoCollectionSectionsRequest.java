/*
 * Immutable value holding a member id together with a page number and a page size, with
 * field-by-field equality, hashing and a readable string.
 */
package app.video;

public final class VideoCollectionSectionsRequest {
    public final long mid;
    public final int pageNum;
    public final int pageSize;

    public VideoCollectionSectionsRequest(long mid, int pageNum, int pageSize) {
        this.mid = mid;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoCollectionSectionsRequest)) return false;
        VideoCollectionSectionsRequest videoCollectionSectionsRequest = (VideoCollectionSectionsRequest) o;
        if (this.mid != videoCollectionSectionsRequest.mid) return false;
        if (this.pageNum != videoCollectionSectionsRequest.pageNum) return false;
        return this.pageSize == videoCollectionSectionsRequest.pageSize;
    }

    public final int hashCode() {
        long mid = this.mid;
        // The long mid is folded to an int by XOR-ing its upper and lower 32 bits, the same as
        // Long.hashCode. Then pageNum and pageSize are mixed in with multiplier 31; e.g. mid 7,
        // page 1 and size 20 give (7*31+1)*31+20 = 6778.
        return (((((int) (mid ^ (mid >>> 32))) * 31) + this.pageNum) * 31) + this.pageSize;
    }

    public final String toString() {
        return "VideoCollectionSectionsRequest(mid=" + this.mid + ", pageNum=" + this.pageNum + ", pageSize=" + this.pageSize + ")";
    }
}
