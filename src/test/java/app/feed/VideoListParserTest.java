/*
 * Checks that VideoListParser drops hits with a blank bvid. The uploader id is the first positive
 * of mid, up_mid and author_mid. trackid is preferred over track_id, and trackid is trimmed.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.feed.card.VideoCardInfo;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Videos found by a search: a bvid is needed, and the uploader id and track id have fallbacks. */
@RunWith(RobolectricTestRunner.class)
public class VideoListParserTest {
    @Test
    public void theUploaderIsTheFirstPositiveOfMidUpMidAndAuthorMid() throws Exception {
        // The first hit has a blank bvid and is dropped, which leaves three cards.
        JSONArray found = new JSONArray()
                .put(new JSONObject().put("bvid", " ").put("mid", 1))
                .put(new JSONObject().put("bvid", "BVa").put("mid", 0).put("up_mid", 2).put("author_mid", 3)
                        .put("trackid", " ").put("track_id", "x"))
                .put(new JSONObject().put("bvid", "BVb").put("up_mid", -1).put("author_mid", 3)
                        .put("track_id", " t2 ").put("play", 0))
                .put(new JSONObject().put("bvid", "BVc").put("trackid", "t3").put("track_id", "x"));
        List<?> cards = (List<?>) new VideoListParser(found, null).invokeSuspend(kotlin.Unit.INSTANCE);
        assertEquals(3, cards.size());
        VideoCardInfo a = (VideoCardInfo) cards.get(0);
        // mid 0 is skipped, so up_mid 2 is used. A present but blank trackid gives null without
        // taking track_id "x".
        assertEquals(Long.valueOf(2L), a.ownerMid);
        assertNull(a.trackId);
        VideoCardInfo b = (VideoCardInfo) cards.get(1);
        // up_mid -1 is skipped, so author_mid 3 is used. Without trackid, track_id " t2 " is
        // trimmed.
        assertEquals(Long.valueOf(3L), b.ownerMid);
        assertEquals("t2", b.trackId);
        // A play count of 0 gives a null view.
        assertNull(b.view);
        VideoCardInfo c = (VideoCardInfo) cards.get(2);
        // With none of the three id fields, ownerMid is null. trackid "t3" beats track_id.
        assertNull(c.ownerMid);
        assertEquals("t3", c.trackId);
    }
}
