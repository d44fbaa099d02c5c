/*
 * Checks FollowingListParser on hand-built JSON without a server: invokeSuspend runs its body at
 * once and returns the PageResponse, so hasMore and the handling of blank fields can be asserted
 * directly.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.feed.card.Following;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A page of followed users: whether another page follows, and the blank avatar and sign. */
@RunWith(RobolectricTestRunner.class)
public class FollowingListParserTest {
    private static PageResponse parse(JSONArray list, int page, int total, int pageSize) {
        return (PageResponse) new FollowingListParser(list, 1001L, page, total, "desc", pageSize, null)
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Test
    public void morePagesFollowUntilTheTotalIsReachedOrAPageComesBackEmpty() throws Exception {
        // The face and sign fields are whitespace in different ways. A blank face becomes a null
        // avatarUrl, a padded sign is trimmed to "hi", and an all-blank sign becomes null.
        JSONArray two = new JSONArray()
                .put(new JSONObject().put("mid", 1).put("uname", "a").put("face", " ").put("sign", "  hi  "))
                .put(new JSONObject().put("mid", 2).put("uname", "b").put("face", "//f.png").put("sign", "   "));
        // Page 1 with a page size of 2 has loaded 2 of 5, so more follow. Page 3 reaches 6, past
        // 5, so none do. An empty page ends paging even when the total says 50.
        PageResponse first = parse(two, 1, 5, 2);
        assertTrue(first.hasMore);
        assertEquals(5, first.total);
        Following a = (Following) first.items.get(0);
        assertNull(a.avatarUrl);
        assertEquals("hi", a.sign);
        Following b = (Following) first.items.get(1);
        assertEquals("//f.png", b.avatarUrl);
        assertNull(b.sign);

        assertFalse(parse(two, 3, 5, 2).hasMore);
        assertFalse(parse(new JSONArray(), 2, 50, 2).hasMore);
    }
}
