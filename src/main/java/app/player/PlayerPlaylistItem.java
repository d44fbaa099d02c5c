/*
 * Holds the ids and title that open one playlist entry, and builds the text key that tells entries
 * apart.
 */
package app.player;

/** One entry of the player's playlist: the ids that open a video part, and its title. */
public final class PlayerPlaylistItem {
    public final String bvid;
    public final Long cid;
    public final Long epId;
    public final Long aid;
    public final String title;
    public final Long seasonId;

    public PlayerPlaylistItem(String bvid, Long cid, Long epId, Long aid, String title, Long seasonId) {
        this.bvid = bvid;
        this.cid = cid;
        this.epId = epId;
        this.aid = aid;
        this.title = title;
        this.seasonId = seasonId;
    }

    /** The shipped default-argument form: mask bit 2 drops epId, bit 5 drops seasonId. */
    public PlayerPlaylistItem(String bvid, Long cid, Long epId, Long aid, String title, int defaultMask) {
        this(bvid, cid, (defaultMask & 4) != 0 ? null : epId, aid, title, null);
    }

    /** Identity in a playlist: "bvid|cid|aid|epId", a missing id as -1. */
    public String key() {
        // For bvid "BV1", cid 5, no aid and epId 9, the key is "BV1|5|-1|9". A null bvid gives the
        // text "null" in the first field.
        return bvid + '|' + (cid != null ? cid : -1L) + '|' + (aid != null ? aid : -1L) + '|' + (epId != null ? epId : -1L);
    }
}
