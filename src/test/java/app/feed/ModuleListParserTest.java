/*
 * Checks how ModuleListParser turns a page response into a CursorPage. Seasons come only from
 * modules whose title carries 猜你喜欢. Each season needs a positive id, a non-blank title and an id
 * not seen before. The cursor survives only while has_next is set. The text under each card
 * follows a fixed fallback order. Each test builds its JSON with the module and season helpers and
 * runs it through parse.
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

/** The films-and-dramas page: only the "猜你喜欢" modules, its cursor, and the text under each card. */
@RunWith(RobolectricTestRunner.class)
public class ModuleListParserTest {
    /**
     * Calls invokeSuspend with Unit and a null continuation, so the parser body runs straight away
     * on the test thread. The returned Object is cast to CursorPage.
     */
    private static CursorPage parse(JSONObject root) {
        return (CursorPage) new ModuleListParser(root, null).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /**
     * Items go into the array in argument order, so each test controls the order in which cards
     * come out.
     */
    private static JSONObject module(String title, JSONObject... items) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject item : items) {
            list.put(item);
        }
        return new JSONObject().put("title", title).put("items", list);
    }

    /**
     * Holds only season_id and title. Tests chain further put calls onto the returned object to
     * add badge, episode and stat fields.
     */
    private static JSONObject season(long id, String title) throws Exception {
        return new JSONObject().put("season_id", id).put("title", title);
    }

    @Test
    public void onlyTitledSeasonsOfTheLikedModulesCountAndTheCursorNeedsHasNext() throws Exception {
        // Trace: the 热播 module is ignored. In 猜你喜欢, id 3 is dropped for its blank title, id 0 for
        // its id, and the second id 2 as a repeat. 更多猜你喜欢 is still read, so the title match is not
        // exact equality. This leaves a, b.
        JSONObject root = new JSONObject().put("has_next", 1).put("next_cursor", "c2").put("modules", new JSONArray()
                .put(module("热播", season(1, "hot")))
                .put(module("猜你喜欢", season(2, "a"), season(3, " "), season(0, "no id"), season(2, "again")))
                .put(module("更多猜你喜欢", season(4, "b"))));
        CursorPage page = parse(root);
        List<String> titles = new ArrayList<>();
        for (Object item : page.items) {
            titles.add(((BangumiSeason) item).title);
        }
        assertEquals(Arrays.asList("a", "b"), titles);
        assertTrue(page.hasNext);
        assertEquals("c2", page.nextCursor);

        // A root with no modules array still yields a page. has_next 0 nulls the cursor even
        // though next_cursor is present.
        CursorPage last = parse(new JSONObject().put("has_next", 0).put("next_cursor", "c3"));
        assertFalse(last.hasNext);
        assertNull(last.nextCursor);
    }

    @Test
    public void theTextUnderACardIsTheCornerBadgeElseEpisodeElseFollowersElseDescriptionElseSubtitle() throws Exception {
        JSONObject root = new JSONObject().put("modules", new JSONArray().put(module("猜你喜欢",
                season(1, "a").put("season_type", 2).put("badge_info", new JSONObject().put("text", "会员"))
                        .put("bottom_right_badge", new JSONObject().put("text", "9.1分"))
                        .put("new_ep", new JSONObject().put("index_show", "全12集")),
                season(2, "b").put("new_ep", new JSONObject().put("index_show", " 更新至8集 "))
                        .put("stat", new JSONObject().put("follow_view", "10万追剧")),
                season(3, "c").put("stat", new JSONObject().put("follow_view", " ")).put("desc", "简介").put("sub_title", "副"),
                season(4, "d").put("desc", "").put("sub_title", "副"),
                season(5, "e"))));
        List<?> seasons = parse(root).items;
        BangumiSeason first = (BangumiSeason) seasons.get(0);
        // Season type 2 is expected to map to the name 电影.
        assertEquals("电影", first.seasonTypeName);
        assertEquals("会员", first.badge);
        assertEquals("9.1分", first.episodeBadge);
        // The bottom-right badge is kept as episodeBadge and also wins the progress text over
        // new_ep's index_show 全12集.
        assertEquals("9.1分", first.progress);
        // With no corner badge, index_show is trimmed and beats follow_view.
        assertEquals("更新至8集", ((BangumiSeason) seasons.get(1)).progress);
        // A blank follow_view is skipped, so desc is used before sub_title.
        assertEquals("简介", ((BangumiSeason) seasons.get(2)).progress);
        // An empty desc falls through to sub_title.
        assertEquals("副", ((BangumiSeason) seasons.get(3)).progress);
        // With none of the fields present, progress is null rather than an empty string.
        assertNull(((BangumiSeason) seasons.get(4)).progress);
    }
}
