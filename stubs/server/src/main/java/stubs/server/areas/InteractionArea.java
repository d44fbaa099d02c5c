// Stand-in for the video service used in runs and tests: the like, coin, favourite and watch-later area of the replacement server (stubs/server).
package stubs.server.areas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.Area;
import stubs.server.Call;
import stubs.server.Catalog;
import stubs.server.Json;
import stubs.server.Router;
import stubs.server.StubError;

/**
 * What a user does to a video: like, coins, favourite folders, watch later, and the "not
 * interested" report on a feed card. Every write needs a login and the csrf field. The state
 * starts from data/interaction.json, the favourite folders are feed.json's "feed_fav_folders"
 * (items of {aid, fav_time}, newest first); likes, coins and favourites also move the video's stat
 * counts in the catalogue, so a later detail read of the video shows them, and the static
 * accessors let other areas show the user's own state (liked, coins given, favoured, watch later).
 */
public final class InteractionArea implements Area {
    /** Coins one user may give one video. */
    private static final int MAX_COINS_PER_VIDEO = 2;
    /** Size of the watch-later list. */
    private static final int WATCH_LATER_LIMIT = 100;

    @Override
    public void register(Router router, Catalog catalog) {
        router.post("/x/web-interface/archive/like", this::like);
        router.post("/x/web-interface/coin/add", this::coin);
        router.post("/x/v3/fav/resource/deal", this::favourite);
        router.post("/x/v2/history/toview/add", this::watchLaterAdd);
        router.post("/x/web-interface/feedback/dislike", this::dislike);
        router.get("/x/space/like/video", this::likedVideos);
        router.get("/x/v2/history/toview", this::watchLaterList);
    }

    /** User mid to the aids they like, from "interaction_likes" on first use. */
    public static Map<Long, Set<Long>> likes(Catalog catalog) {
        return catalog.state("interaction.likes", () -> {
            Map<Long, Set<Long>> state = new HashMap<>();
            for (Map<String, Object> entry : catalog.list("interaction_likes")) {
                Set<Long> aids = new LinkedHashSet<>();
                for (Object aid : Json.list(entry.get("aids"))) {
                    if (aid instanceof Number) {
                        aids.add(((Number) aid).longValue());
                    }
                }
                state.put(Json.lng(entry, "mid", 0L), aids);
            }
            return state;
        });
    }

    /** User mid to aid to the coins they gave it, from "interaction_coins" on first use. */
    public static Map<Long, Map<Long, Integer>> coins(Catalog catalog) {
        return catalog.state("interaction.coins", () -> {
            Map<Long, Map<Long, Integer>> state = new HashMap<>();
            for (Map<String, Object> entry : catalog.list("interaction_coins")) {
                state.computeIfAbsent(Json.lng(entry, "mid", 0L), mid -> new HashMap<>())
                        .put(Json.lng(entry, "aid", 0L), (int) Json.lng(entry, "count", 0L));
            }
            return state;
        });
    }

    /** User mid to the aids on their watch-later list, newest first, from "interaction_watch_later" on first use. */
    public static Map<Long, List<Long>> watchLater(Catalog catalog) {
        return catalog.state("interaction.watch_later", () -> {
            Map<Long, List<Long>> state = new HashMap<>();
            for (Map<String, Object> entry : catalog.list("interaction_watch_later")) {
                List<Long> aids = new ArrayList<>();
                for (Object aid : Json.list(entry.get("aids"))) {
                    if (aid instanceof Number) {
                        aids.add(((Number) aid).longValue());
                    }
                }
                state.put(Json.lng(entry, "mid", 0L), aids);
            }
            return state;
        });
    }

    /** The "not interested" reports: maps of mid (reporter), aid, owner mid and reason id. */
    public static List<Map<String, Object>> dislikes(Catalog catalog) {
        return catalog.state("interaction.dislikes", ArrayList::new);
    }

    public static boolean isLiked(Catalog catalog, long mid, long aid) {
        Set<Long> aids = likes(catalog).get(mid);
        return aids != null && aids.contains(aid);
    }

    public static int coinsGiven(Catalog catalog, long mid, long aid) {
        Map<Long, Integer> given = coins(catalog).get(mid);
        Integer count = given == null ? null : given.get(aid);
        return count == null ? 0 : count;
    }

    /** The favourite folders ("feed_fav_folders") that user mid owns, in data order. */
    public static List<Map<String, Object>> folders(Catalog catalog, long mid) {
        List<Map<String, Object>> owned = new ArrayList<>();
        for (Map<String, Object> folder : catalog.list("feed_fav_folders")) {
            if (Json.lng(folder, "mid", 0L) == mid) {
                owned.add(folder);
            }
        }
        return owned;
    }

    /** Whether aid is in any of user mid's favourite folders. */
    public static boolean isFavoured(Catalog catalog, long mid, long aid) {
        for (Map<String, Object> folder : folders(catalog, mid)) {
            if (containsAid(items(folder), aid)) {
                return true;
            }
        }
        return false;
    }

    /** like=1 likes the video, like=2 takes the like back; both move stat.like. */
    private Object like(Call call) throws StubError {
        call.requireCsrf();
        long mid = call.requireLogin();
        Map<String, Object> video = video(call);
        long aid = Json.lng(video, "aid", 0L);
        int like = call.intParam("like", 0);
        Set<Long> liked = likes(call.catalog).computeIfAbsent(mid, key -> new LinkedHashSet<>());
        if (like == 1) {
            if (!liked.add(aid)) {
                throw new StubError(65006, "已赞过");
            }
            addStat(video, "like", 1);
        } else if (like == 2) {
            if (!liked.remove(aid)) {
                throw new StubError(65004, "取消点赞失败 未点赞过");
            }
            addStat(video, "like", -1);
        } else {
            throw new StubError(-400, "请求错误");
        }
        return Call.ok(null);
    }

    /**
     * Gives multiply (1 or 2) coins from the user's purse, at most two per video and none to
     * one's own; select_like=1 likes it too.
     */
    private Object coin(Call call) throws StubError {
        call.requireCsrf();
        long mid = call.requireLogin();
        Map<String, Object> video = video(call);
        long aid = Json.lng(video, "aid", 0L);
        int multiply = call.intParam("multiply", 1);
        if (multiply < 1 || multiply > MAX_COINS_PER_VIDEO) {
            throw new StubError(-400, "请求错误");
        }
        if (Json.lng(video, "owner", 0L) == mid) {
            throw new StubError(34002, "不能给自己投币哦");
        }
        int given = coinsGiven(call.catalog, mid, aid);
        if (given + multiply > MAX_COINS_PER_VIDEO) {
            throw new StubError(34005, "超过投币上限啦~");
        }
        Map<String, Object> user = call.catalog.user(mid);
        double money = user != null && user.get("money") instanceof Number ? ((Number) user.get("money")).doubleValue() : 0.0;
        if (money < multiply) {
            throw new StubError(34004, "硬币不足");
        }
        user.put("money", money - multiply);
        coins(call.catalog).computeIfAbsent(mid, key -> new HashMap<>()).put(aid, given + multiply);
        addStat(video, "coin", multiply);
        boolean like = call.intParam("select_like", 0) == 1;
        if (like && likes(call.catalog).computeIfAbsent(mid, key -> new LinkedHashSet<>()).add(aid)) {
            addStat(video, "like", 1);
        }
        return Call.ok(Json.map("like", like));
    }

    /**
     * Puts the video (rid, type 2) first into the user's folders add_media_ids and takes it
     * out of del_media_ids; stat.favorite counts the users who hold it in any folder.
     */
    private Object favourite(Call call) throws StubError {
        call.requireCsrf();
        long mid = call.requireLogin();
        long aid = call.longParam("rid", 0L);
        Map<String, Object> video = call.catalog.videoByAid(aid);
        if (video == null || call.intParam("type", 2) != 2) {
            throw new StubError(-404, "啥都木有");
        }
        List<Long> add = ids(call.param("add_media_ids", ""));
        List<Long> del = ids(call.param("del_media_ids", ""));
        if (add.isEmpty() && del.isEmpty()) {
            throw new StubError(-400, "请求错误");
        }
        Map<Long, Map<String, Object>> owned = new HashMap<>();
        for (Map<String, Object> folder : folders(call.catalog, mid)) {
            owned.put(Json.lng(folder, "id", 0L), folder);
        }
        for (Long id : concat(add, del)) {
            if (!owned.containsKey(id)) {
                throw new StubError(11010, "您访问的内容不存在");
            }
        }
        boolean before = isFavoured(call.catalog, mid, aid);
        long now = System.currentTimeMillis() / 1000L;
        for (Long id : add) {
            List<Object> items = items(owned.get(id));
            if (!containsAid(items, aid)) {
                items.add(0, Json.map("aid", aid, "fav_time", now));
            }
        }
        for (Long id : del) {
            items(owned.get(id)).removeIf(item -> Json.lng(Json.obj(item), "aid", 0L) == aid);
        }
        boolean after = isFavoured(call.catalog, mid, aid);
        if (before != after) {
            addStat(video, "favorite", after ? 1 : -1);
        }
        return Call.ok(Json.map("prompt", false, "ga_data", null, "toast_msg", ""));
    }

    /** Puts the video (bvid or aid) at the top of the user's watch-later list. */
    private Object watchLaterAdd(Call call) throws StubError {
        call.requireCsrf();
        long mid = call.requireLogin();
        long aid = Json.lng(video(call), "aid", 0L);
        List<Long> list = watchLater(call.catalog).computeIfAbsent(mid, key -> new ArrayList<>());
        list.remove(aid);
        if (list.size() >= WATCH_LATER_LIMIT) {
            throw new StubError(90001, "稍后再看列表已满");
        }
        list.add(0, aid);
        return Call.ok(null);
    }

    /** Records a "not interested" report on a video (id) of an uploader (mid). */
    private Object dislike(Call call) throws StubError {
        call.requireCsrf();
        long mid = call.requireLogin();
        long aid = call.longParam("id", 0L);
        if (call.catalog.videoByAid(aid) == null) {
            throw new StubError(-404, "啥都木有");
        }
        dislikes(call.catalog).add(Json.map("mid", mid, "aid", aid, "owner_mid", call.longParam("mid", 0L),
                "reason_id", call.longParam("reason_id", 0L), "track_id", call.param("track_id", "")));
        return Call.ok(null);
    }

    /** The videos user vmid liked, latest like first. */
    private Object likedVideos(Call call) {
        List<Long> aids = new ArrayList<>(likes(call.catalog).getOrDefault(call.longParam("vmid", 0L), new LinkedHashSet<>()));
        java.util.Collections.reverse(aids);
        return Call.ok(Json.map("list", cards(call, aids)));
    }

    /** The logged-in user's watch-later list, newest first. */
    private Object watchLaterList(Call call) throws StubError {
        long mid = call.requireLogin();
        List<Long> aids = watchLater(call.catalog).getOrDefault(mid, new ArrayList<>());
        return Call.ok(Json.map("count", aids.size(), "list", cards(call, aids)));
    }

    /** The catalogue's videos of these aids as list entries {aid, bvid, cid, title, pic, duration, pubdate, stat, owner}. */
    private static List<Object> cards(Call call, List<Long> aids) {
        List<Object> cards = new ArrayList<>();
        for (long aid : aids) {
            Map<String, Object> video = call.catalog.videoByAid(aid);
            if (video == null) {
                continue;
            }
            List<Map<String, Object>> pages = Json.objects(video.get("pages"));
            Map<String, Object> stat = Json.obj(video.get("stat"));
            long ownerMid = Json.lng(video, "owner", 0L);
            Map<String, Object> owner = FollowArea.person(call.catalog, ownerMid);
            cards.add(Json.map("aid", aid, "bvid", Json.str(video, "bvid", ""),
                    "cid", pages.isEmpty() ? 0L : Json.lng(pages.get(0), "cid", 0L),
                    "title", Json.str(video, "title", ""), "pic", call.absolute(Json.str(video, "pic", "")),
                    "duration", Json.lng(video, "duration", 0L), "pubdate", Json.lng(video, "pubdate", 0L),
                    "stat", Json.map("view", Json.lng(stat, "view", 0L), "danmaku", Json.lng(stat, "danmaku", 0L)),
                    "owner", Json.map("mid", ownerMid, "name", owner == null ? "" : Json.str(owner, "name", ""),
                            "face", owner == null ? "" : call.absolute(Json.str(owner, "face", "")))));
        }
        return cards;
    }

    /** The video named by the bvid field, else the aid field; -404 when the catalogue has none. */
    private static Map<String, Object> video(Call call) throws StubError {
        String bvid = call.param("bvid", "").trim();
        Map<String, Object> video = bvid.isEmpty()
                ? call.catalog.videoByAid(call.longParam("aid", 0L))
                : call.catalog.videoByBvid(bvid);
        if (video == null) {
            throw new StubError(-404, "啥都木有");
        }
        return video;
    }

    private static void addStat(Map<String, Object> video, String key, long delta) {
        Map<String, Object> stat = Json.obj(video.get("stat"));
        stat.put(key, Math.max(0L, Json.lng(stat, key, 0L) + delta));
        video.put("stat", stat);
    }

    /** A folder's items, {aid, fav_time} newest first; the list in the data tree, made when absent. */
    private static List<Object> items(Map<String, Object> folder) {
        Object items = folder.get("items");
        if (!(items instanceof List)) {
            items = new ArrayList<>();
            folder.put("items", items);
        }
        return Json.list(items);
    }

    private static boolean containsAid(List<Object> items, long aid) {
        for (Object item : items) {
            if (Json.lng(Json.obj(item), "aid", 0L) == aid) {
                return true;
            }
        }
        return false;
    }

    private static List<Long> ids(String joined) throws StubError {
        List<Long> ids = new ArrayList<>();
        for (String part : joined.split(",")) {
            if (!part.isBlank()) {
                try {
                    ids.add(Long.parseLong(part.trim()));
                } catch (NumberFormatException e) {
                    throw new StubError(-400, "请求错误");
                }
            }
        }
        return ids;
    }

    private static List<Long> concat(List<Long> first, List<Long> second) {
        List<Long> all = new ArrayList<>(first);
        all.addAll(second);
        return all;
    }
}
