/*
 * Runs CursorPageParser directly by calling invokeSuspend, which returns a CursorPage built from a
 * root shaped as result with has_next, next_cursor and modules, each module holding items. The
 * tests pin how the paging flag and cursor are read, how seasons from every module are merged into
 * one list with duplicates and bad ids dropped, and how each BangumiSeason's type name, cover,
 * badge and progress text are derived from its fields.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.feed.card.BangumiSeason;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The recommended-series page: paging, the seasons kept, and their badge and subtitle. */
@RunWith(RobolectricTestRunner.class)
public class CursorPageParserTest {
    private static CursorPage parse(JSONObject root) {
        // The parser is built with the root and a null second argument, then invokeSuspend is
        // called with Unit on this thread. The cast assumes the body completes with a CursorPage
        // instead of suspending.
        return (CursorPage) new CursorPageParser(root, null).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /**
     * hasNext is an Object so that callers can pass an int. Each varargs array becomes one
     * module's items, in order.
     */
    private static JSONObject page(Object hasNext, String cursor, JSONArray... modules) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONArray items : modules) {
            list.put(new JSONObject().put("items", items));
        }
        return new JSONObject().put("result",
                new JSONObject().put("has_next", hasNext).put("next_cursor", cursor).put("modules", list));
    }

    @Test
    public void onlyHasNextOfOneMeansMoreAndABlankCursorIsNone() throws Exception {
        // A has_next of 1 gives hasNext true, and the cursor " c2 " is trimmed to "c2".
        CursorPage more = parse(page(1, " c2 ", new JSONArray()));
        assertTrue(more.hasNext);
        assertEquals("c2", more.nextCursor);
        // A has_next of 2 is not treated as true, so only 1 means more; a cursor of only spaces
        // becomes null.
        CursorPage last = parse(page(2, "  ", new JSONArray()));
        assertFalse(last.hasNext);
        assertNull(last.nextCursor);
        // No result at all is an empty last page.
        CursorPage empty = parse(new JSONObject());
        // A root with no result key parses without throwing.
        assertFalse(empty.hasNext);
        assertTrue(empty.items.isEmpty());
    }

    @Test
    public void aSeasonIsKeptOnceAtItsFirstPlaceAndIdsBelowOneAreSkipped() throws Exception {
        // The first module yields id 7 "a", an item without an id and id -3; the second yields 9
        // "b" and 7 "again". The result is a, b: the missing and negative ids are skipped, and the
        // repeated 7 is dropped, so "again" never replaces "a" or moves it.
        CursorPage result = parse(page(0, "",
                new JSONArray().put(new JSONObject().put("season_id", 7).put("title", "a"))
                        .put(new JSONObject().put("title", "no id"))
                        .put(new JSONObject().put("season_id", -3)),
                new JSONArray().put(new JSONObject().put("season_id", 9).put("title", "b"))
                        .put(new JSONObject().put("season_id", 7).put("title", "again"))));
        List<String> titles = new ArrayList<>();
        for (Object item : result.items) {
            titles.add(((BangumiSeason) item).title);
        }
        assertEquals(Arrays.asList("a", "b"), titles);
    }

    @Test
    public void badgeFallsBackToBadgeInfoAndTheSubtitleJoinsScoreWithEpisodeOrDescription() throws Exception {
        JSONArray items = new JSONArray()
                .put(new JSONObject().put("season_id", 1).put("season_type", 1).put("cover", "  ")
                        .put("badge", " ").put("badge_info", new JSONObject().put("text", "会员"))
                        .put("score", 9.75).put("new_ep", new JSONObject().put("index_show", "更新至第12话"))
                        .put("desc", "not shown"))
                .put(new JSONObject().put("season_id", 2).put("season_type", 6)
                        .put("badgeInfo", new JSONObject().put("text", "独家"))
                        .put("score", "8.0分").put("desc", " 简介 ").put("season_styles", "not shown"))
                .put(new JSONObject().put("season_id", 3).put("score", 0).put("season_styles", "热血"))
                .put(new JSONObject().put("season_id", 4).put("score", "暂无"));
        List<?> seasons = parse(page(0, "", items)).items;
        BangumiSeason first = (BangumiSeason) seasons.get(0);
        assertEquals("番剧", first.seasonTypeName);
        assertNull(first.coverUrl);
        assertEquals("会员", first.badge);
        // The first season has a blank badge, so its badge falls back to badge_info.text, and its
        // blank cover becomes null. The score 9.75 is rounded to one decimal, giving 9.8 with the
        // unit suffix, and is joined with new_ep.index_show by " · ". desc is ignored because an
        // episode label exists.
        assertEquals("9.8分 · 更新至第12话", first.progress);
        BangumiSeason second = (BangumiSeason) seasons.get(1);
        // season_type 6 gives no type name, while season_type 1 above gave one.
        assertNull(second.seasonTypeName);
        assertEquals("独家", second.badge);
        // The camel-case badgeInfo key is also read. A score given as text is used unchanged. With
        // no new_ep, the trimmed desc takes the episode's place, and season_styles is ignored.
        assertEquals("8.0分 · 简介", second.progress);
        BangumiSeason third = (BangumiSeason) seasons.get(2);
        assertNull(third.badge);
        // A score of 0 is left out entirely, so season_styles stands alone as the progress text,
        // and no badge key gives a null badge.
        assertEquals("热血", third.progress);
        // A non-numeric score text with nothing else to join leaves progress null.
        assertNull(((BangumiSeason) seasons.get(3)).progress);
    }
}
