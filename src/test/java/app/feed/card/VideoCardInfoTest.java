/*
 * Checks the order of VideoCardInfo.key: a non-blank bvid first, then the first positive of
 * episode, season, aid and cid, then the title's hashCode.
 */
package app.feed.card;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The key that lists drop repeated cards and blocked cards by. */
public class VideoCardInfoTest {
    /**
     * Fills only bvid, cid, aid, episode id, title and season id in their constructor positions.
     * Every other argument is null, false or 0.
     */
    private static VideoCardInfo card(String bvid, Long cid, Long aid, Long epId, Long seasonId, String title) {
        return new VideoCardInfo(bvid, cid, aid, epId, null, null, title, null, 0, null, null, null, null, null,
                null, null, false, null, null, seasonId, null, false, null);
    }

    @Test
    public void theKeyIsTheBvidElseTheFirstPositiveOfEpisodeSeasonAidCidElseTheTitle() {
        assertEquals("bvid:BV1", card("BV1", 5L, 4L, 3L, 2L, "t").key());
        // A blank bvid is skipped, so episode 3 is used first.
        assertEquals("ep:3", card(" ", 5L, 4L, 3L, 2L, "t").key());
        // Episode id 0 is not positive, so season 2 is used.
        assertEquals("sid:2", card("", 5L, 4L, 0L, 2L, "t").key());
        // A null episode and season -1 fall through to aid 4.
        assertEquals("aid:4", card("", 5L, 4L, null, -1L, "t").key());
        assertEquals("cid:5", card("", 5L, 0L, null, null, "t").key());
        // With every id missing or 0, the key is "title:" plus the title's hashCode.
        assertEquals("title:" + "a".hashCode(), card("", 0L, null, null, null, "a").key());
    }
}
