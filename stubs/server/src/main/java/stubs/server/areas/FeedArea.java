// Stand-in for the video service used in runs and tests: the feed area of the replacement server (stubs/server).
package stubs.server.areas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.server.Area;
import stubs.server.Call;
import stubs.server.Catalog;
import stubs.server.Json;
import stubs.server.Router;
import stubs.server.StubError;

/**
 * Video lists over the catalogue: the popular list (most played first), the recommended videos
 * (newest first, a page per refresh), a region's newest videos,
 * a video's detail and its related videos, an uploader's videos and collections (feed.json's
 * seasons and series), the followed uploaders' video posts (newest first, by offset) with the
 * "new posts" marks that opening an uploader's posts clears, a user's following and follower
 * counts (the follow state of FollowArea), and the favourite folders of feed.json with their
 * items as InteractionArea's favourite changes leave them.
 */
public final class FeedArea implements Area {
    private static final int DEFAULT_DYNAMIC_PAGE_SIZE = 10;

    @Override
    public void register(Router router, Catalog catalog) {
        router.get("/x/web-interface/popular", this::popular);
        router.get("/x/web-interface/dynamic/region", this::region);
        router.get("/x/web-interface/wbi/index/top/feed/rcmd", this::recommend);
        router.get("/x/web-interface/view", this::view);
        router.get("/x/web-interface/archive/related", this::related);
        router.get("/x/space/wbi/arc/search", this::spaceVideos);
        router.get("/x/polymer/web-space/seasons_archives_list", this::seasonArchives);
        router.get("/x/polymer/web-space/seasons_series_list", this::collections);
        router.get("/x/polymer/web-dynamic/v1/feed/all", this::dynamicFeed);
        router.get("/x/polymer/web-dynamic/v1/feed/space", this::dynamicSpace);
        router.get("/x/polymer/web-dynamic/v1/portal", this::portal);
        router.get("/x/relation/stat", this::relationStat);
        router.get("/x/v3/fav/folder/created/list-all", this::favFolders);
        router.get("/x/v3/fav/resource/list", this::favItems);
        router.get("/x/tag/archive/tags", this::videoTags);
    }

    // ---- shared state ----

    /** User mid to (uploader mid to the time, in seconds, the user last opened that uploader's posts). */
    private static Map<Long, Map<Long, Long>> seenPosts(Catalog catalog) {
        return catalog.state("feed.seen_posts", HashMap::new);
    }

    // ---- card shapes ----

    private static Map<String, Object> owner(Call call, long mid) {
        Map<String, Object> user = FollowArea.person(call.catalog, mid);
        return Json.map("mid", mid,
                "name", user == null ? "" : Json.str(user, "name", ""),
                "face", user == null ? "" : call.absolute(Json.str(user, "face", "")));
    }

    private static Map<String, Object> stat(Map<String, Object> video) {
        Map<String, Object> stat = Json.obj(video.get("stat"));
        return Json.map("aid", Json.lng(video, "aid", 0L),
                "view", Json.lng(stat, "view", 0L),
                "danmaku", Json.lng(stat, "danmaku", 0L),
                "reply", Json.lng(stat, "reply", 0L),
                "favorite", Json.lng(stat, "favorite", 0L),
                "coin", Json.lng(stat, "coin", 0L),
                "share", Json.lng(stat, "share", 0L),
                "like", Json.lng(stat, "like", 0L));
    }

    private static List<Map<String, Object>> pages(Map<String, Object> video) {
        return Json.objects(video.get("pages"));
    }

    private static long firstCid(Map<String, Object> video) {
        List<Map<String, Object>> pages = pages(video);
        return pages.isEmpty() ? 0L : Json.lng(pages.get(0), "cid", 0L);
    }

    /** A video as the lists (popular, region, related, collections) give it. */
    private static Map<String, Object> card(Call call, Map<String, Object> video) {
        return Json.map(
                "aid", Json.lng(video, "aid", 0L),
                "bvid", Json.str(video, "bvid", ""),
                "cid", firstCid(video),
                "videos", pages(video).size(),
                "tid", Json.lng(video, "tid", 0L),
                "tname", Json.str(video, "tname", ""),
                "title", Json.str(video, "title", ""),
                "desc", Json.str(video, "desc", ""),
                "pic", call.absolute(Json.str(video, "pic", "")),
                "duration", Json.lng(video, "duration", 0L),
                "pubdate", Json.lng(video, "pubdate", 0L),
                "owner", owner(call, Json.lng(video, "owner", 0L)),
                "stat", stat(video));
    }

    private static String durationText(long seconds) {
        return (seconds / 60) + ":" + String.format(Locale.ROOT, "%02d", seconds % 60);
    }

    /** A count as the posts feed writes it: plain below ten thousand, else "12.8万". */
    private static String countText(long count) {
        if (count < 10_000L) {
            return String.valueOf(count);
        }
        return String.format(Locale.ROOT, "%.1f万", count / 10_000.0);
    }

    private static List<Map<String, Object>> videosNewestFirst(Catalog catalog) {
        List<Map<String, Object>> videos = new ArrayList<>(catalog.list("videos"));
        videos.sort(Comparator.comparingLong((Map<String, Object> v) -> Json.lng(v, "pubdate", 0L)).reversed());
        return videos;
    }

    private static <T> List<T> slice(List<T> all, int page, int pageSize) {
        int from = Math.min(all.size(), (page - 1) * pageSize);
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private static Map<String, Object> videoOf(Call call) throws StubError {
        String bvid = call.param("bvid", "").trim();
        Map<String, Object> video = !bvid.isEmpty()
                ? call.catalog.videoByBvid(bvid)
                : call.catalog.videoByAid(call.longParam("aid", 0L));
        if (video == null) {
            throw new StubError(-404, "啥都木有");
        }
        return video;
    }

    // ---- lists ----

    private Object popular(Call call) {
        int page = Math.max(1, call.intParam("pn", 1));
        int pageSize = Math.max(1, Math.min(50, call.intParam("ps", 20)));
        List<Map<String, Object>> videos = new ArrayList<>(call.catalog.list("videos"));
        // The popular list here is the catalogue sorted by play count alone. The service ranks its
        // popular list by its own mix of signals, not by plays only.
        videos.sort(Comparator.comparingLong((Map<String, Object> v) -> Json.lng(Json.obj(v.get("stat")), "view", 0L)).reversed());
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> video : slice(videos, page, pageSize)) {
            list.add(card(call, video));
        }
        return Call.ok(Json.map("list", list, "no_more", page * pageSize >= videos.size()));
    }

    /** The recommended videos: the catalogue newest first, fresh_idx (from 1) as the page, none past the end. */
    private Object recommend(Call call) {
        // The recommendations here are the same for every caller: the catalogue newest first, with
        // fresh_idx only picking the page. The service's recommended feed is chosen per user and
        // changes between refreshes.
        int page = Math.max(1, call.intParam("fresh_idx", 1));
        int pageSize = Math.max(1, Math.min(30, call.intParam("ps", 12)));
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> video : slice(videosNewestFirst(call.catalog), page, pageSize)) {
            items.add(card(call, video));
        }
        return Call.ok(Json.map("item", items));
    }

    private Object region(Call call) {
        long rid = call.longParam("rid", 0L);
        int page = Math.max(1, call.intParam("pn", 1));
        int pageSize = Math.max(1, Math.min(50, call.intParam("ps", 20)));
        List<Map<String, Object>> videos = new ArrayList<>();
        for (Map<String, Object> video : videosNewestFirst(call.catalog)) {
            if (Json.lng(video, "tid", 0L) == rid) {
                videos.add(video);
            }
        }
        List<Object> archives = new ArrayList<>();
        for (Map<String, Object> video : slice(videos, page, pageSize)) {
            archives.add(card(call, video));
        }
        return Call.ok(Json.map("archives", archives, "page", Json.map("count", videos.size(), "num", page, "size", pageSize)));
    }

    /**
     * A series episode looked up as a video (by bvid, else by aid): its detail with one page, and
     * redirect_url pointing at the episode's series page; null when no episode matches.
     */
    private static Map<String, Object> episodeVideo(Call call) {
        String bvid = call.param("bvid", "").trim();
        long aid = call.longParam("aid", 0L);
        for (Map<String, Object> season : call.catalog.list("series_seasons")) {
            List<Map<String, Object>> episodes = new ArrayList<>(Json.objects(season.get("episodes")));
            for (Map<String, Object> section : Json.objects(season.get("sections"))) {
                episodes.addAll(Json.objects(section.get("episodes")));
            }
            for (Map<String, Object> ep : episodes) {
                boolean match = bvid.isEmpty() ? aid > 0 && Json.lng(ep, "aid", 0L) == aid : bvid.equals(Json.str(ep, "bvid", ""));
                if (match) {
                    String title = (Json.str(season, "title", "") + " " + Json.str(ep, "long_title", "")).trim();
                    return Json.map("aid", Json.lng(ep, "aid", 0L), "bvid", Json.str(ep, "bvid", ""), "title", title,
                            "pic", Json.str(ep, "cover", ""), "duration", Json.lng(ep, "duration", 0L),
                            "pubdate", Json.lng(ep, "pub_time", 0L),
                            "pages", List.of(Json.map("cid", Json.lng(ep, "cid", 0L), "page", 1L,
                                    "part", Json.str(ep, "long_title", ""), "duration", Json.lng(ep, "duration", 0L))),
                            "redirect_url", call.absolute("/bangumi/play/ep" + Json.lng(ep, "ep_id", 0L)));
                }
            }
        }
        return null;
    }

    private Object view(Call call) throws StubError {
        Map<String, Object> episode = episodeVideo(call);
        Map<String, Object> video = episode != null ? episode : videoOf(call);
        Map<String, Object> data = card(call, video);
        List<Object> pages = new ArrayList<>();
        for (Map<String, Object> page : pages(video)) {
            pages.add(Json.map("cid", Json.lng(page, "cid", 0L), "page", Json.lng(page, "page", 1L),
                    "part", Json.str(page, "part", ""), "duration", Json.lng(page, "duration", 0L),
                    "dimension", page.get("dimension")));
        }
        data.put("pages", pages);
        data.put("dimension", pages(video).isEmpty() ? null : pages(video).get(0).get("dimension"));
        data.put("redirect_url", episode != null ? episode.get("redirect_url") : null);
        Map<String, Object> season = seasonOf(call.catalog, Json.lng(video, "aid", 0L));
        if (season != null) {
            List<Object> episodes = new ArrayList<>();
            for (Map<String, Object> member : members(call.catalog, season)) {
                episodes.add(Json.map(
                        "aid", Json.lng(member, "aid", 0L),
                        "cid", firstCid(member),
                        "bvid", Json.str(member, "bvid", ""),
                        "title", Json.str(member, "title", ""),
                        "arc", Json.map(
                                "pic", call.absolute(Json.str(member, "pic", "")),
                                "duration", Json.lng(member, "duration", 0L),
                                "pubdate", Json.lng(member, "pubdate", 0L),
                                "author", owner(call, Json.lng(member, "owner", 0L)),
                                "stat", stat(member))));
            }
            data.put("ugc_season", Json.map(
                    "id", Json.lng(season, "id", 0L),
                    "title", Json.str(season, "name", ""),
                    "cover", call.absolute(Json.str(season, "cover", "")),
                    "mid", Json.lng(season, "mid", 0L),
                    "ep_count", episodes.size(),
                    "sections", Collections.singletonList(Json.map("title", "正片", "episodes", episodes))));
        }
        return Call.ok(data);
    }

    /** The uploader's other videos first (newest first), then the rest, never the video itself. */
    private Object related(Call call) throws StubError {
        Map<String, Object> video = videoOf(call);
        long owner = Json.lng(video, "owner", 0L);
        List<Object> same = new ArrayList<>();
        List<Object> other = new ArrayList<>();
        for (Map<String, Object> candidate : videosNewestFirst(call.catalog)) {
            if (candidate == video) {
                continue;
            }
            (Json.lng(candidate, "owner", 0L) == owner ? same : other).add(card(call, candidate));
        }
        same.addAll(other);
        return Call.ok(same);
    }

    private Object spaceVideos(Call call) throws StubError {
        long mid = call.longParam("mid", 0L);
        if (FollowArea.person(call.catalog, mid) == null) {
            throw new StubError(-400, "请求错误");
        }
        int page = Math.max(1, call.intParam("pn", 1));
        int pageSize = Math.max(1, Math.min(50, call.intParam("ps", 30)));
        List<Map<String, Object>> videos = new ArrayList<>();
        for (Map<String, Object> video : videosNewestFirst(call.catalog)) {
            if (Json.lng(video, "owner", 0L) == mid) {
                videos.add(video);
            }
        }
        Map<String, Object> author = owner(call, mid);
        List<Object> vlist = new ArrayList<>();
        for (Map<String, Object> video : slice(videos, page, pageSize)) {
            Map<String, Object> stat = Json.obj(video.get("stat"));
            vlist.add(Json.map(
                    "aid", Json.lng(video, "aid", 0L),
                    "bvid", Json.str(video, "bvid", ""),
                    "title", Json.str(video, "title", ""),
                    "description", Json.str(video, "desc", ""),
                    "pic", call.absolute(Json.str(video, "pic", "")),
                    "length", durationText(Json.lng(video, "duration", 0L)),
                    "play", Json.lng(stat, "view", 0L),
                    "video_review", Json.lng(stat, "danmaku", 0L),
                    "comment", Json.lng(stat, "reply", 0L),
                    "created", Json.lng(video, "pubdate", 0L),
                    "typeid", Json.lng(video, "tid", 0L),
                    "author", author.get("name"),
                    "mid", mid,
                    "is_charging_arc", false,
                    "elec_arc_type", 0));
        }
        return Call.ok(Json.map(
                "list", Json.map("vlist", vlist),
                "page", Json.map("pn", page, "ps", pageSize, "count", videos.size())));
    }

    // ---- collections ----

    private static Map<String, Object> seasonOf(Catalog catalog, long aid) {
        for (Map<String, Object> collection : catalog.list("feed_collections")) {
            if ("season".equals(Json.str(collection, "kind", "")) && Json.list(collection.get("aids")).contains(aid)) {
                return collection;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> members(Catalog catalog, Map<String, Object> collection) {
        List<Map<String, Object>> videos = new ArrayList<>();
        for (Object aid : Json.list(collection.get("aids"))) {
            Map<String, Object> video = aid instanceof Number ? catalog.videoByAid(((Number) aid).longValue()) : null;
            if (video != null) {
                videos.add(video);
            }
        }
        return videos;
    }

    private static Map<String, Object> collection(Catalog catalog, String kind, long id) {
        for (Map<String, Object> collection : catalog.list("feed_collections")) {
            if (kind.equals(Json.str(collection, "kind", "")) && Json.lng(collection, "id", 0L) == id) {
                return collection;
            }
        }
        return null;
    }

    private static Map<String, Object> collectionMeta(Call call, Map<String, Object> collection, int total) {
        boolean season = "season".equals(Json.str(collection, "kind", ""));
        return Json.map(
                season ? "season_id" : "series_id", Json.lng(collection, "id", 0L),
                "name", Json.str(collection, "name", ""),
                "cover", call.absolute(Json.str(collection, "cover", "")),
                "mid", Json.lng(collection, "mid", 0L),
                "total", total);
    }

    private Object seasonArchives(Call call) throws StubError {
        Map<String, Object> season = collection(call.catalog, "season", call.longParam("season_id", 0L));
        if (season == null || Json.lng(season, "mid", 0L) != call.longParam("mid", 0L)) {
            throw new StubError(-404, "合集不存在");
        }
        int page = Math.max(1, call.intParam("page_num", 1));
        int pageSize = Math.max(1, Math.min(100, call.intParam("page_size", 30)));
        List<Map<String, Object>> videos = members(call.catalog, season);
        if ("true".equals(call.param("sort_reverse"))) {
            Collections.reverse(videos);
        }
        List<Object> archives = new ArrayList<>();
        List<Object> aids = new ArrayList<>();
        for (Map<String, Object> video : slice(videos, page, pageSize)) {
            archives.add(card(call, video));
            aids.add(Json.lng(video, "aid", 0L));
        }
        return Call.ok(Json.map(
                "aids", aids,
                "archives", archives,
                "meta", collectionMeta(call, season, videos.size()),
                "page", Json.map("page_num", page, "page_size", pageSize, "total", videos.size())));
    }

    /** An uploader's seasons and series, each with its first videos; the page counts both kinds. */
    private Object collections(Call call) throws StubError {
        long mid = call.longParam("mid", 0L);
        if (FollowArea.person(call.catalog, mid) == null) {
            throw new StubError(-400, "请求错误");
        }
        int page = Math.max(1, call.intParam("page_num", 1));
        int pageSize = Math.max(1, Math.min(20, call.intParam("page_size", 20)));
        List<Map<String, Object>> owned = new ArrayList<>();
        for (Map<String, Object> collection : call.catalog.list("feed_collections")) {
            if (Json.lng(collection, "mid", 0L) == mid) {
                owned.add(collection);
            }
        }
        List<Object> seasons = new ArrayList<>();
        List<Object> series = new ArrayList<>();
        for (Map<String, Object> collection : slice(owned, page, pageSize)) {
            List<Map<String, Object>> videos = members(call.catalog, collection);
            List<Object> archives = new ArrayList<>();
            for (Map<String, Object> video : videos) {
                archives.add(card(call, video));
            }
            Map<String, Object> entry = Json.map("meta", collectionMeta(call, collection, videos.size()), "archives", archives);
            ("season".equals(Json.str(collection, "kind", "")) ? seasons : series).add(entry);
        }
        return Call.ok(Json.map("items_lists", Json.map(
                "page", Json.map("page_num", page, "page_size", pageSize, "total", owned.size()),
                "seasons_list", seasons,
                "series_list", series)));
    }

    // ---- followed posts ----

    private static Map<String, Object> post(Call call, Map<String, Object> video) {
        long aid = Json.lng(video, "aid", 0L);
        long mid = Json.lng(video, "owner", 0L);
        Map<String, Object> author = owner(call, mid);
        author.put("pub_ts", Json.lng(video, "pubdate", 0L));
        author.put("pub_action", "投稿了视频");
        Map<String, Object> stat = Json.obj(video.get("stat"));
        Map<String, Object> archive = Json.map(
                "aid", String.valueOf(aid),
                "bvid", Json.str(video, "bvid", ""),
                "title", Json.str(video, "title", ""),
                "desc", Json.str(video, "desc", ""),
                "cover", call.absolute(Json.str(video, "pic", "")),
                "duration_text", durationText(Json.lng(video, "duration", 0L)),
                "jump_url", "/video/" + Json.str(video, "bvid", ""),
                "badge", Json.map("text", "投稿视频"),
                "stat", Json.map("play", countText(Json.lng(stat, "view", 0L)), "danmaku", countText(Json.lng(stat, "danmaku", 0L))));
        return Json.map(
                "id_str", String.valueOf(900_000_000L + aid),
                "type", "DYNAMIC_TYPE_AV",
                "visible", true,
                "modules", Json.map(
                        "module_author", author,
                        "module_dynamic", Json.map("major", Json.map("type", "MAJOR_TYPE_ARCHIVE", "archive", archive))));
    }

    /** The videos of the uploaders that mid follows, newest first. */
    private static List<Map<String, Object>> followedVideos(Catalog catalog, long mid) {
        LinkedHashMap<Long, Long> followed = FollowArea.follows(catalog).get(mid);
        List<Map<String, Object>> videos = new ArrayList<>();
        if (followed == null) {
            return videos;
        }
        for (Map<String, Object> video : videosNewestFirst(catalog)) {
            if (followed.containsKey(Json.lng(video, "owner", 0L))) {
                videos.add(video);
            }
        }
        return videos;
    }

    /** Posts after offset (the count of posts already given), a page of feed_dynamic_page_size. */
    private static Map<String, Object> postsPage(Call call, List<Map<String, Object>> videos) {
        int pageSize = (int) Math.max(1L, Json.lng(call.catalog.data, "feed_dynamic_page_size", DEFAULT_DYNAMIC_PAGE_SIZE));
        int from;
        try {
            from = Math.max(0, Integer.parseInt(call.param("offset", "0").trim()));
        } catch (NumberFormatException e) {
            from = 0;
        }
        int to = Math.min(videos.size(), from + pageSize);
        List<Object> items = new ArrayList<>();
        for (int i = Math.min(from, to); i < to; i++) {
            items.add(post(call, videos.get(i)));
        }
        boolean more = to < videos.size();
        return Json.map("items", items, "has_more", more, "offset", more ? String.valueOf(to) : "", "update_num", 0);
    }

    private Object dynamicFeed(Call call) throws StubError {
        long mid = call.requireLogin();
        return Call.ok(postsPage(call, followedVideos(call.catalog, mid)));
    }

    /** One uploader's posts; opening them marks them seen for the logged-in user. */
    private Object dynamicSpace(Call call) throws StubError {
        long hostMid = call.longParam("host_mid", 0L);
        if (FollowArea.person(call.catalog, hostMid) == null) {
            throw new StubError(-400, "请求错误");
        }
        Catalog.Session session = call.session();
        if (session != null) {
            seenPosts(call.catalog).computeIfAbsent(session.mid, key -> new HashMap<>())
                    .put(hostMid, System.currentTimeMillis() / 1000L);
        }
        List<Map<String, Object>> videos = new ArrayList<>();
        for (Map<String, Object> video : videosNewestFirst(call.catalog)) {
            if (Json.lng(video, "owner", 0L) == hostMid) {
                videos.add(video);
            }
        }
        return Call.ok(postsPage(call, videos));
    }

    /** The followed uploaders, each marked has_update while they have a post newer than its last opening. */
    private Object portal(Call call) throws StubError {
        long mid = call.requireLogin();
        LinkedHashMap<Long, Long> followed = FollowArea.follows(call.catalog).get(mid);
        Map<Long, Long> seen = seenPosts(call.catalog).getOrDefault(mid, Collections.emptyMap());
        List<Object> upList = new ArrayList<>();
        if (followed != null) {
            for (Long up : followed.keySet()) {
                long newest = 0L;
                for (Map<String, Object> video : call.catalog.list("videos")) {
                    if (Json.lng(video, "owner", 0L) == up) {
                        newest = Math.max(newest, Json.lng(video, "pubdate", 0L));
                    }
                }
                Map<String, Object> entry = owner(call, up);
                entry.put("uname", entry.remove("name"));
                entry.put("has_update", newest > 0L && newest > seen.getOrDefault(up, 0L));
                upList.add(entry);
            }
        }
        return Call.ok(Json.map("up_list", upList));
    }

    // ---- relation counts ----

    private Object relationStat(Call call) throws StubError {
        long vmid = call.longParam("vmid", 0L);
        if (FollowArea.person(call.catalog, vmid) == null) {
            throw new StubError(-400, "请求错误");
        }
        Map<Long, LinkedHashMap<Long, Long>> follows = FollowArea.follows(call.catalog);
        LinkedHashMap<Long, Long> following = follows.get(vmid);
        int followers = 0;
        for (LinkedHashMap<Long, Long> followed : follows.values()) {
            if (followed.containsKey(vmid)) {
                followers++;
            }
        }
        return Call.ok(Json.map("mid", vmid, "following", following == null ? 0 : following.size(),
                "whisper", 0, "black", 0, "follower", followers));
    }

    // ---- favourites ----

    /** A folder's items, {aid, fav_time} newest first, as InteractionArea keeps them. */
    private static List<Map<String, Object>> folderItems(Map<String, Object> folder) {
        return Json.objects(folder.get("items"));
    }

    /** The folders that up_mid made, each with fav_state 1 when the video rid is in it. */
    private Object favFolders(Call call) throws StubError {
        long upMid = call.longParam("up_mid", 0L);
        if (FollowArea.person(call.catalog, upMid) == null) {
            throw new StubError(-400, "请求错误");
        }
        long rid = call.longParam("rid", 0L);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> folder : InteractionArea.folders(call.catalog, upMid)) {
            boolean holds = false;
            for (Map<String, Object> item : folderItems(folder)) {
                holds |= Json.lng(item, "aid", 0L) == rid;
            }
            long id = Json.lng(folder, "id", 0L);
            list.add(Json.map("id", id, "fid", id / 100, "mid", upMid, "attr", 0, "title", Json.str(folder, "title", ""),
                    "fav_state", holds ? 1 : 0, "media_count", folderItems(folder).size()));
        }
        return Call.ok(Json.map("count", list.size(), "list", list));
    }

    /** A folder's videos, newest added first. */
    private Object favItems(Call call) throws StubError {
        Map<String, Object> folder = call.catalog.find("feed_fav_folders", "id", call.longParam("media_id", 0L));
        if (folder == null) {
            throw new StubError(-400, "请求错误");
        }
        int page = Math.max(1, call.intParam("pn", 1));
        int pageSize = Math.max(1, Math.min(40, call.intParam("ps", 20)));
        List<Map<String, Object>> entries = folderItems(folder);
        List<Object> medias = new ArrayList<>();
        for (Map<String, Object> entry : slice(entries, page, pageSize)) {
            long aid = Json.lng(entry, "aid", 0L);
            Map<String, Object> video = call.catalog.videoByAid(aid);
            if (video == null) {
                continue;
            }
            Map<String, Object> stat = Json.obj(video.get("stat"));
            medias.add(Json.map(
                    "id", aid,
                    "type", 2,
                    "bvid", Json.str(video, "bvid", ""),
                    "bv_id", Json.str(video, "bvid", ""),
                    "title", Json.str(video, "title", ""),
                    "cover", call.absolute(Json.str(video, "pic", "")),
                    "intro", Json.str(video, "desc", ""),
                    "page", pages(video).size(),
                    "duration", Json.lng(video, "duration", 0L),
                    "upper", owner(call, Json.lng(video, "owner", 0L)),
                    "cnt_info", Json.map("collect", Json.lng(stat, "favorite", 0L), "play", Json.lng(stat, "view", 0L),
                            "danmaku", Json.lng(stat, "danmaku", 0L)),
                    "ugc", Json.map("first_cid", firstCid(video)),
                    "pubtime", Json.lng(video, "pubdate", 0L),
                    "ctime", Json.lng(video, "pubdate", 0L),
                    "fav_time", Json.lng(entry, "fav_time", 0L)));
        }
        long mid = Json.lng(folder, "mid", 0L);
        Map<String, Object> info = Json.map("id", Json.lng(folder, "id", 0L), "fid", Json.lng(folder, "id", 0L) / 100,
                "mid", mid, "title", Json.str(folder, "title", ""), "cover", call.absolute(Json.str(folder, "cover", "")),
                "media_count", entries.size(), "upper", owner(call, mid));
        return Call.ok(Json.map("info", info, "medias", medias, "has_more", page * pageSize < entries.size()));
    }

    /** The tags of a video (the catalogue's "tags"), as channel tags that open the tag page. */
    private Object videoTags(Call call) throws StubError {
        List<Object> tags = new ArrayList<>();
        for (Map<String, Object> tag : Json.objects(videoOf(call).get("tags"))) {
            tags.add(Json.map("tag_id", Json.lng(tag, "tag_id", 0L), "tag_name", Json.str(tag, "tag_name", ""),
                    "tag_type", "old_channel", "jump_url", "", "music_id", ""));
        }
        return Call.ok(tags);
    }
}
