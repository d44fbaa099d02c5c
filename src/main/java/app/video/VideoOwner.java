/*
 * Immutable owner record: a numeric mid plus an optional name and avatar URL, compared and hashed
 * field by field.
 */
package app.video;

import kotlin.jvm.internal.Intrinsics;


public final class VideoOwner {
    public final long mid;
    public final String name;
    public final String avatarUrl;

    /**
     * mid is a primitive and is always present, while name and avatarUrl are stored as given and
     * may be null.
     */
    public VideoOwner(long mid, String name, String avatarUrl) {
        this.mid = mid;
        this.name = name;
        this.avatarUrl = avatarUrl;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoOwner)) return false;
        VideoOwner videoOwner = (VideoOwner) o;
        if (this.mid != videoOwner.mid) return false;
        if (!Intrinsics.areEqual(this.name, videoOwner.name)) return false;
        return Intrinsics.areEqual(this.avatarUrl, videoOwner.avatarUrl);
    }

    public final int hashCode() {
        long mid = this.mid;
        // mid is folded to an int by XOR of its upper and lower 32 bits; a null name or avatarUrl
        // then adds 0 to the chain.
        int result = (((int) (mid ^ (mid >>> 32))) * 31);

        String name = this.name;
        result = (result + (name == null ? 0 : name.hashCode())) * 31;

        String avatarUrl = this.avatarUrl;
        return result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
    }

    public final String toString() {
        return "VideoOwner(mid=" + this.mid + ", name=" + this.name + ", avatarUrl=" + this.avatarUrl + ")";
    }
}
