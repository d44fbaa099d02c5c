// Stand-in for the video service used in runs and tests: the follow (relation) area of the replacement server (stubs/server).
package stubs.server.areas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Area;
import stubs.server.Call;
import stubs.server.Catalog;
import stubs.server.Json;
import stubs.server.Router;
import stubs.server.StubError;

/**
 * Who follows whom. The catalogue's "follows" list seeds the state; a follow or unfollow
 * (POST /x/relation/modify, login and csrf needed) changes it, and every later read shows the
 * change: the followings list (newest follow first, paged), the relation to one user, and the
 * followed live rooms of LiveArea.
 */
public final class FollowArea implements Area {
    /** Follow time given to the catalogue's seeded follows, the first one newest. */
    private static final long SEED_TIME_SEC = 1_735_000_000L;

    @Override
    public void register(Router router, Catalog catalog) {
        router.post("/x/relation/modify", this::modify);
        router.get("/x/relation/followings", this::followings);
        router.get("/x/relation", this::relation);
    }

    /**
     * The follow state: user mid to the mids they follow, each with its follow time in seconds,
     * oldest first. Made from the catalogue's "follows" on first use.
     */
    public static Map<Long, LinkedHashMap<Long, Long>> follows(Catalog catalog) {
        return catalog.state("relation.follows", () -> {
            Map<Long, LinkedHashMap<Long, Long>> state = new HashMap<>();
            for (Map<String, Object> entry : catalog.list("follows")) {
                List<Object> fids = Json.list(entry.get("follows"));
                LinkedHashMap<Long, Long> followed = new LinkedHashMap<>();
                for (int i = fids.size() - 1; i >= 0; i--) {
                    if (fids.get(i) instanceof Number) {
                        followed.put(((Number) fids.get(i)).longValue(), SEED_TIME_SEC - i);
                    }
                }
                state.put(Json.lng(entry, "mid", 0L), followed);
            }
            return state;
        });
    }

    /** Whether mid follows fid. */
    public static boolean isFollowing(Catalog catalog, long mid, long fid) {
        LinkedHashMap<Long, Long> followed = follows(catalog).get(mid);
        return followed != null && followed.containsKey(fid);
    }

    /** A user of the catalogue, or else a live anchor of live.json (name, face, sign), or null. */
    public static Map<String, Object> person(Catalog catalog, long mid) {
        Map<String, Object> user = catalog.user(mid);
        return user != null ? user : catalog.find("live_anchors", "mid", mid);
    }

    private Object modify(Call call) throws StubError {
        call.requireCsrf();
        long mid = call.requireLogin();
        long fid = call.longParam("fid", 0L);
        int act = call.intParam("act", 0);
        if (fid <= 0 || person(call.catalog, fid) == null) {
            throw new StubError(22003, "用户不存在");
        }
        if (fid == mid) {
            throw new StubError(22001, "不能关注自己");
        }
        LinkedHashMap<Long, Long> followed = follows(call.catalog).computeIfAbsent(mid, key -> new LinkedHashMap<>());
        if (act == 1) {
            followed.remove(fid);
            followed.put(fid, System.currentTimeMillis() / 1000L);
        } else if (act == 2) {
            followed.remove(fid);
        } else {
            // Only act 1 (follow) and 2 (unfollow) are handled here; the real relation service
            // also accepts other act values, such as blocking and unblocking a user, which this
            // stub turns down with -400.
            throw new StubError(-400, "不支持的操作 act=" + act);
        }
        return Call.ok(null);
    }

    private Object followings(Call call) throws StubError {
        long vmid = call.longParam("vmid", 0L);
        if (vmid <= 0 || person(call.catalog, vmid) == null) {
            throw new StubError(-400, "请求错误");
        }
        int page = Math.max(1, call.intParam("pn", 1));
        int pageSize = Math.max(1, Math.min(50, call.intParam("ps", 50)));
        List<Map.Entry<Long, Long>> entries = new ArrayList<>();
        LinkedHashMap<Long, Long> followed = follows(call.catalog).get(vmid);
        if (followed != null) {
            entries.addAll(followed.entrySet());
        }
        // Newest follow first ("desc", the default); "asc" gives the oldest first.
        entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        if ("asc".equals(call.param("order"))) {
            java.util.Collections.reverse(entries);
        }
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < entries.size() && i < page * pageSize; i++) {
            long fid = entries.get(i).getKey();
            Map<String, Object> person = person(call.catalog, fid);
            list.add(Json.map(
                    "mid", fid,
                    "attribute", isFollowing(call.catalog, fid, vmid) ? 6 : 2,
                    "mtime", entries.get(i).getValue(),
                    "uname", person == null ? "" : Json.str(person, "name", ""),
                    "face", person == null ? "" : call.absolute(Json.str(person, "face", "")),
                    "sign", person == null ? "" : Json.str(person, "sign", "")));
        }
        return Call.ok(Json.map("list", list, "re_version", 0, "total", entries.size()));
    }

    private Object relation(Call call) throws StubError {
        long mid = call.requireLogin();
        long fid = call.longParam("fid", 0L);
        LinkedHashMap<Long, Long> followed = follows(call.catalog).get(mid);
        Long since = followed == null ? null : followed.get(fid);
        // In this stub, attribute is only ever 0, 2 or 6, and special is fixed at 0. The real
        // service also reports a blocked user (attribute 128) and marks special follows with
        // special 1.
        return Call.ok(Json.map(
                "mid", fid,
                "attribute", since == null ? 0 : (isFollowing(call.catalog, fid, mid) ? 6 : 2),
                "mtime", since == null ? 0L : since,
                "tag", null,
                "special", 0));
    }
}
