// Stand-in for the video service used in runs and tests: the seek-bar preview sheets of the replacement server (stubs/server).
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
 * The preview sprite sheets of a video part ("videoshots" of data/videoshot.json): the sheet
 * links, the grid of each sheet and, with index=1, the time of every frame (every "interval"
 * seconds up to the part's length in catalog.json). The part is the cid given, which must belong
 * to the video bvid (or aid) when one is named; unknown parts get -404.
 */
public final class VideoShotArea implements Area {
    @Override
    public void register(Router router, Catalog catalog) {
        router.get("/x/player/videoshot", this::videoShot);
    }

    private Object videoShot(Call call) throws StubError {
        long cid = call.longParam("cid", 0L);
        String bvid = call.param("bvid", "").trim();
        Map<String, Object> video = !bvid.isEmpty() ? call.catalog.videoByBvid(bvid) : call.catalog.videoByAid(call.longParam("aid", 0L));
        Map<String, Object> part = null;
        if (video != null) {
            for (Map<String, Object> page : Json.objects(video.get("pages"))) {
                if (cid <= 0L || Json.lng(page, "cid", 0L) == cid) {
                    part = page;
                    cid = Json.lng(page, "cid", 0L);
                    break;
                }
            }
        }
        Map<String, Object> shot = part == null ? null : call.catalog.find("videoshots", "cid", cid);
        if (shot == null) {
            throw new StubError(-404, "啥都木有");
        }
        int xLen = (int) Json.lng(shot, "x_len", 10L);
        int yLen = (int) Json.lng(shot, "y_len", 10L);
        List<Object> images = new ArrayList<>();
        for (Object image : Json.list(shot.get("images"))) {
            images.add(call.absolute(String.valueOf(image)));
        }
        Map<String, Object> data = Json.map(
                "pvdata", "",
                "img_x_len", xLen,
                "img_y_len", yLen,
                "img_x_size", Json.lng(shot, "x_size", 0L),
                "img_y_size", Json.lng(shot, "y_size", 0L),
                "image", images);
        if ("1".equals(call.param("index", "0")) || "true".equals(call.param("index", "0"))) {
            long interval = Math.max(1L, Json.lng(shot, "interval", 1L));
            long duration = Json.lng(part, "duration", Json.lng(video, "duration", 0L));
            long frames = Math.min((long) images.size() * xLen * yLen, duration / interval + 1);
            List<Object> index = new ArrayList<>();
            for (long i = 0; i < frames; i++) {
                index.add(i * interval);
            }
            data.put("index", index);
        }
        return Call.ok(data);
    }
}
