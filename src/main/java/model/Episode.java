/*
 * An immutable episode record with value equality. Absent ids are held as null in boxed Long
 * fields, and absent text as null or "". The constructor copies id into epId, so the two always
 * match. Equality, hash and text use every field except epId, which loses nothing since epId only
 * repeats id.
 */
package model;

import java.util.Objects;

/**
 * One episode of a series season, as the season's detail lists it: the episode id, the video
 * (aid, bvid) and part (cid) that play it, its short title ("1", "PV") and long title, cover and
 * badge. Only id is always present; title and longTitle are "" when absent, the others null.
 */
public final class Episode {
    public final long id;
    /** The same value as id, under the name the player's parts list reads. */
    public final long epId;
    /**
     * Boxed so that null can mark an absent value. Compare with Objects.equals, as equals does,
     * because == on Long compares references outside the small cached range.
     */
    public final Long aid;
    public final Long cid;
    public final String bvid;
    public final String title;
    public final String longTitle;
    public final String cover;
    public final String badge;

    public Episode(long id, Long aid, Long cid, String bvid, String title, String longTitle, String cover, String badge) {
        this.id = id;
        this.epId = id;
        this.aid = aid;
        this.cid = cid;
        this.bvid = bvid;
        this.title = title;
        this.longTitle = longTitle;
        this.cover = cover;
        this.badge = badge;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Episode)) {
            return false;
        }
        Episode episode = (Episode) other;
        // id is a primitive and is compared with ==. Every nullable field goes through
        // Objects.equals, so two nulls count as equal.
        return id == episode.id
                && Objects.equals(aid, episode.aid)
                && Objects.equals(cid, episode.cid)
                && Objects.equals(bvid, episode.bvid)
                && Objects.equals(title, episode.title)
                && Objects.equals(longTitle, episode.longTitle)
                && Objects.equals(cover, episode.cover)
                && Objects.equals(badge, episode.badge);
    }

    @Override
    public int hashCode() {
        // Objects.hash follows the same fields as equals, so equal episodes hash alike.
        return Objects.hash(id, aid, cid, bvid, title, longTitle, cover, badge);
    }

    @Override
    public String toString() {
        return "Episode(id=" + id + ", aid=" + aid + ", cid=" + cid + ", bvid=" + bvid + ", title=" + title
                + ", longTitle=" + longTitle + ", cover=" + cover + ", badge=" + badge + ")";
    }
}
