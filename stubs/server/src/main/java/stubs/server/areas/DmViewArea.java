// Stand-in for the video service used in runs and tests: the danmaku view of the replacement server (stubs/server).
package stubs.server.areas;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import stubs.server.Area;
import stubs.server.Call;
import stubs.server.Catalog;
import stubs.server.Json;
import stubs.server.Router;

/**
 * The danmaku view of a video part (type=1, oid = cid), a protobuf DmWebViewReply: 4 the segment
 * config {1 page size in ms, 2 number of 6-minute segments of the part's length}, 8 how many danmaku
 * the part has (catalog.json "danmaku"), 10 the caller's player config {1 danmaku on, 2 AI shield
 * on, 3 its level, 4..8 block top, scrolling, bottom, coloured, special} from "dm_player_configs"
 * of data/dmfilter.json (defaults: on, shield off, nothing blocked). Unknown parts: HTTP 404.
 */
public final class DmViewArea implements Area {
    @Override
    public void register(Router router, Catalog catalog) {
        router.get("/x/v2/dm/web/view", this::view);
    }

    private Object view(Call call) {
        long cid = call.longParam("oid", 0L);
        long durationSec = -1L;
        for (Map<String, Object> video : call.catalog.list("videos")) {
            for (Map<String, Object> page : Json.objects(video.get("pages"))) {
                if (Json.lng(page, "cid", 0L) == cid) {
                    durationSec = Json.lng(page, "duration", Json.lng(video, "duration", 0L));
                }
            }
        }
        if (call.intParam("type", 1) != 1 || durationSec < 0L) {
            return new Call.Raw(404, "application/json; charset=utf-8",
                    Json.write(Call.error(-404, "啥都木有")).getBytes(StandardCharsets.UTF_8));
        }
        long count = 0L;
        for (Map<String, Object> entry : call.catalog.list("danmaku")) {
            if (Json.lng(entry, "cid", 0L) == cid) {
                count += Json.objects(entry.get("items")).size();
            }
        }
        ByteArrayOutputStream segments = new ByteArrayOutputStream();
        varintField(segments, 1, DanmakuArea.SEGMENT_MS);
        varintField(segments, 2, Math.max(1L, (durationSec * 1000L + DanmakuArea.SEGMENT_MS - 1L) / DanmakuArea.SEGMENT_MS));
        Catalog.Session session = call.session();
        Map<String, Object> config = session == null ? null : call.catalog.find("dm_player_configs", "mid", session.mid);
        ByteArrayOutputStream player = new ByteArrayOutputStream();
        varintField(player, 1, flag(config, "dm_switch", true));
        varintField(player, 2, flag(config, "ai_switch", false));
        varintField(player, 3, config == null ? 0L : Json.lng(config, "ai_level", 0L));
        String[] blocks = {"blocktop", "blockscroll", "blockbottom", "blockcolor", "blockspecial"};
        for (int i = 0; i < blocks.length; i++) {
            varintField(player, 4 + i, flag(config, blocks[i], false));
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        bytesField(reply, 4, segments.toByteArray());
        varintField(reply, 8, count);
        bytesField(reply, 10, player.toByteArray());
        return new Call.Raw(200, "application/octet-stream", reply.toByteArray());
    }

    private static long flag(Map<String, Object> config, String key, boolean fallback) {
        Object value = config == null ? null : config.get(key);
        return (value instanceof Boolean ? (Boolean) value : fallback) ? 1L : 0L;
    }

    private static void varintField(ByteArrayOutputStream out, int field, long value) {
        if (value != 0L) {
            varint(out, (long) field << 3);
            varint(out, value);
        }
    }

    private static void bytesField(ByteArrayOutputStream out, int field, byte[] bytes) {
        varint(out, ((long) field << 3) | 2L);
        varint(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    private static void varint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0L) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
