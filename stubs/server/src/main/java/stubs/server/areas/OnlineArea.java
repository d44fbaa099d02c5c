// Stand-in for the video service used in runs and tests: the online-viewer counts of the replacement server (stubs/server).
package stubs.server.areas;

import java.util.Map;

import stubs.server.Area;
import stubs.server.Call;
import stubs.server.Catalog;
import stubs.server.Json;
import stubs.server.Router;
import stubs.server.StubError;

/**
 * How many watch a video part now ("online_counts" of data/online.json, by cid): the texts of the
 * total and the web count and whether each is shown. The part must belong to the video bvid (or
 * aid); unknown videos get -404, a cid of another video -400. Parts not listed have one viewer.
 */
public final class OnlineArea implements Area {
    @Override
    public void register(Router router, Catalog catalog) {
        router.get("/x/player/online/total", this::online);
    }

    private Object online(Call call) throws StubError {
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
        Map<String, Object> counts = call.catalog.find("online_counts", "cid", cid);
        if (counts == null) {
            return Call.ok(Json.map("total", "1", "count", "1", "show_switch", Json.map("total", true, "count", true)));
        }
        return Call.ok(Json.map(
                "total", String.valueOf(counts.get("total")),
                "count", String.valueOf(counts.get("count")),
                "show_switch", Json.map("total", Boolean.TRUE.equals(counts.get("show_total")),
                        "count", Boolean.TRUE.equals(counts.get("show_count")))));
    }
}
