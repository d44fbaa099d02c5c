// Stand-in for the video service used in runs and tests: the comment area of the replacement server (stubs/server).
package stubs.server.areas;

import java.util.ArrayList;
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
 * The catalogue's "comments" (top-level comments of an object, each with its replies) as the reply
 * API serves them: pages of top-level comments sorted by time (sort 0), likes (1) or reply count
 * (2), each with up to three reply previews, and pages of one thread (its root and the replies,
 * oldest first), and the pictures of the note a comment links (its "note", by cvid).
 */
public final class CommentArea implements Area {
    private static final int PREVIEW_REPLIES = 3;
    private static final int MAX_PAGE_SIZE = 49;

    @Override
    public void register(Router router, Catalog catalog) {
        router.get("/x/v2/reply", this::page);
        router.get("/x/v2/reply/reply", this::thread);
        router.get("/x/article/view", this::note);
    }

    private Object page(Call call) throws StubError {
        int type = call.intParam("type", 1);
        long oid = call.longParam("oid", 0L);
        Map<String, Object> video = requireObject(call, type, oid);
        int sort = call.intParam("sort", 0);
        int pn = Math.max(1, call.intParam("pn", 1));
        int ps = Math.min(MAX_PAGE_SIZE, Math.max(1, call.intParam("ps", 20)));
        List<Map<String, Object>> roots = roots(call.catalog, type, oid);
        Comparator<Map<String, Object>> order;
        if (sort == 1) {
            order = Comparator.comparingLong((Map<String, Object> c) -> Json.lng(c, "like", 0L)).reversed();
        } else if (sort == 2) {
            order = Comparator.comparingInt((Map<String, Object> c) -> Json.objects(c.get("replies")).size()).reversed();
        } else {
            order = Comparator.comparingLong((Map<String, Object> c) -> Json.lng(c, "ctime", 0L)).reversed();
        }
        roots.sort(order.thenComparing(Comparator.comparingLong((Map<String, Object> c) -> Json.lng(c, "rpid", 0L)).reversed()));
        int all = roots.size();
        for (Map<String, Object> root : roots) {
            all += Json.objects(root.get("replies")).size();
        }
        List<Object> replies = new ArrayList<>();
        for (int i = (pn - 1) * ps; i < Math.min(roots.size(), pn * ps); i++) {
            replies.add(rootJson(call, roots.get(i), owner(video)));
        }
        return Call.ok(Json.map(
                "page", Json.map("num", pn, "size", ps, "count", roots.size(), "acount", all),
                "replies", replies,
                "upper", Json.map("mid", owner(video))));
    }

    private Object thread(Call call) throws StubError {
        int type = call.intParam("type", 1);
        long oid = call.longParam("oid", 0L);
        Map<String, Object> video = requireObject(call, type, oid);
        long rootId = call.longParam("root", 0L);
        int pn = Math.max(1, call.intParam("pn", 1));
        int ps = Math.min(MAX_PAGE_SIZE, Math.max(1, call.intParam("ps", 10)));
        Map<String, Object> root = null;
        for (Map<String, Object> candidate : roots(call.catalog, type, oid)) {
            if (Json.lng(candidate, "rpid", 0L) == rootId) {
                root = candidate;
            }
        }
        if (root == null) {
            throw new StubError(12022, "已经被删除了");
        }
        List<Map<String, Object>> children = sortedReplies(root);
        List<Object> replies = new ArrayList<>();
        for (int i = (pn - 1) * ps; i < Math.min(children.size(), pn * ps); i++) {
            replies.add(commentJson(call, children.get(i), type, oid, rootId, 0));
        }
        return Call.ok(Json.map(
                "page", Json.map("num", pn, "size", ps, "count", children.size()),
                "root", rootJson(call, root, owner(video)),
                "replies", replies,
                "upper", Json.map("mid", owner(video))));
    }

    /** The video an object id names (type 1 is a video's aid); -404 otherwise. */
    private static Map<String, Object> requireObject(Call call, int type, long oid) throws StubError {
        // Only type 1, a video's aid, finds an object in this stub; every other type answers -404,
        // whereas the service's reply API also serves comments on other kinds of objects.
        Map<String, Object> video = type == 1 ? call.catalog.videoByAid(oid) : null;
        if (video == null) {
            throw new StubError(-404, "啥都木有");
        }
        return video;
    }

    /** The note (id = its cvid) a comment links: its pictures. */
    private Object note(Call call) throws StubError {
        long cvid = call.longParam("id", 0L);
        for (Map<String, Object> comment : call.catalog.list("comments")) {
            Map<String, Object> note = Json.obj(comment.get("note"));
            if (cvid > 0L && Json.lng(note, "cvid", 0L) == cvid) {
                List<Object> urls = new ArrayList<>();
                for (Object url : Json.list(note.get("image_urls"))) {
                    urls.add(call.absolute(String.valueOf(url)));
                }
                return Call.ok(Json.map("id", cvid, "image_urls", urls));
            }
        }
        throw new StubError(-404, "啥都木有");
    }

    private static long owner(Map<String, Object> video) {
        return Json.lng(video, "owner", 0L);
    }

    private static List<Map<String, Object>> roots(Catalog catalog, int type, long oid) {
        List<Map<String, Object>> roots = new ArrayList<>();
        for (Map<String, Object> comment : catalog.list("comments")) {
            if (Json.lng(comment, "oid", 0L) == oid && Json.lng(comment, "type", 1L) == type) {
                roots.add(comment);
            }
        }
        return roots;
    }

    private static List<Map<String, Object>> sortedReplies(Map<String, Object> root) {
        List<Map<String, Object>> replies = Json.objects(root.get("replies"));
        replies.sort(Comparator.comparingLong((Map<String, Object> c) -> Json.lng(c, "ctime", 0L))
                .thenComparingLong(c -> Json.lng(c, "rpid", 0L)));
        return replies;
    }

    /** A top-level comment with its reply count and first replies, and whether the uploader replied. */
    private static Map<String, Object> rootJson(Call call, Map<String, Object> root, long upperMid) {
        int type = (int) Json.lng(root, "type", 1L);
        long oid = Json.lng(root, "oid", 0L);
        long rpid = Json.lng(root, "rpid", 0L);
        List<Map<String, Object>> children = sortedReplies(root);
        Map<String, Object> json = commentJson(call, root, type, oid, 0L, children.size());
        List<Object> previews = new ArrayList<>();
        boolean upReplied = false;
        for (Map<String, Object> child : children) {
            if (previews.size() < PREVIEW_REPLIES) {
                previews.add(commentJson(call, child, type, oid, rpid, 0));
            }
            upReplied |= Json.lng(child, "mid", 0L) == upperMid;
        }
        json.put("replies", previews);
        json.put("up_action", Json.map("like", Boolean.TRUE.equals(root.get("up_like")), "reply", upReplied));
        return json;
    }

    /** One comment as the reply API shows it; root is 0 for a top-level comment. */
    private static Map<String, Object> commentJson(Call call, Map<String, Object> comment, int type, long oid, long root, int replyCount) {
        long mid = Json.lng(comment, "mid", 0L);
        Map<String, Object> user = call.catalog.user(mid);
        Map<String, Object> member = Json.map(
                "mid", String.valueOf(mid),
                "uname", user == null ? "" : Json.str(user, "name", ""),
                "avatar", user == null ? "" : call.absolute(Json.str(user, "face", "")),
                "level_info", Json.map("current_level", user == null ? 0L : Json.lng(user, "level", 0L)),
                "is_senior_member", 0);
        Map<String, Object> content = Json.map(
                "message", Json.str(comment, "message", ""),
                "emote", Json.map(),
                "pictures", new ArrayList<>());
        // Parent is always set to the root here, so a reply to another reply still names its
        // thread's root as its parent, while the service gives the rpid of the comment that was
        // replied to.
        Map<String, Object> json = Json.map(
                "rpid", Json.lng(comment, "rpid", 0L),
                "oid", oid,
                "type", type,
                "mid", mid,
                "root", root,
                "parent", root,
                "ctime", Json.lng(comment, "ctime", 0L),
                "like", Json.lng(comment, "like", 0L),
                "count", replyCount,
                "rcount", replyCount,
                "member", member,
                "content", content,
                "replies", new ArrayList<>(),
                "up_action", Json.map("like", Boolean.TRUE.equals(comment.get("up_like")), "reply", false));
        Map<String, Object> note = Json.obj(comment.get("note"));
        if (Json.lng(note, "cvid", 0L) > 0L) {
            json.put("note_cvid_str", String.valueOf(Json.lng(note, "cvid", 0L)));
        }
        String location = Json.str(comment, "location", "");
        if (!location.isEmpty()) {
            json.put("reply_control", Json.map("location", "IP属地：" + location));
        }
        return json;
    }
}
