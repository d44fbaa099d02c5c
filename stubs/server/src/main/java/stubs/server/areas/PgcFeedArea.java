// Stand-in for the video service used in runs and tests: the series recommendation feeds of the replacement server (stubs/server).
package stubs.server.areas;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.Area;
import stubs.server.Call;
import stubs.server.Catalog;
import stubs.server.Json;
import stubs.server.Router;
import stubs.server.StubError;

/**
 * The series recommended on the home page's series tabs, from "series_seasons" of data/series.json:
 * name=anime gives the animation (types 1 and 4) under result{modules[], has_next, next_cursor};
 * name=cinema the films and dramas (other types) in a module titled 猜你喜欢, with modules,
 * has_next and next_cursor at the top of the answer. The cursor is the number of series already
 * sent; PAGE_SIZE a page. Another name gets -400.
 */
public final class PgcFeedArea implements Area {
    private static final int PAGE_SIZE = 6;

    @Override
    public void register(Router router, Catalog catalog) {
        router.get("/pgc/page/web/v3/feed", this::feed);
    }

    private Object feed(Call call) throws StubError {
        String name = call.param("name", "");
        boolean anime = "anime".equals(name);
        if (!anime && !"cinema".equals(name)) {
            throw new StubError(-400, "请求错误");
        }
        List<Map<String, Object>> seasons = new ArrayList<>();
        for (Map<String, Object> season : call.catalog.list("series_seasons")) {
            long type = Json.lng(season, "type", 0L);
            if ((type == 1L || type == 4L) == anime) {
                seasons.add(season);
            }
        }
        int start = (int) Math.max(0L, call.longParam("cursor", 0L));
        int end = Math.min(seasons.size(), start + PAGE_SIZE);
        List<Object> items = new ArrayList<>();
        for (int i = start; i < end; i++) {
            items.add(item(call, seasons.get(i)));
        }
        boolean more = end < seasons.size();
        Map<String, Object> page = Json.map(
                "has_next", more ? 1 : 0,
                "next_cursor", more ? String.valueOf(end) : "",
                "modules", List.of(Json.map("title", anime ? "番剧推荐" : "猜你喜欢", "items", items)));
        if (anime) {
            return Json.map("code", 0, "message", "success", "result", page);
        }
        Map<String, Object> answer = Json.map("code", 0, "message", "success");
        answer.putAll(page);
        return answer;
    }

    private static Map<String, Object> item(Call call, Map<String, Object> season) {
        int episodes = Json.objects(season.get("episodes")).size();
        return Json.map(
                "season_id", Json.lng(season, "season_id", 0L),
                "title", String.valueOf(season.get("title")),
                "cover", call.absolute(String.valueOf(season.get("cover"))),
                "season_type", Json.lng(season, "type", 0L),
                "score", season.get("score"),
                "desc", String.valueOf(season.get("evaluate")),
                "season_styles", String.valueOf(season.get("styles")),
                "badge_info", Json.map("text", ""),
                "new_ep", Json.map("index_show", "全" + episodes + "话"));
    }
}
