/*
 * Checks that SpaceArcSearchLambda turns one page of an uploader's videos into a PageResponse.
 * Entries with a blank bvid are dropped, and cover, date and track id fall back between fields.
 * Whether more pages follow comes from page, pageSize and total, and an empty page ends paging.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.feed.card.VideoCardInfo;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An uploader's video page: the cards kept, their fallback fields, and whether more pages follow. */
@RunWith(RobolectricTestRunner.class)
public class SpaceArcSearchLambdaTest {
    /**
     * Passes the page number, page size, total count and uploader mid 2001, then runs the body
     * directly through invokeSuspend.
     */
    private static PageResponse parse(JSONArray videos, int page, int pageSize, int total) {
        return (PageResponse) new SpaceArcSearchLambda(videos, page, pageSize, total, 2001L, null)
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Test
    public void morePagesFollowBelowTheTotalAndCardsTakeTheirFallbackFields() throws Exception {
        // A blank bvid drops the entry, so two cards remain.
        JSONArray videos = new JSONArray()
                .put(new JSONObject().put("bvid", " ").put("title", "dropped"))
                .put(new JSONObject().put("bvid", "BVa").put("cover", " //c.jpg ").put("length", "1:05")
                        .put("pubdate", 1700000000L).put("trackid", " t1 ").put("play", "--"))
                .put(new JSONObject().put("bvid", "BVb").put("pic", "//p.jpg").put("cover", "//c.jpg")
                        .put("created", 1710000000L).put("pubdate", 1700000000L).put("track_id", " "));
        // 2 × 2 = 4 is below the total of 5, so hasMore is true.
        PageResponse page = parse(videos, 2, 2, 5);
        assertTrue(page.hasMore);
        assertEquals(2, page.items.size());
        VideoCardInfo a = (VideoCardInfo) page.items.get(0);
        // With no pic, cover is trimmed and used. In b, pic wins over cover.
        assertEquals("//c.jpg", a.coverUrl);
        // "1:05" is read as 1 × 60 + 5 = 65 seconds.
        assertEquals(65, a.durationSec);
        assertEquals(Long.valueOf(1700000000L), a.pubDate);
        assertEquals("t1", a.trackId);
        // The unreadable play count "--" gives a null view.
        assertNull(a.view);
        VideoCardInfo b = (VideoCardInfo) page.items.get(1);
        assertEquals("//p.jpg", b.coverUrl);
        // created is preferred over pubdate.
        assertEquals(Long.valueOf(1710000000L), b.pubDate);
        // A blank track_id gives null.
        assertNull(b.trackId);

        // An empty page reports no more pages, even though 1 × 2 = 2 is below the total of 5.
        assertFalse(parse(new JSONArray(), 1, 2, 5).hasMore);
    }
}
