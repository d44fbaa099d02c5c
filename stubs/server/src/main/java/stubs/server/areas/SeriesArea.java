// Stand-in for the video service used in runs and tests: the series area of the replacement server (stubs/server).
package stubs.server.areas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Area;
import stubs.server.Call;
import stubs.server.Catalog;
import stubs.server.Json;
import stubs.server.Router;
import stubs.server.StubError;

/**
 * Series seasons ("series_seasons" of data/series.json) and their episodes: the season detail by
 * season_id or by the ep_id of any of its episodes, with the main episodes (a trailer among them
 * carries its badge, as served) and the sections of extras. Other areas look episodes up here
 * (episode, episodeByAid) to tell what a series episode is.
 */
public final class SeriesArea implements Area {
    @Override
    public void register(Router router, Catalog catalog) {
        router.get("/pgc/view/web/season", this::season);
        router.get("/x/space/bangumi/follow/list", this::followList);
    }

    /** A season and one of its episodes (main or in a section). */
    public static final class SeasonEpisode {
        public final Map<String, Object> season;
        public final Map<String, Object> episode;

        SeasonEpisode(Map<String, Object> season, Map<String, Object> episode) {
            this.season = season;
            this.episode = episode;
        }
    }

    /** The name of a series type: 1 番剧, 2 电影, 3 纪录片, 4 国创, 5 电视剧, 7 综艺; else "". */
    public static String typeName(long type) {
        switch ((int) type) {
            case 1: return "番剧";
            case 2: return "电影";
            case 3: return "纪录片";
            case 4: return "国创";
            case 5: return "电视剧";
            case 7: return "综艺";
            default: return "";
        }
    }

    /** The season with this id, or null. */
    public static Map<String, Object> season(Catalog catalog, long seasonId) {
        return catalog.find("series_seasons", "season_id", seasonId);
    }

    /** The episode with this ep_id and its season, or null. */
    public static SeasonEpisode episode(Catalog catalog, long epId) {
        return findEpisode(catalog, "ep_id", epId);
    }

    /** The episode played by the video aid and its season, or null. */
    public static SeasonEpisode episodeByAid(Catalog catalog, long aid) {
        return findEpisode(catalog, "aid", aid);
    }

    private static SeasonEpisode findEpisode(Catalog catalog, String field, long value) {
        if (value <= 0L) {
            return null;
        }
        for (Map<String, Object> season : catalog.list("series_seasons")) {
            for (Map<String, Object> episode : allEpisodes(season)) {
                if (Json.lng(episode, field, 0L) == value) {
                    return new SeasonEpisode(season, episode);
                }
            }
        }
        return null;
    }

    private static List<Map<String, Object>> allEpisodes(Map<String, Object> season) {
        List<Map<String, Object>> all = new ArrayList<>(Json.objects(season.get("episodes")));
        for (Map<String, Object> section : Json.objects(season.get("sections"))) {
            all.addAll(Json.objects(section.get("episodes")));
        }
        return all;
    }

    /** The season of season_id, else of the episode ep_id; -404 when neither is known. */
    private Object season(Call call) throws StubError {
        Map<String, Object> season = null;
        long seasonId = call.longParam("season_id", 0L);
        long epId = call.longParam("ep_id", 0L);
        if (seasonId > 0L) {
            season = season(call.catalog, seasonId);
        } else if (epId > 0L) {
            SeasonEpisode found = episode(call.catalog, epId);
            season = found == null ? null : found.season;
        }
        if (season == null) {
            throw new StubError(-404, "啥都木有");
        }
        long type = Json.lng(season, "type", 0L);
        List<Object> episodes = new ArrayList<>();
        for (Map<String, Object> episode : Json.objects(season.get("episodes"))) {
            episodes.add(episode(call, season, episode, 0));
        }
        List<Object> sections = new ArrayList<>();
        for (Map<String, Object> section : Json.objects(season.get("sections"))) {
            List<Object> sectionEpisodes = new ArrayList<>();
            for (Map<String, Object> episode : Json.objects(section.get("episodes"))) {
                sectionEpisodes.add(episode(call, season, episode, 1));
            }
            sections.add(Json.map(
                    "id", Json.lng(section, "id", 0L),
                    "title", Json.str(section, "title", ""),
                    "type", 1,
                    "episodes", sectionEpisodes));
        }
        // The areas list holds a single entry named by the catalogue string, and rating carries
        // only the score. The real season answer gives each area with its id and gives the
        // rating's count too.
        Map<String, Object> result = Json.map(
                "season_id", Json.lng(season, "season_id", 0L),
                "media_id", Json.lng(season, "media_id", 0L),
                "title", Json.str(season, "title", ""),
                "season_title", Json.str(season, "title", ""),
                "cover", call.absolute(Json.str(season, "cover", "")),
                "evaluate", Json.str(season, "evaluate", ""),
                "type", type,
                "type_name", typeName(type),
                "areas", List.of(Json.map("name", Json.str(season, "areas", ""))),
                "styles", List.of(Json.str(season, "styles", "").split("/")),
                "rating", Json.map("score", season.get("score")),
                "total", Json.objects(season.get("episodes")).size(),
                "episodes", episodes,
                "section", sections);
        Map<String, Object> answer = Json.map("code", 0, "message", "success");
        answer.put("result", result);
        return answer;
    }

    /** User mid to the season ids they follow, newest first, from "series_follows" on first use. */
    private static Map<Long, List<Long>> follows(Catalog catalog) {
        return catalog.state("series.follows", () -> {
            Map<Long, List<Long>> state = new HashMap<>();
            for (Map<String, Object> entry : catalog.list("series_follows")) {
                List<Long> ids = new ArrayList<>();
                for (Object id : Json.list(entry.get("season_ids"))) {
                    if (id instanceof Number) {
                        ids.add(((Number) id).longValue());
                    }
                }
                state.put(Json.lng(entry, "mid", 0L), ids);
            }
            return state;
        });
    }

    /**
     * A page of the seasons user vmid follows: type 1 the animation ones (series types 1 and 4),
     * type 2 the others; each with the episode the user's history shows last watched.
     */
    private Object followList(Call call) {
        long mid = call.longParam("vmid", 0L);
        boolean anime = call.intParam("type", 1) == 1;
        int page = Math.max(1, call.intParam("pn", 1));
        int pageSize = Math.max(1, Math.min(30, call.intParam("ps", 15)));
        List<Map<String, Object>> matching = new ArrayList<>();
        for (long seasonId : follows(call.catalog).getOrDefault(mid, new ArrayList<>())) {
            Map<String, Object> season = season(call.catalog, seasonId);
            long type = season == null ? 0L : Json.lng(season, "type", 0L);
            if (season != null && (type == 1L || type == 4L) == anime) {
                matching.add(season);
            }
        }
        List<Object> list = new ArrayList<>();
        int from = Math.min(matching.size(), (page - 1) * pageSize);
        for (Map<String, Object> season : matching.subList(from, Math.min(matching.size(), from + pageSize))) {
            List<Map<String, Object>> episodes = Json.objects(season.get("episodes"));
            Map<String, Object> item = Json.map(
                    "season_id", Json.lng(season, "season_id", 0L),
                    "title", Json.str(season, "title", ""),
                    "cover", call.absolute(Json.str(season, "cover", "")),
                    "season_type_name", typeName(Json.lng(season, "type", 0L)),
                    "total_count", episodes.size(),
                    "new_ep", Json.map("index_show", "全" + episodes.size() + "话"));
            long lastViewAt = -1L;
            for (int i = 0; i < episodes.size(); i++) {
                long[] progress = HistoryArea.progressOf(call.catalog, mid, Json.lng(episodes.get(i), "cid", 0L));
                if (progress != null && progress[1] > lastViewAt) {
                    lastViewAt = progress[1];
                    item.put("progress", Json.map("last_ep_id", Json.lng(episodes.get(i), "ep_id", 0L), "last_ep_index", i + 1));
                }
            }
            list.add(item);
        }
        return Call.ok(Json.map("list", list, "pn", page, "ps", pageSize, "total", matching.size()));
    }

    private static Map<String, Object> episode(Call call, Map<String, Object> season, Map<String, Object> episode, int sectionType) {
        long epId = Json.lng(episode, "ep_id", 0L);
        String badge = Json.str(episode, "badge", "");
        String title = Json.str(episode, "title", "");
        String longTitle = Json.str(episode, "long_title", "");
        boolean numbered = title.matches("\\d+");
        String showTitle = (numbered ? "第" + title + (Json.lng(season, "type", 0L) == 1 ? "话" : "集") : title)
                + (longTitle.isEmpty() ? "" : " " + longTitle);
        return Json.map(
                "id", epId,
                "ep_id", epId,
                "aid", Json.lng(episode, "aid", 0L),
                "bvid", Json.str(episode, "bvid", ""),
                "cid", Json.lng(episode, "cid", 0L),
                "title", title,
                "long_title", longTitle,
                "show_title", showTitle,
                "share_copy", Json.str(season, "title", "") + "：" + showTitle,
                "cover", call.absolute(Json.str(episode, "cover", "")),
                "duration", Json.lng(episode, "duration", 0L) * 1000L,
                "pub_time", Json.lng(episode, "pub_time", 0L),
                "badge", badge,
                "badge_info", Json.map("text", badge, "bg_color", badge.isEmpty() ? "" : "#FB7299"),
                "section_type", sectionType,
                "status", 2);
    }
}
