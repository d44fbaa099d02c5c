/*
 * A value key for one part's player info request. Two requests are equal exactly when bvid and cid
 * both match, so it can key hash maps.
 */
package app.video;

import java.util.Objects;

/** The video part a player info request is about: the video bvid and its part cid. */
public final class PlaybackSessionRequest {
    public final String bvid;
    public final long cid;

    public PlaybackSessionRequest(String bvid, long cid) {
        this.bvid = bvid;
        this.cid = cid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaybackSessionRequest)) {
            return false;
        }
        PlaybackSessionRequest request = (PlaybackSessionRequest) other;
        // bvid may be null; Objects.equals counts two null bvids as equal.
        return cid == request.cid && Objects.equals(bvid, request.bvid);
    }

    @Override
    public int hashCode() {
        // A null bvid hashes as 0, leaving the cid's hash alone. Equal requests always give equal
        // hashes.
        return Objects.hashCode(bvid) * 31 + Long.hashCode(cid);
    }

    @Override
    public String toString() {
        return "PlaybackSessionRequest(bvid=" + bvid + ", cid=" + cid + ")";
    }
}
