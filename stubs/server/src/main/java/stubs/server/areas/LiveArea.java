// Stand-in for the video service used in runs and tests: the live area of the replacement server (stubs/server).
package stubs.server.areas;

import java.util.ArrayList;
import java.util.Comparator;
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
 * Live areas and rooms from data/live.json: the area tree, recommended rooms, the rooms of an
 * area (paged, sorted by viewers or by start time), the live rooms of followed users (login
 * needed; the follow state is FollowArea's), one room's info, its super chats, and the room
 * entry report (login and csrf needed; entries are counted per room). Room lists carry live
 * rooms only; room cards have the fields the app's room-card parser reads.
 */
public final class LiveArea implements Area {
    @Override
    public void register(Router router, Catalog catalog) {
        router.get("/room/v1/Area/getList", this::areas);
        router.get("/xlive/web-interface/v1/second/getUserRecommend", this::recommend);
        router.get("/xlive/web-interface/v1/second/getList", this::areaRooms);
        router.get("/xlive/web-ucenter/user/following", this::followingRooms);
        router.get("/xlive/web-room/v1/index/getInfoByRoom", this::roomInfo);
        router.get("/room/v1/Room/playUrl", this::playUrl);
        router.get("/av/v1/SuperChat/getMessageList", this::superChats);
        router.post("/xlive/web-room/v1/index/roomEntryAction", this::entry);
    }

    /** The rooms that are live now. */
    public static List<Map<String, Object>> liveRooms(Catalog catalog) {
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (Map<String, Object> room : catalog.list("live_rooms")) {
            if (Json.lng(room, "live_status", 0L) == 1L) {
                rooms.add(room);
            }
        }
        return rooms;
    }

    /** Viewer count as the service shows it: "860", "1.5万", "2亿". */
    public static String viewerText(long online) {
        if (online < 10_000L) {
            return String.valueOf(online);
        }
        boolean hundredMillions = online >= 100_000_000L;
        double value = online / (hundredMillions ? 100_000_000.0 : 10_000.0);
        String number = String.format(java.util.Locale.ROOT, "%.1f", Math.floor(value * 10) / 10);
        if (number.endsWith(".0")) {
            number = number.substring(0, number.length() - 2);
        }
        return number + (hundredMillions ? "亿" : "万");
    }

    /** Name of a parent area (areaId 0) or of a child area, or "". */
    public static String areaName(Catalog catalog, long parentId, long areaId) {
        for (Map<String, Object> parent : catalog.list("live_areas")) {
            if (Json.lng(parent, "id", 0L) != parentId) {
                continue;
            }
            if (areaId == 0L) {
                return Json.str(parent, "name", "");
            }
            for (Map<String, Object> child : Json.objects(parent.get("list"))) {
                if (Json.lng(child, "id", 0L) == areaId) {
                    return Json.str(child, "name", "");
                }
            }
        }
        return "";
    }

    /** A room card in the shape the app's room-card parser reads. */
    public static Map<String, Object> roomCard(Call call, Map<String, Object> room) {
        long uid = Json.lng(room, "uid", 0L);
        Map<String, Object> anchor = FollowArea.person(call.catalog, uid);
        long parentId = Json.lng(room, "parent_area_id", 0L);
        long areaId = Json.lng(room, "area_id", 0L);
        long online = Json.lng(room, "online", 0L);
        return Json.map(
                "roomid", Json.lng(room, "roomid", 0L),
                "uid", uid,
                "title", Json.str(room, "title", ""),
                "uname", anchor == null ? "" : Json.str(anchor, "name", ""),
                "face", anchor == null ? "" : call.absolute(Json.str(anchor, "face", "")),
                "room_cover", call.absolute(Json.str(room, "cover", "")),
                "live_status", Json.lng(room, "live_status", 0L),
                "online", online,
                "text_small", viewerText(online),
                "parent_area_id", parentId,
                "area_v2_parent_name", areaName(call.catalog, parentId, 0L),
                "area_id", areaId,
                "area_name_v2", areaName(call.catalog, parentId, areaId),
                "live_time", Json.lng(room, "live_time", 0L));
    }

    /** Cards of one page of rooms, pages counted from 1. */
    private static List<Object> page(Call call, List<Map<String, Object>> rooms, int page, int pageSize) {
        List<Object> cards = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i >= 0 && i < rooms.size() && i < page * pageSize; i++) {
            cards.add(roomCard(call, rooms.get(i)));
        }
        return cards;
    }

    private static Comparator<Map<String, Object>> byOnline() {
        return (a, b) -> Long.compare(Json.lng(b, "online", 0L), Json.lng(a, "online", 0L));
    }

    private Object areas(Call call) {
        List<Object> parents = new ArrayList<>();
        for (Map<String, Object> parent : call.catalog.list("live_areas")) {
            List<Object> children = new ArrayList<>();
            for (Map<String, Object> child : Json.objects(parent.get("list"))) {
                Map<String, Object> copy = new java.util.LinkedHashMap<>(child);
                copy.put("pic", call.absolute(Json.str(child, "pic", "")));
                children.add(copy);
            }
            parents.add(Json.map("id", Json.lng(parent, "id", 0L), "name", Json.str(parent, "name", ""), "list", children));
        }
        return Call.ok(parents);
    }

    private Object recommend(Call call) {
        int page = Math.max(1, call.intParam("page", 1));
        int pageSize = Math.max(1, call.intParam("page_size", 30));
        List<Map<String, Object>> rooms = liveRooms(call.catalog);
        rooms.sort(byOnline());
        return Call.ok(Json.map("list", page(call, rooms, page, pageSize),
                "has_more", page * pageSize < rooms.size() ? 1 : 0));
    }

    private Object areaRooms(Call call) throws StubError {
        long parentId = call.longParam("parent_area_id", 0L);
        long areaId = call.longParam("area_id", 0L);
        if (areaName(call.catalog, parentId, 0L).isEmpty()) {
            throw new StubError(-400, "分区不存在");
        }
        int page = Math.max(1, call.intParam("page", 1));
        int pageSize = Math.max(1, call.intParam("page_size", 30));
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (Map<String, Object> room : liveRooms(call.catalog)) {
            if (Json.lng(room, "parent_area_id", 0L) == parentId
                    && (areaId == 0L || Json.lng(room, "area_id", 0L) == areaId)) {
                rooms.add(room);
            }
        }
        if ("live_time".equals(call.param("sort_type"))) {
            rooms.sort((a, b) -> Long.compare(Json.lng(b, "live_time", 0L), Json.lng(a, "live_time", 0L)));
        } else {
            rooms.sort(byOnline());
        }
        return Call.ok(Json.map("list", page(call, rooms, page, pageSize),
                "count", rooms.size(),
                "has_more", page * pageSize < rooms.size() ? 1 : 0));
    }

    private Object followingRooms(Call call) throws StubError {
        long mid = call.requireLogin();
        int page = Math.max(1, call.intParam("page", 1));
        int pageSize = Math.max(1, call.intParam("page_size", 10));
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (Map<String, Object> room : call.catalog.list("live_rooms")) {
            if (FollowArea.isFollowing(call.catalog, mid, Json.lng(room, "uid", 0L))) {
                rooms.add(room);
            }
        }
        // Live rooms first, each group by viewers.
        rooms.sort(Comparator.<Map<String, Object>>comparingLong(room -> -Json.lng(room, "live_status", 0L)).thenComparing(byOnline()));
        int totalPage = (rooms.size() + pageSize - 1) / pageSize;
        return Call.ok(Json.map("list", page(call, rooms, page, pageSize),
                "count", rooms.size(), "pageSize", pageSize, "totalPage", totalPage));
    }

    private static Map<String, Object> room(Call call) throws StubError {
        Map<String, Object> room = call.catalog.find("live_rooms", "roomid", call.longParam("room_id", 0L));
        if (room == null) {
            throw new StubError(19002000, "房间不存在");
        }
        return room;
    }

    private Object roomInfo(Call call) throws StubError {
        Map<String, Object> room = room(call);
        Map<String, Object> card = roomCard(call, room);
        Map<String, Object> roomInfo = Json.map(
                "room_id", card.get("roomid"),
                "uid", card.get("uid"),
                "title", card.get("title"),
                "cover", card.get("room_cover"),
                "live_status", card.get("live_status"),
                "online", card.get("online"),
                "live_start_time", card.get("live_time"),
                "parent_area_id", card.get("parent_area_id"),
                "parent_area_name", card.get("area_v2_parent_name"),
                "area_id", card.get("area_id"),
                "area_name", card.get("area_name_v2"));
        Map<String, Object> baseInfo = Json.map("uname", card.get("uname"), "face", card.get("face"));
        return Call.ok(Json.map("room_info", roomInfo, "anchor_info", Json.map("base_info", baseInfo)));
    }

    /**
     * A room's play URL (room id in cid): the asked quality when the data file offers it, else the
     * best one; two lines, both streaming the stub's media file.
     */
    private Object playUrl(Call call) throws StubError {
        Map<String, Object> room = call.catalog.find("live_rooms", "roomid", call.longParam("cid", 0L));
        if (room == null) {
            throw new StubError(19002000, "房间不存在");
        }
        List<Map<String, Object>> qualities = call.catalog.list("live_qualities");
        long asked = call.longParam("qn", 0L);
        long served = Json.lng(qualities.get(0), "qn", 0L);
        List<Object> accept = new ArrayList<>();
        for (Map<String, Object> quality : qualities) {
            accept.add(String.valueOf(Json.lng(quality, "qn", 0L)));
            if (Json.lng(quality, "qn", 0L) == asked) {
                served = asked;
            }
        }
        // Every room and every quality stream the same media file named in the data. Room and qn
        // only ride along in the query string, and the two lines differ only by their line
        // parameter, so no stream is picked per room or quality.
        String media = call.baseUrl() + "/stub/media/" + Json.str(call.catalog.data, "playurl_stream_file", "")
                + "?room=" + Json.lng(room, "roomid", 0L) + "&qn=" + served;
        List<Object> durl = new ArrayList<>();
        for (int order = 1; order <= 2; order++) {
            durl.add(Json.map("url", media + "&line=" + order, "order", order));
        }
        return Call.ok(Json.map("current_qn", served, "accept_quality", accept, "quality_description", qualities, "durl", durl));
    }

    private Object superChats(Call call) throws StubError {
        long roomId = Json.lng(room(call), "roomid", 0L);
        List<Object> list = new ArrayList<>();
        // The super chats are the fixed list that the data file holds for this room, not messages
        // sent while the stub runs; a room with no entry gets an empty list.
        Map<String, Object> entry = call.catalog.find("live_super_chats", "room_id", roomId);
        if (entry != null) {
            for (Map<String, Object> chat : Json.objects(entry.get("list"))) {
                Map<String, Object> copy = new java.util.LinkedHashMap<>(chat);
                Map<String, Object> user = new java.util.LinkedHashMap<>(Json.obj(chat.get("user_info")));
                user.put("face", call.absolute(Json.str(user, "face", "")));
                copy.put("user_info", user);
                list.add(copy);
            }
        }
        return Call.ok(Json.map("list", list));
    }

    private Object entry(Call call) throws StubError {
        call.requireCsrf();
        long roomId = Json.lng(room(call), "roomid", 0L);
        Map<Long, Integer> entries = call.catalog.state("live.entries", HashMap::new);
        entries.merge(roomId, 1, Integer::sum);
        return Call.ok(null);
    }
}
