/*
 * Checks that UserListParser keeps only users with a mid and a name that is not blank once markup
 * is stripped. A user shows as live only when a live flag is set and a positive room id is
 * present.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.feed.card.Following;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Users found by a search: who is kept, and when one shows as live. */
@RunWith(RobolectricTestRunner.class)
public class UserListParserTest {
    @Test
    public void usersNeedAnIdAndANameAndShowLiveOnlyWithARoom() throws Exception {
        // The hit without mid is dropped. So is mid 1, whose name is a space inside <em> tags and
        // is blank once stripped.
        JSONArray users = new JSONArray()
                .put(new JSONObject().put("uname", "no id"))
                .put(new JSONObject().put("mid", 1).put("uname", "<em class=\"k\"> </em>"))
                .put(new JSONObject().put("mid", 2).put("uname", "a").put("is_live", true).put("room_id", 0))
                .put(new JSONObject().put("mid", 3).put("uname", "b").put("live_status", 1).put("room_id", 33))
                .put(new JSONObject().put("mid", 4).put("uname", "c").put("is_live", 1).put("room_id", 44));
        List<?> found = (List<?>) new UserListParser(users, null).invokeSuspend(kotlin.Unit.INSTANCE);
        assertEquals(3, found.size());
        Following noRoom = (Following) found.get(0);
        assertEquals(2L, noRoom.mid);
        // is_live true with room_id 0 is still not live.
        assertFalse(noRoom.isLive);
        // live_status 1 with room 33 counts as live. The last user shows that is_live as the
        // number 1 also counts.
        assertTrue(((Following) found.get(1)).isLive);
        assertEquals(33L, ((Following) found.get(1)).liveRoomId);
        assertTrue(((Following) found.get(2)).isLive);
    }
}
