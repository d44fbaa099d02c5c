/*
 * Checks that SeasonListParser turns search hits into BangumiSeason values. The season id falls
 * back to pgc_season_id. The title loses its highlight markup and surrounding spaces. The corner
 * badge falls back from angle_title to the first display_info text. Areas and styles are joined
 * into the progress line.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.feed.card.BangumiSeason;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Series found by a search: the id fallback, the corner text and the area and style line. */
@RunWith(RobolectricTestRunner.class)
public class SeasonListParserTest {
    @Test
    public void theIdFallsBackToThePgcIdAndTheCornerTextToTheFirstDisplayInfo() throws Exception {
        // The first hit has no id of either kind and is dropped.
        JSONArray found = new JSONArray()
                .put(new JSONObject().put("title", "no id"))
                .put(new JSONObject().put("pgc_season_id", 41).put("title", " <em class=\"k\">纪录</em>片 ")
                        .put("angle_title", " ").put("display_info", new JSONArray().put(new JSONObject().put("text", "独家")))
                        .put("areas", "中国大陆").put("styles", "历史"))
                .put(new JSONObject().put("season_id", 42).put("pgc_season_id", 99).put("title", "b")
                        .put("angle_title", "会员").put("display_info", new JSONArray().put(new JSONObject().put("text", "独家")))
                        .put("styles", "历史"))
                .put(new JSONObject().put("season_id", 43).put("title", "c").put("areas", " ")
                        .put("display_info", new JSONArray()));
        // invokeSuspend with Unit and a null continuation runs the parse synchronously.
        List<?> seasons = (List<?>) new SeasonListParser(found, null).invokeSuspend(kotlin.Unit.INSTANCE);
        assertEquals(3, seasons.size());
        BangumiSeason first = (BangumiSeason) seasons.get(0);
        // With no season_id, pgc_season_id 41 is used. When both are present, season_id 42 wins
        // over 99.
        assertEquals(41L, first.seasonId);
        // The <em> tags are removed and the text trimmed: " <em class=\"k\">纪录</em>片 " becomes
        // "纪录片".
        assertEquals("纪录片", first.title);
        // A blank angle_title falls back to the first display_info text.
        assertEquals("独家", first.badge);
        // Areas and styles are joined with " · ". With styles alone, the line is just "历史".
        assertEquals("中国大陆 · 历史", first.progress);
        BangumiSeason second = (BangumiSeason) seasons.get(1);
        assertEquals(42L, second.seasonId);
        // A non-blank angle_title beats display_info.
        assertEquals("会员", second.badge);
        assertEquals("历史", second.progress);
        BangumiSeason third = (BangumiSeason) seasons.get(2);
        // A blank areas value, no styles and an empty display_info give null for both fields.
        assertNull(third.badge);
        assertNull(third.progress);
    }
}
