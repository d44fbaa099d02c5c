// Stand-in for the video service used in runs and tests: the search area of the replacement server (stubs/server).
package stubs.server.areas;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.Area;
import stubs.server.Call;
import stubs.server.Catalog;
import stubs.server.Json;
import stubs.server.Router;
import stubs.server.StubError;

/**
 * Keyword search by type over the data files: videos (title, description, tags or uploader name;
 * sorted by relevance, plays, date, danmaku or favourites; filtered by length and zone), users
 * (name or sign; by relevance, followers or level), live rooms (title, anchor or area; by viewers
 * or start time), and series of two groups ("media_bangumi": seasons of type 1 and 4,
 * "media_ft": 2, 3 and 5). Matches are case-blind and marked with em tags in titles and names, as
 * the service does (room titles stay plain). Results are paged; page data counts all matches.
 * Also search suggestions, the hot words and the default search word.
 */
public final class SearchArea implements Area {
    private static final int DEFAULT_PAGE_SIZE = 20;

    @Override
    public void register(Router router, Catalog catalog) {
        router.get("/x/web-interface/wbi/search/type", this::searchByType);
        router.get("/x/web-interface/search/type", this::searchByType);
        router.get("/main/suggest", this::suggest);
        router.get("/x/web-interface/wbi/search/square", this::hot);
        router.get("/x/web-interface/wbi/search/default", this::defaultWord);
    }

    private static boolean matches(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    /** The text with each case-blind match of keyword wrapped in an em tag of class "keyword". */
    private static String highlight(String text, String keyword) {
        Matcher matcher = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(text);
        StringBuilder out = new StringBuilder();
        while (matcher.find()) {
            matcher.appendReplacement(out, Matcher.quoteReplacement("<em class=\"keyword\">" + matcher.group() + "</em>"));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    private static String durationText(long seconds) {
        return (seconds / 60) + ":" + String.format(Locale.ROOT, "%02d", seconds % 60);
    }

    private Object searchByType(Call call) throws StubError {
        String keyword = call.param("keyword", "").trim();
        if (keyword.isEmpty()) {
            throw new StubError(-400, "请求错误：关键词为空");
        }
        String type = call.param("search_type", "video");
        List<Map<String, Object>> results;
        switch (type) {
            case "video":
                results = videos(call, keyword);
                break;
            case "user":
                results = users(call, keyword);
                break;
            case "live_room":
                results = liveRooms(call, keyword);
                break;
            case "media_bangumi":
                results = media(call, keyword, Set.of(1L, 4L));
                break;
            case "media_ft":
                results = media(call, keyword, Set.of(2L, 3L, 5L));
                break;
            default:
                throw new StubError(-400, "不支持的搜索类型 " + type);
        }
        int page = Math.max(1, call.intParam("page", 1));
        int pageSize = Math.max(1, Math.min(50, call.intParam("page_size", DEFAULT_PAGE_SIZE)));
        List<Object> pageItems = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < results.size() && i < page * pageSize; i++) {
            pageItems.add(results.get(i));
        }
        return Call.ok(Json.map(
                "seid", call.catalog.token(),
                "page", page,
                "pagesize", pageSize,
                "numResults", results.size(),
                "numPages", (results.size() + pageSize - 1) / pageSize,
                "suggest_keyword", "",
                "rqt_type", "search",
                "result", pageItems));
    }

    private static List<Map<String, Object>> videos(Call call, String keyword) {
        int durationFilter = call.intParam("duration", 0);
        long tid = call.longParam("tids", 0L);
        List<Map<String, Object>> found = new ArrayList<>();
        List<Integer> relevance = new ArrayList<>();
        for (Map<String, Object> video : call.catalog.list("videos")) {
            long seconds = Json.lng(video, "duration", 0L);
            if ((durationFilter == 1 && seconds >= 600) || (durationFilter == 2 && (seconds < 600 || seconds >= 1800))
                    || (durationFilter == 3 && (seconds < 1800 || seconds >= 3600)) || (durationFilter == 4 && seconds < 3600)
                    || (tid > 0 && Json.lng(video, "tid", 0L) != tid)) {
                continue;
            }
            Map<String, Object> owner = call.catalog.user(Json.lng(video, "owner", 0L));
            String ownerName = owner == null ? "" : Json.str(owner, "name", "");
            List<String> tags = new ArrayList<>();
            for (Map<String, Object> tag : Json.objects(video.get("tags"))) {
                tags.add(Json.str(tag, "tag_name", ""));
            }
            String title = Json.str(video, "title", "");
            boolean inTitle = matches(title, keyword);
            if (!inTitle && !matches(Json.str(video, "desc", ""), keyword) && !matches(String.join(",", tags), keyword)
                    && !matches(ownerName, keyword)) {
                continue;
            }
            Map<String, Object> stat = Json.obj(video.get("stat"));
            found.add(Json.map(
                    "type", "video",
                    "id", Json.lng(video, "aid", 0L),
                    "aid", Json.lng(video, "aid", 0L),
                    "bvid", Json.str(video, "bvid", ""),
                    "title", highlight(title, keyword),
                    "description", Json.str(video, "desc", ""),
                    "pic", call.absolute(Json.str(video, "pic", "")),
                    "duration", durationText(seconds),
                    "author", ownerName,
                    "mid", Json.lng(video, "owner", 0L),
                    "typeid", String.valueOf(Json.lng(video, "tid", 0L)),
                    "typename", Json.str(video, "tname", ""),
                    "play", Json.lng(stat, "view", 0L),
                    "video_review", Json.lng(stat, "danmaku", 0L),
                    "favorites", Json.lng(stat, "favorite", 0L),
                    "tag", String.join(",", tags),
                    "pubdate", Json.lng(video, "pubdate", 0L),
                    "senddate", Json.lng(video, "pubdate", 0L)));
            relevance.add(inTitle ? 1 : 0);
        }
        for (int i = 0; i < found.size(); i++) {
            found.get(i).put("_relevance", relevance.get(i));
        }
        String order = call.param("order", "totalrank");
        String field = switch (order) {
            case "click" -> "play";
            case "pubdate" -> "pubdate";
            case "dm" -> "video_review";
            case "stow" -> "favorites";
            default -> null;
        };
        // Relevance here is only whether the title holds the keyword, with plays breaking ties,
        // whereas the real service ranks results by its own relevance scoring.
        Comparator<Map<String, Object>> comparator = field == null
                ? Comparator.<Map<String, Object>>comparingLong(v -> -Json.lng(v, "_relevance", 0L)).thenComparingLong(v -> -Json.lng(v, "play", 0L))
                : Comparator.comparingLong(v -> -Json.lng(v, field, 0L));
        found.sort(comparator);
        for (Map<String, Object> video : found) {
            video.remove("_relevance");
        }
        return found;
    }

    private static List<Map<String, Object>> users(Call call, String keyword) {
        List<Map<String, Object>> people = new ArrayList<>(call.catalog.list("users"));
        people.addAll(call.catalog.list("live_anchors"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> person : people) {
            String name = Json.str(person, "name", "");
            boolean inName = matches(name, keyword);
            if (!inName && !matches(Json.str(person, "sign", ""), keyword)) {
                continue;
            }
            long mid = Json.lng(person, "mid", 0L);
            long fans = 0;
            for (Map.Entry<Long, java.util.LinkedHashMap<Long, Long>> entry : FollowArea.follows(call.catalog).entrySet()) {
                if (entry.getValue().containsKey(mid)) {
                    fans++;
                }
            }
            long videos = 0;
            for (Map<String, Object> video : call.catalog.list("videos")) {
                if (Json.lng(video, "owner", 0L) == mid) {
                    videos++;
                }
            }
            Map<String, Object> room = call.catalog.find("live_rooms", "uid", mid);
            found.add(Json.map(
                    "type", "user",
                    "mid", mid,
                    "uname", highlight(name, keyword),
                    "usign", Json.str(person, "sign", ""),
                    "upic", call.absolute(Json.str(person, "face", "")),
                    "fans", fans,
                    "videos", videos,
                    "level", Json.lng(person, "level", 0L),
                    "room_id", room == null ? 0L : Json.lng(room, "roomid", 0L),
                    "is_live", room != null && Json.lng(room, "live_status", 0L) == 1L ? 1 : 0,
                    "_relevance", inName ? 1 : 0));
        }
        String order = call.param("order", "");
        boolean ascending = call.intParam("order_sort", 0) == 1;
        Comparator<Map<String, Object>> comparator;
        if ("fans".equals(order) || "level".equals(order)) {
            comparator = Comparator.comparingLong(u -> Json.lng(u, order, 0L));
            if (!ascending) {
                comparator = comparator.reversed();
            }
        } else {
            comparator = Comparator.<Map<String, Object>>comparingLong(u -> -Json.lng(u, "_relevance", 0L)).thenComparingLong(u -> -Json.lng(u, "fans", 0L));
        }
        found.sort(comparator);
        for (Map<String, Object> user : found) {
            user.remove("_relevance");
        }
        return found;
    }

    private static List<Map<String, Object>> liveRooms(Call call, String keyword) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> room : LiveArea.liveRooms(call.catalog)) {
            Map<String, Object> card = LiveArea.roomCard(call, room);
            if (matches(Json.str(card, "title", ""), keyword) || matches(Json.str(card, "uname", ""), keyword)
                    || matches(Json.str(card, "area_name_v2", ""), keyword)
                    || matches(Json.str(card, "area_v2_parent_name", ""), keyword)) {
                card.put("type", "live_room");
                found.add(card);
            }
        }
        String field = "live_time".equals(call.param("order")) ? "live_time" : "online";
        found.sort(Comparator.comparingLong(room -> -Json.lng(room, field, 0L)));
        return found;
    }

    private static List<Map<String, Object>> media(Call call, String keyword, Set<Long> seasonTypes) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> season : call.catalog.list("search_media")) {
            String title = Json.str(season, "title", "");
            if (!seasonTypes.contains(Json.lng(season, "season_type", 0L))
                    || (!matches(title, keyword) && !matches(Json.str(season, "styles", ""), keyword))) {
                continue;
            }
            found.add(Json.map(
                    "type", "media_" + (Set.of(1L, 4L).contains(Json.lng(season, "season_type", 0L)) ? "bangumi" : "ft"),
                    "media_id", Json.lng(season, "media_id", 0L),
                    "season_id", Json.lng(season, "season_id", 0L),
                    "title", highlight(title, keyword),
                    "org_title", title,
                    "cover", call.absolute(Json.str(season, "cover", "")),
                    "season_type", Json.lng(season, "season_type", 0L),
                    "season_type_name", Json.str(season, "season_type_name", ""),
                    "areas", Json.str(season, "areas", ""),
                    "styles", Json.str(season, "styles", ""),
                    "index_show", Json.str(season, "index_show", ""),
                    "display_info", List.of(Json.map("text", Json.str(season, "index_show", ""))),
                    "pubtime", Json.lng(season, "pubtime", 0L)));
        }
        found.sort(Comparator.comparingLong(season -> -Json.lng(season, "pubtime", 0L)));
        return found;
    }

    /** Up to ten suggestions: hot words, video titles, series titles and user names holding the term. */
    private Object suggest(Call call) {
        String term = call.param("term", "").trim();
        Set<String> words = new LinkedHashSet<>();
        if (!term.isEmpty()) {
            for (Map<String, Object> hot : call.catalog.list("search_hot")) {
                if (matches(Json.str(hot, "keyword", ""), term)) {
                    words.add(Json.str(hot, "keyword", ""));
                }
            }
            for (String list : new String[] {"videos", "search_media"}) {
                for (Map<String, Object> item : call.catalog.list(list)) {
                    if (matches(Json.str(item, "title", ""), term)) {
                        words.add(Json.str(item, "title", ""));
                    }
                }
            }
            for (Map<String, Object> user : call.catalog.list("users")) {
                if (matches(Json.str(user, "name", ""), term)) {
                    words.add(Json.str(user, "name", ""));
                }
            }
        }
        List<Object> tags = new ArrayList<>();
        for (String word : words) {
            if (tags.size() == 10) {
                break;
            }
            tags.add(Json.map("value", word, "term", word, "ref", 0, "name", highlight(word, term), "spid", 0));
        }
        return Json.map("code", 0, "result", Json.map("tag", tags));
    }

    private Object hot(Call call) {
        int limit = Math.max(1, call.intParam("limit", 10));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> hot : call.catalog.list("search_hot")) {
            if (list.size() == limit) {
                break;
            }
            list.add(Json.map("keyword", Json.str(hot, "keyword", ""), "show_name", Json.str(hot, "show_name", ""),
                    "icon", "", "uri", "", "goto", "search"));
        }
        return Call.ok(Json.map("trending", Json.map("title", "热搜", "trackid", call.catalog.token(), "list", list)));
    }

    private Object defaultWord(Call call) {
        Map<String, Object> word = Json.obj(call.catalog.data.get("search_default"));
        return Call.ok(Json.map(
                "seid", call.catalog.token(),
                "id", Json.lng(word, "id", 0L),
                "type", 0,
                "name", Json.str(word, "name", ""),
                "show_name", Json.str(word, "show_name", ""),
                "goto_type", 0,
                "goto_value", "",
                "url", ""));
    }
}
