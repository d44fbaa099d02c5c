/*
 * Checks that ParseRoomCardsJob turns room JSON into LiveRoomCard values. Rooms lacking roomid are
 * skipped. Viewer texts are read with a 亿 multiplier or fall back to 0. Covers and area names fall
 * back between fields, and the bare room's missing values end up as empty or null.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.feed.card.LiveRoomCard;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Live room cards: rooms without an id are left out, viewer texts, and the fallback cover and area name. */
@RunWith(RobolectricTestRunner.class)
public class ParseRoomCardsJobTest {
    @Test
    public void viewerTextsInHundredMillionsOrUnreadableAndTheFallbackCoverAndAreaName() throws Exception {
        // The first entry has no roomid and is dropped, which leaves three cards.
        JSONArray rooms = new JSONArray()
                .put(new JSONObject().put("title", "no room").put("text_small", "9"))
                .put(new JSONObject().put("roomid", 1).put("text_small", " 2.5亿 ").put("cover_from_user", "//u.jpg")
                        .put("area_name", " 手工 ").put("uid", -1))
                .put(new JSONObject().put("roomid", 2).put("text_small", "1,234").put("room_cover", " //r.jpg ")
                        .put("cover_from_user", "//u.jpg").put("area_name_v2", "绘画").put("area_name", "手工"))
                .put(new JSONObject().put("roomid", 3));
        @SuppressWarnings("unchecked")
        List<LiveRoomCard> cards = (List<LiveRoomCard>) new ParseRoomCardsJob(rooms, null).p(kotlin.Unit.INSTANCE);
        assertEquals(3, cards.size());
        LiveRoomCard first = cards.get(0);
        assertEquals(1L, first.roomId);
        // " 2.5亿 " is trimmed, then 2.5 × 100,000,000 = 250,000,000.
        assertEquals(250_000_000L, first.online);
        assertEquals("//u.jpg", first.coverUrl);
        assertEquals("手工", first.areaName);
        // A negative uid is read as 0.
        assertEquals(0L, first.uid);
        LiveRoomCard second = cards.get(1);
        // "1,234" with a comma is not read at all and gives 0 rather than 1234.
        assertEquals(0L, second.online);
        // room_cover, trimmed, is preferred over cover_from_user, and area_name_v2 over area_name.
        assertEquals("//r.jpg", second.coverUrl);
        assertEquals("绘画", second.areaName);
        LiveRoomCard bare = cards.get(2);
        assertEquals(0L, bare.online);
        // With no cover field the cover is an empty string, yet a missing area name and face stay
        // null.
        assertEquals("", bare.coverUrl);
        assertNull(bare.areaName);
        assertNull(bare.faceUrl);
    }
}
