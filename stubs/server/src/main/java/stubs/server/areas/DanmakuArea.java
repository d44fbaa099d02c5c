// Stand-in for the video service used in runs and tests: the danmaku area of the replacement server (stubs/server).
package stubs.server.areas;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import stubs.server.Area;
import stubs.server.Call;
import stubs.server.Catalog;
import stubs.server.Json;
import stubs.server.Router;

/**
 * The catalogue's "danmaku" of a video part (cid) in 6-minute segments, as protobuf
 * DmSegMobileReply {repeated DanmakuElem elems = 1}, each DanmakuElem {1 id, 2 progress ms,
 * 3 mode, 4 fontsize, 5 color, 6 midHash (CRC32 of the sender's mid, hex), 7 content, 8 ctime,
 * 9 weight, 11 pool, 12 idStr}, ordered by progress. A part without danmaku answers an empty
 * message; an unknown part HTTP 404.
 */
public final class DanmakuArea implements Area {
    /** Length of one segment, the service's 6 minutes. */
    public static final long SEGMENT_MS = 360_000L;
    /** Weight of an item whose data gives none (10 passes every AI shield level). */
    private static final long DEFAULT_WEIGHT = 10L;

    @Override
    public void register(Router router, Catalog catalog) {
        router.get("/x/v2/dm/web/seg.so", this::segment);
    }

    private Object segment(Call call) {
        long cid = call.longParam("oid", 0L);
        long index = call.longParam("segment_index", 0L);
        if (call.intParam("type", 1) != 1 || index < 1) {
            return raw(400, Call.error(-400, "请求错误"));
        }
        if (!partExists(call.catalog, cid)) {
            return raw(404, Call.error(-404, "啥都木有"));
        }
        long from = (index - 1) * SEGMENT_MS;
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> entry : call.catalog.list("danmaku")) {
            if (Json.lng(entry, "cid", 0L) != cid) {
                continue;
            }
            for (Map<String, Object> item : Json.objects(entry.get("items"))) {
                long progress = Json.lng(item, "progress_ms", 0L);
                if (progress >= from && progress < from + SEGMENT_MS) {
                    items.add(item);
                }
            }
        }
        items.sort(Comparator.comparingLong((Map<String, Object> item) -> Json.lng(item, "progress_ms", 0L))
                .thenComparingLong(item -> Json.lng(item, "id", 0L)));
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        for (Map<String, Object> item : items) {
            writeBytes(reply, 1, elem(item));
        }
        return new Call.Raw(200, "application/octet-stream", reply.toByteArray());
    }

    private static boolean partExists(Catalog catalog, long cid) {
        for (Map<String, Object> video : catalog.list("videos")) {
            for (Map<String, Object> page : Json.objects(video.get("pages"))) {
                if (Json.lng(page, "cid", 0L) == cid) {
                    return true;
                }
            }
        }
        return false;
    }

    private static byte[] elem(Map<String, Object> item) {
        long id = Json.lng(item, "id", 0L);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeVarint(out, 1, id);
        writeVarint(out, 2, Json.lng(item, "progress_ms", 0L));
        writeVarint(out, 3, Json.lng(item, "mode", 1L));
        writeVarint(out, 4, Json.lng(item, "fontsize", 25L));
        writeVarint(out, 5, Json.lng(item, "color", 0xFFFFFFL));
        writeBytes(out, 6, midHash(Json.lng(item, "mid", 0L)).getBytes(StandardCharsets.UTF_8));
        writeBytes(out, 7, Json.str(item, "content", "").getBytes(StandardCharsets.UTF_8));
        writeVarint(out, 8, Json.lng(item, "ctime", 0L));
        writeVarint(out, 9, Json.lng(item, "weight", DEFAULT_WEIGHT));
        writeVarint(out, 11, Json.lng(item, "pool", 0L));
        writeBytes(out, 12, String.valueOf(id).getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    /** The sender hash the service gives instead of the mid: CRC32 of its decimal text, in hex. */
    public static String midHash(long mid) {
        CRC32 crc = new CRC32();
        crc.update(String.valueOf(mid).getBytes(StandardCharsets.UTF_8));
        return Long.toHexString(crc.getValue());
    }

    private static void writeVarint(ByteArrayOutputStream out, int field, long value) {
        if (value == 0L) {
            return;
        }
        varint(out, (long) field << 3);
        varint(out, value);
    }

    private static void writeBytes(ByteArrayOutputStream out, int field, byte[] bytes) {
        if (bytes.length == 0) {
            return;
        }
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

    private static Call.Raw raw(int status, Map<String, Object> body) {
        return new Call.Raw(status, "application/json; charset=utf-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
    }
}
