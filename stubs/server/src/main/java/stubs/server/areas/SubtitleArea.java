// Stand-in for the video service used in runs and tests: the player-info and subtitle area of the replacement server (stubs/server).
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
 * The player info of a video part (bvid or aid, and cid): its subtitle tracks from
 * "subtitle_tracks" of data/subtitles.json, each with the link of its body on this server
 * (/stub/subtitle/ID.json, lines of from/to seconds and content), and where the logged-in user
 * stopped in the part (from the watch history). Tracks marked need_login are left out for a
 * logged-out caller, and need_login_subtitle then says so.
 */
public final class SubtitleArea implements Area {
    private static final String BODY_PATH = "/stub/subtitle/";

    @Override
    public void register(Router router, Catalog catalog) {
        router.get("/x/player/wbi/v2", this::playerInfo);
        router.get("/x/player/v2", this::playerInfo);
        for (Map<String, Object> track : catalog.list("subtitle_tracks")) {
            router.get(BODY_PATH + Json.lng(track, "id", 0L) + ".json", call -> body(track));
        }
    }

    private Object playerInfo(Call call) throws StubError {
        String bvid = call.param("bvid", "").trim();
        Map<String, Object> video = bvid.isEmpty() ? call.catalog.videoByAid(call.longParam("aid", 0L))
                : call.catalog.videoByBvid(bvid);
        if (video == null) {
            throw new StubError(-404, "啥都木有");
        }
        long cid = call.longParam("cid", 0L);
        boolean known = false;
        for (Map<String, Object> page : Json.objects(video.get("pages"))) {
            known |= Json.lng(page, "cid", 0L) == cid;
        }
        if (!known) {
            throw new StubError(-400, "请求错误：cid 不属于该视频");
        }
        Catalog.Session session = call.session();
        List<Object> subtitles = new ArrayList<>();
        boolean needLogin = false;
        for (Map<String, Object> track : call.catalog.list("subtitle_tracks")) {
            if (Json.lng(track, "cid", 0L) != cid) {
                continue;
            }
            if (Boolean.TRUE.equals(track.get("need_login")) && session == null) {
                needLogin = true;
                continue;
            }
            long id = Json.lng(track, "id", 0L);
            boolean ai = Boolean.TRUE.equals(track.get("ai"));
            subtitles.add(Json.map(
                    "id", id,
                    "lan", Json.str(track, "lan", ""),
                    "lan_doc", Json.str(track, "lan_doc", ""),
                    "is_lock", false,
                    "subtitle_url", call.baseUrl() + BODY_PATH + id + ".json",
                    "type", ai ? 1 : 0,
                    "ai_type", ai ? 1 : 0,
                    "ai_status", ai ? 2 : 0));
        }
        Map<String, Object> data = Json.map(
                "aid", Json.lng(video, "aid", 0L),
                "bvid", Json.str(video, "bvid", ""),
                "cid", cid,
                "subtitle", Json.map("allow_submit", false, "lan", "", "lan_doc", "", "subtitles", subtitles),
                "need_login_subtitle", needLogin,
                "login_mid", session == null ? 0L : session.mid);
        if (session != null) {
            long[] progress = HistoryArea.progressOf(call.catalog, session.mid, cid);
            if (progress != null && progress[0] > 0L) {
                data.put("last_play_time", progress[0] * 1000L);
                data.put("last_play_cid", cid);
            }
        }
        return Call.ok(data);
    }

    /** A subtitle body: style fields and the lines, as the subtitle file link serves them. */
    private static Object body(Map<String, Object> track) {
        List<Object> lines = new ArrayList<>();
        int sid = 0;
        for (Map<String, Object> line : Json.objects(track.get("body"))) {
            lines.add(Json.map(
                    "from", line.get("from"),
                    "to", line.get("to"),
                    "sid", ++sid,
                    "location", 2,
                    "content", Json.str(line, "content", ""),
                    "music", 0.0));
        }
        return Json.map(
                "font_size", 0.4,
                "font_color", "#FFFFFF",
                "background_alpha", 0.5,
                "background_color", "#9C27B0",
                "Stroke", "none",
                "type", Boolean.TRUE.equals(track.get("ai")) ? "AIsubtitle" : "",
                "lang", Json.str(track, "lan", ""),
                "version", "v1",
                "body", lines);
    }
}
