// Stand-in for the video service used in runs and tests: the watch-history area of the replacement server (stubs/server).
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
 * The users' watch history: one entry per video, per series (its latest episode) and per live
 * room, newest first, read page by page with a cursor (the last entry's oid as max, its view_at
 * and business). The playback heartbeat and the history report of a logged-in user move the part
 * they name to the top with its progress (-1 once played to the end); a heartbeat without a
 * login is answered and not recorded. It starts from "history_entries" of data/history.json;
 * progressOf lets other areas show where a user stopped in a part.
 */
public final class HistoryArea implements Area {
    private static final int DEFAULT_PAGE_SIZE = 20;
    private static final int MAX_PAGE_SIZE = 30;

    /** One history entry: the user's last view of a video part, a series episode or a live room. */
    private static final class Entry {
        String business;
        long aid;
        long cid;
        long epId;
        long seasonId;
        long roomId;
        long progress;
        long viewAt;
        /** Order of writing, newest highest: ties of viewAt go to the later write. */
        long seq;

        /** The cursor's max of this entry: the room for live, else the video's aid. */
        long oid() {
            return business.equals("live") ? roomId : aid;
        }

        /** Whether a newer view of that replaces this one: same video, same series or same room. */
        boolean sameItem(Entry that) {
            if (!business.equals(that.business)) {
                return false;
            }
            switch (business) {
                case "pgc": return seasonId == that.seasonId;
                case "live": return roomId == that.roomId;
                default: return aid == that.aid;
            }
        }
    }

    @Override
    public void register(Router router, Catalog catalog) {
        router.get("/x/web-interface/history/cursor", this::cursor);
        router.post("/x/v2/history/report", this::report);
        router.post("/x/click-interface/web/heartbeat", this::heartbeat);
    }

    /** User mid to their entries, newest first, seeded from "history_entries" on first use. */
    private static Map<Long, List<Entry>> entries(Catalog catalog) {
        return catalog.state("history.entries", () -> {
            Map<Long, List<Entry>> state = new HashMap<>();
            long seq = 0L;
            List<Map<String, Object>> seeds = new ArrayList<>(catalog.list("history_entries"));
            for (int i = seeds.size() - 1; i >= 0; i--) {
                Map<String, Object> seed = seeds.get(i);
                Entry entry = new Entry();
                entry.business = Json.str(seed, "business", "archive");
                entry.aid = Json.lng(seed, "aid", 0L);
                entry.cid = Json.lng(seed, "cid", 0L);
                entry.epId = Json.lng(seed, "ep_id", 0L);
                entry.roomId = Json.lng(seed, "room_id", 0L);
                entry.progress = Json.lng(seed, "progress", 0L);
                entry.viewAt = Json.lng(seed, "view_at", 0L);
                entry.seq = ++seq;
                if (entry.business.equals("pgc")) {
                    SeriesArea.SeasonEpisode found = SeriesArea.episode(catalog, entry.epId);
                    if (found == null) {
                        continue;
                    }
                    entry.aid = Json.lng(found.episode, "aid", 0L);
                    entry.cid = Json.lng(found.episode, "cid", 0L);
                    entry.seasonId = Json.lng(found.season, "season_id", 0L);
                }
                insert(state.computeIfAbsent(Json.lng(seed, "mid", 0L), mid -> new ArrayList<>()), entry);
            }
            return state;
        });
    }

    /**
     * Where user mid stopped in the part cid: {progress seconds (-1 at the end), view_at}, or null
     * when the history has no entry for that part.
     */
    public static long[] progressOf(Catalog catalog, long mid, long cid) {
        List<Entry> list = entries(catalog).get(mid);
        if (list != null) {
            for (Entry entry : list) {
                if (entry.cid == cid && !entry.business.equals("live")) {
                    return new long[] {entry.progress, entry.viewAt};
                }
            }
        }
        return null;
    }

    /** Puts the entry first in its place by (viewAt, seq), dropping an older view of the same item. */
    private static void insert(List<Entry> list, Entry entry) {
        list.removeIf(entry::sameItem);
        int at = 0;
        while (at < list.size() && newerFirst(list.get(at), entry) < 0) {
            at++;
        }
        list.add(at, entry);
    }

    /** Negative when a comes before b (newer), positive when after. */
    private static int newerFirst(Entry a, Entry b) {
        if (a.viewAt != b.viewAt) {
            return a.viewAt > b.viewAt ? -1 : 1;
        }
        return Long.compare(b.seq, a.seq);
    }

    /** A page of ps entries after the cursor (max, view_at, business); from the newest without one. */
    private Object cursor(Call call) throws StubError {
        long mid = call.requireLogin();
        int ps = Math.max(1, Math.min(MAX_PAGE_SIZE, call.intParam("ps", DEFAULT_PAGE_SIZE)));
        long max = call.longParam("max", 0L);
        long viewAt = call.longParam("view_at", 0L);
        String business = call.param("business", "");
        List<Entry> list = entries(call.catalog).getOrDefault(mid, new ArrayList<>());
        int start = 0;
        if (max > 0L || viewAt > 0L) {
            start = list.size();
            for (int i = 0; i < list.size(); i++) {
                Entry entry = list.get(i);
                if (entry.oid() == max && entry.viewAt == viewAt && (business.isEmpty() || entry.business.equals(business))) {
                    start = i + 1;
                    break;
                }
                if (entry.viewAt < viewAt) {
                    start = i;
                    break;
                }
            }
        }
        List<Object> items = new ArrayList<>();
        Entry last = null;
        for (int i = start; i < list.size() && items.size() < ps; i++) {
            Map<String, Object> item = item(call, list.get(i));
            if (item != null) {
                items.add(item);
                last = list.get(i);
            }
        }
        Map<String, Object> cursor = Json.map(
                "max", last == null ? 0L : last.oid(),
                "view_at", last == null ? 0L : last.viewAt,
                "business", last == null ? "" : last.business,
                "ps", ps);
        List<Object> tabs = List.of(
                Json.map("type", "archive", "name", "视频"),
                Json.map("type", "live", "name", "直播"));
        return Call.ok(Json.map("cursor", cursor, "tab", tabs, "list", items));
    }

    /** The answer's form of an entry, with what the catalogue tells of its video, episode or room. */
    private static Map<String, Object> item(Call call, Entry entry) {
        Catalog catalog = call.catalog;
        if (entry.business.equals("live")) {
            Map<String, Object> room = catalog.find("live_rooms", "roomid", entry.roomId);
            if (room == null) {
                return null;
            }
            Map<String, Object> anchor = catalog.user(Json.lng(room, "uid", 0L));
            return Json.map(
                    "title", Json.str(room, "title", ""),
                    "long_title", "",
                    "cover", call.absolute(Json.str(room, "cover", "")),
                    "covers", null,
                    "uri", call.baseUrl() + "/" + entry.roomId,
                    "history", Json.map("oid", entry.roomId, "epid", 0, "bvid", "", "page", 0, "cid", 0, "part", "",
                            "business", "live", "dt", 2),
                    "videos", 0,
                    "author_name", anchor == null ? "" : Json.str(anchor, "name", ""),
                    "author_face", anchor == null ? "" : call.absolute(Json.str(anchor, "face", "")),
                    "author_mid", Json.lng(room, "uid", 0L),
                    "view_at", entry.viewAt,
                    "progress", 0,
                    "badge", "",
                    "show_title", "",
                    "duration", 0,
                    "kid", entry.roomId,
                    "tag_name", "",
                    "live_status", Json.lng(room, "live_status", 0L));
        }
        if (entry.business.equals("pgc")) {
            SeriesArea.SeasonEpisode found = SeriesArea.episode(catalog, entry.epId);
            if (found == null) {
                return null;
            }
            Map<String, Object> episode = found.episode;
            Map<String, Object> season = found.season;
            String title = Json.str(episode, "title", "");
            String showTitle = (title.matches("\\d+") ? "第" + title + "集" : title)
                    + " " + Json.str(episode, "long_title", "");
            return Json.map(
                    "title", Json.str(season, "title", ""),
                    "long_title", Json.str(episode, "long_title", ""),
                    "cover", call.absolute(Json.str(episode, "cover", Json.str(season, "cover", ""))),
                    "covers", null,
                    "uri", call.baseUrl() + "/bangumi/play/ep" + entry.epId,
                    "history", Json.map("oid", entry.aid, "epid", entry.epId, "bvid", Json.str(episode, "bvid", ""),
                            "page", 1, "cid", entry.cid, "part", Json.str(episode, "long_title", ""),
                            "business", "pgc", "dt", 2),
                    "videos", 1,
                    "author_name", "",
                    "author_face", "",
                    "author_mid", 0,
                    "view_at", entry.viewAt,
                    "progress", entry.progress,
                    "badge", SeriesArea.typeName(Json.lng(season, "type", 0L)),
                    "show_title", showTitle.trim(),
                    "duration", Json.lng(episode, "duration", 0L),
                    "kid", entry.seasonId,
                    "tag_name", "",
                    "live_status", 0);
        }
        Map<String, Object> video = catalog.videoByAid(entry.aid);
        if (video == null) {
            return null;
        }
        List<Map<String, Object>> pages = Json.objects(video.get("pages"));
        Map<String, Object> part = null;
        for (Map<String, Object> page : pages) {
            if (Json.lng(page, "cid", 0L) == entry.cid) {
                part = page;
            }
        }
        Map<String, Object> owner = catalog.user(Json.lng(video, "owner", 0L));
        return Json.map(
                "title", Json.str(video, "title", ""),
                "long_title", "",
                "cover", call.absolute(Json.str(video, "pic", "")),
                "covers", null,
                "uri", "",
                "history", Json.map("oid", entry.aid, "epid", 0, "bvid", Json.str(video, "bvid", ""),
                        "page", part == null ? 1 : Json.lng(part, "page", 1L), "cid", entry.cid,
                        "part", part == null ? "" : Json.str(part, "part", ""), "business", "archive", "dt", 2),
                "videos", pages.size(),
                "author_name", owner == null ? "" : Json.str(owner, "name", ""),
                "author_face", owner == null ? "" : call.absolute(Json.str(owner, "face", "")),
                "author_mid", Json.lng(video, "owner", 0L),
                "view_at", entry.viewAt,
                "progress", entry.progress,
                "badge", "",
                "show_title", pages.size() > 1 && part != null ? Json.str(part, "part", "") : "",
                "duration", part == null ? Json.lng(video, "duration", 0L) : Json.lng(part, "duration", 0L),
                "kid", entry.aid,
                "tag_name", Json.str(video, "tname", ""),
                "live_status", 0);
    }

    /** The history report of the player: aid, cid and progress (seconds) of a video or a series episode. */
    private Object report(Call call) throws StubError {
        call.requireCsrf();
        long mid = call.requireLogin();
        long aid = call.longParam("aid", 0L);
        long cid = call.longParam("cid", 0L);
        long progress = call.longParam("progress", 0L);
        if (call.catalog.videoByAid(aid) != null) {
            record(call, mid, archiveEntry(call, call.catalog.videoByAid(aid), cid), progress);
        } else {
            SeriesArea.SeasonEpisode found = SeriesArea.episodeByAid(call.catalog, aid);
            if (found == null) {
                throw new StubError(-404, "啥都木有");
            }
            record(call, mid, pgcEntry(found, cid), progress);
        }
        return Call.ok(null);
    }

    /**
     * The playback heartbeat: played_time seconds of the part cid of a video (aid or bvid) or, for
     * type 4 or an epid, of a series episode. Logged out it is answered and not recorded.
     */
    private Object heartbeat(Call call) throws StubError {
        if (call.session() == null) {
            return Call.ok(null);
        }
        call.requireCsrf();
        long mid = call.requireLogin();
        long cid = call.longParam("cid", 0L);
        long played = call.longParam("played_time", 0L);
        long epId = call.longParam("epid", 0L);
        Entry entry;
        if (epId > 0L || call.intParam("type", 3) == 4) {
            SeriesArea.SeasonEpisode found = epId > 0L ? SeriesArea.episode(call.catalog, epId)
                    : SeriesArea.episodeByAid(call.catalog, call.longParam("aid", 0L));
            if (found == null) {
                throw new StubError(-404, "啥都木有");
            }
            entry = pgcEntry(found, cid);
        } else {
            String bvid = call.param("bvid", "").trim();
            Map<String, Object> video = bvid.isEmpty() ? call.catalog.videoByAid(call.longParam("aid", 0L))
                    : call.catalog.videoByBvid(bvid);
            if (video == null) {
                throw new StubError(-404, "啥都木有");
            }
            entry = archiveEntry(call, video, cid);
        }
        record(call, mid, entry, played);
        return Call.ok(null);
    }

    private static Entry archiveEntry(Call call, Map<String, Object> video, long cid) throws StubError {
        boolean known = false;
        for (Map<String, Object> page : Json.objects(video.get("pages"))) {
            known |= Json.lng(page, "cid", 0L) == cid;
        }
        if (!known) {
            throw new StubError(-400, "请求错误：cid 不属于该视频");
        }
        Entry entry = new Entry();
        entry.business = "archive";
        entry.aid = Json.lng(video, "aid", 0L);
        entry.cid = cid;
        return entry;
    }

    private static Entry pgcEntry(SeriesArea.SeasonEpisode found, long cid) throws StubError {
        long episodeCid = Json.lng(found.episode, "cid", 0L);
        if (cid > 0L && cid != episodeCid) {
            throw new StubError(-400, "请求错误：cid 不属于该剧集");
        }
        Entry entry = new Entry();
        entry.business = "pgc";
        entry.aid = Json.lng(found.episode, "aid", 0L);
        entry.cid = episodeCid;
        entry.epId = Json.lng(found.episode, "ep_id", 0L);
        entry.seasonId = Json.lng(found.season, "season_id", 0L);
        return entry;
    }

    /** Files the view as the user's newest entry; progress past the part's end becomes -1. */
    private static void record(Call call, long mid, Entry entry, long progressSec) {
        long duration = partDuration(call.catalog, entry);
        entry.progress = duration > 0L && progressSec >= duration ? -1L : Math.max(0L, progressSec);
        entry.viewAt = System.currentTimeMillis() / 1000L;
        List<Entry> list = entries(call.catalog).computeIfAbsent(mid, key -> new ArrayList<>());
        long newest = 0L;
        for (Entry other : list) {
            newest = Math.max(newest, other.seq);
        }
        entry.seq = newest + 1;
        insert(list, entry);
    }

    private static long partDuration(Catalog catalog, Entry entry) {
        if (entry.business.equals("pgc")) {
            SeriesArea.SeasonEpisode found = SeriesArea.episode(catalog, entry.epId);
            return found == null ? 0L : Json.lng(found.episode, "duration", 0L);
        }
        Map<String, Object> video = catalog.videoByAid(entry.aid);
        if (video != null) {
            for (Map<String, Object> page : Json.objects(video.get("pages"))) {
                if (Json.lng(page, "cid", 0L) == entry.cid) {
                    return Json.lng(page, "duration", 0L);
                }
            }
        }
        return 0L;
    }
}
