// Stand-in for the video service used in runs and tests: the uploader series pages of the replacement server (stubs/server).
package stubs.server.areas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubs.server.Area;
import stubs.server.Call;
import stubs.server.Catalog;
import stubs.server.Json;
import stubs.server.Router;
import stubs.server.StubError;

/**
 * The videos of an uploader's series (the "series" entries of feed_collections in data/feed.json,
 * videos from catalog.json), a page at a time: newest first for sort=desc, oldest first for asc.
 * The page block carries num, size and the series' total.
 */
public final class SeriesArchiveArea implements Area {
    @Override
    public void register(Router router, Catalog catalog) {
        router.get("/x/series/archives", this::archives);
    }

    private Object archives(Call call) throws StubError {
        long mid = call.longParam("mid", 0L);
        long seriesId = call.longParam("series_id", 0L);
        Map<String, Object> series = null;
        for (Map<String, Object> collection : call.catalog.list("feed_collections")) {
            if ("series".equals(Json.str(collection, "kind", "")) && Json.lng(collection, "id", 0L) == seriesId) {
                series = collection;
            }
        }
        if (series == null || Json.lng(series, "mid", 0L) != mid) {
            throw new StubError(-404, "系列不存在");
        }
        int page = Math.max(1, call.intParam("pn", 1));
        int pageSize = Math.max(1, Math.min(100, call.intParam("ps", 20)));
        List<Map<String, Object>> videos = new ArrayList<>();
        for (Object aid : Json.list(series.get("aids"))) {
            Map<String, Object> video = aid instanceof Number ? call.catalog.videoByAid(((Number) aid).longValue()) : null;
            if (video != null) {
                videos.add(video);
            }
        }
        videos.sort(Comparator.comparingLong((Map<String, Object> v) -> Json.lng(v, "pubdate", 0L)));
        if (!"asc".equals(call.param("sort", "desc"))) {
            Collections.reverse(videos);
        }
        int from = Math.min(videos.size(), (page - 1) * pageSize);
        List<Object> archives = new ArrayList<>();
        List<Object> aids = new ArrayList<>();
        for (Map<String, Object> video : videos.subList(from, Math.min(videos.size(), from + pageSize))) {
            Map<String, Object> stat = Json.obj(video.get("stat"));
            List<Map<String, Object>> pages = Json.objects(video.get("pages"));
            long ownerMid = Json.lng(video, "owner", 0L);
            Map<String, Object> user = call.catalog.user(ownerMid);
            archives.add(Json.map(
                    "aid", Json.lng(video, "aid", 0L),
                    "bvid", Json.str(video, "bvid", ""),
                    "cid", pages.isEmpty() ? 0L : Json.lng(pages.get(0), "cid", 0L),
                    "title", Json.str(video, "title", ""),
                    "pic", call.absolute(Json.str(video, "pic", "")),
                    "duration", Json.lng(video, "duration", 0L),
                    "pubdate", Json.lng(video, "pubdate", 0L),
                    "stat", Json.map("view", Json.lng(stat, "view", 0L), "danmaku", Json.lng(stat, "danmaku", 0L)),
                    "owner", Json.map(
                            "mid", ownerMid,
                            "name", user == null ? "" : Json.str(user, "name", ""),
                            "face", user == null ? "" : call.absolute(Json.str(user, "face", "")))));
            aids.add(Json.lng(video, "aid", 0L));
        }
        return Call.ok(Json.map(
                "aids", aids,
                "archives", archives,
                "page", Json.map("num", page, "size", pageSize, "total", videos.size())));
    }
}
