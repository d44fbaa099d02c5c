/*
 * Checks which watch-history entries HistoryListParser keeps and how it fills their cards, running
 * its body directly through invokeSuspend on hand-built JSON. Each entry puts business and bvid
 * inside a history object, with the other fields at the top level. Live entries become LiveCard
 * and archive entries with a bvid become VideoCard; all others are dropped.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.feed.card.LiveCard;
import app.feed.card.LiveRoomCard;
import app.feed.card.VideoCard;
import app.feed.card.VideoCardInfo;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Watch-history entries: which are kept, the live room they name, and where a video resumes. */
@RunWith(RobolectricTestRunner.class)
public class HistoryListParserTest {
    private static List<?> parse(JSONArray list) {
        return (List<?>) new HistoryListParser(list, null).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    private static JSONObject entry(String business, String bvid) throws Exception {
        return new JSONObject().put("history", new JSONObject().put("business", business).put("bvid", bvid));
    }

    @Test
    public void aLiveEntryTakesItsRoomFromKidOrTheLinkAndItsCoverFromCovers() throws Exception {
        // The first entry has kid 31, so that is its room, and live_status 2 makes it not live.
        // The second has no kid, so 42 is read from the link's path, ignoring the query and
        // fragment. Its blank cover falls back to the first of covers, trimmed, and live_status 1
        // makes it live. The third link ends at room/ with no number and has no kid, so it is
        // dropped.
        JSONArray list = new JSONArray()
                .put(entry("live", "").put("kid", 31).put("cover", "//c.jpg").put("mid", 7).put("live_status", 2))
                .put(entry("live", "").put("uri", "https://live/room/42/?from=h#top").put("cover", " ")
                        .put("covers", new JSONArray().put(" //d.jpg ")).put("author_mid", 8).put("live_status", 1))
                .put(entry("live", "").put("uri", "https://live/room/"));
        List<?> cards = parse(list);
        assertEquals(2, cards.size());
        LiveRoomCard byKid = ((LiveCard) cards.get(0)).card;
        assertEquals(31L, byKid.roomId);
        assertEquals(7L, byKid.uid);
        assertFalse(byKid.isLive);
        LiveRoomCard byLink = ((LiveCard) cards.get(1)).card;
        assertEquals(42L, byLink.roomId);
        assertEquals("//d.jpg", byLink.coverUrl);
        assertEquals(8L, byLink.uid);
        assertTrue(byLink.isLive);
    }

    @Test
    public void onlyVideosWithABvidAreKeptAndTheyResumeOnlyBeforeTheirEnd() throws Exception {
        // The article entry and the whitespace bvid are dropped, leaving four cards. Progress
        // equal to duration, 300 of 300, marks the video finished with no resume point, while 120
        // of 300 resumes at 120. A negative duration becomes 0 but still resumes at 50, and
        // progress 0 gives no resume point.
        JSONArray list = new JSONArray()
                .put(entry("article", "BVx"))
                .put(entry("archive", " "))
                .put(entry("archive", "BVend").put("duration", 300).put("progress", 300))
                .put(entry("archive", "BVmid").put("duration", 300).put("progress", 120))
                .put(entry("archive", "BVnolength").put("duration", -5).put("progress", 50))
                .put(entry("archive", "BVnew").put("duration", 300).put("progress", 0));
        List<?> cards = parse(list);
        assertEquals(4, cards.size());
        VideoCardInfo end = ((VideoCard) cards.get(0)).card;
        assertEquals("BVend", end.bvid);
        assertTrue(end.progressFinished);
        assertNull(end.progressSec);
        VideoCardInfo mid = ((VideoCard) cards.get(1)).card;
        assertFalse(mid.progressFinished);
        assertEquals(Long.valueOf(120L), mid.progressSec);
        VideoCardInfo noLength = ((VideoCard) cards.get(2)).card;
        assertEquals(0, noLength.durationSec);
        assertFalse(noLength.progressFinished);
        assertEquals(Long.valueOf(50L), noLength.progressSec);
        VideoCardInfo unseen = ((VideoCard) cards.get(3)).card;
        assertFalse(unseen.progressFinished);
        assertNull(unseen.progressSec);
    }
}
