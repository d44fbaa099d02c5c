// Stand-in for the video service used in runs and tests: the play-URL area of the replacement server (stubs/server).
package stubs.server.areas;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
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
 * Play URLs of video parts and series episodes in the web JSON shape: DASH video tracks (one per
 * allowed quality and codec) and audio tracks when the format flags ask for DASH (fnval bit 16),
 * else one progressive piece at the best allowed quality up to the one asked for; the qualities on
 * offer; the part's length; and the logged-in user's saved progress on it. Logged out, qualities
 * stop at 480P (1080P with try_look); logged in at 1080P; qualities for members only are never
 * streamed. Every stream points at the small media file of playurl_stream_file, which this area
 * serves under /stub/media/ with the other files of playurl_media, played again to the part's length.
 */
public final class PlayUrlArea implements Area {
    private static final int DASH_FLAG = 16;
    private static final int LOGGED_OUT_CAP = 32;
    private static final int TRY_LOOK_CAP = 80;
    private static final int LOGGED_IN_CAP = 80;
    /** How long a live room's stream (a play URL with a room) runs. */
    private static final long LIVE_STREAM_MS = 30 * 60 * 1000L;

    @Override
    public void register(Router router, Catalog catalog) {
        router.get("/x/player/wbi/playurl", this::ugc);
        router.get("/x/player/playurl", this::ugc);
        router.get("/pgc/player/web/playurl", this::pgc);
        for (Map<String, Object> media : catalog.list("playurl_media")) {
            String file = Json.str(media, "file", "");
            String mime = Json.str(media, "mime", "application/octet-stream");
            Path path = catalog.dataDir.resolve("media").resolve(file);
            long clipMs = Json.lng(media, "duration_ms", 0L);
            // Media is served by this stub itself under /stub/media/, the clip repeated to the
            // part's length, or to 30 minutes when a room is given, while the real service hands
            // out addresses on its own stream hosts that carry each part's own media.
            router.get("/stub/media/" + file, call -> serve(path, mime, clipMs,
                    call.param("room") != null ? LIVE_STREAM_MS : partSeconds(call.catalog, call.longParam("cid", 0L)) * 1000));
        }
    }

    /** The file; a clip streamed for a part (cid) or a live room is played again and again to the part's or stream's length. */
    private static Object serve(Path path, String mime, long clipMs, long partMs) throws IOException, StubError {
        if (!Files.isRegularFile(path)) {
            throw new StubError(-404, "no media file " + path.getFileName());
        }
        byte[] bytes = Files.readAllBytes(path);
        return new Call.Raw(200, mime, partMs > 0 && mime.equals("video/mp4") ? StretchedClip.stretch(bytes, clipMs, partMs) : bytes);
    }

    /** The length of the video part or series episode with this cid, 0 when none has it. */
    private static long partSeconds(Catalog catalog, long cid) {
        for (Map<String, Object> video : catalog.list("videos")) {
            for (Map<String, Object> page : Json.objects(video.get("pages"))) {
                if (Json.lng(page, "cid", -1L) == cid) {
                    return Json.lng(page, "duration", 0L);
                }
            }
        }
        Map<String, Object> episode = catalog.find("playurl_episodes", "cid", cid);
        return episode == null ? 0L : Json.lng(episode, "duration", 0L);
    }

    private Object ugc(Call call) throws StubError {
        Map<String, Object> video = null;
        String bvid = call.param("bvid");
        if (bvid != null && !bvid.isBlank()) {
            video = call.catalog.videoByBvid(bvid.trim());
        } else if (call.longParam("avid", 0L) > 0) {
            video = call.catalog.videoByAid(call.longParam("avid", 0L));
        }
        if (video == null) {
            throw new StubError(-404, "啥都木有");
        }
        long cid = call.longParam("cid", 0L);
        Map<String, Object> part = null;
        for (Map<String, Object> page : Json.objects(video.get("pages"))) {
            if (Json.lng(page, "cid", -1L) == cid) {
                part = page;
            }
        }
        if (part == null) {
            throw new StubError(-400, "请求错误：cid 不属于该视频");
        }
        return Call.ok(answer(call, cid, Json.lng(part, "duration", 0L)));
    }

    private Object pgc(Call call) throws StubError {
        long epId = call.longParam("ep_id", 0L);
        long cid = call.longParam("cid", 0L);
        Map<String, Object> episode = epId > 0 ? call.catalog.find("playurl_episodes", "ep_id", epId)
                : call.catalog.find("playurl_episodes", "cid", cid);
        if (episode == null || (cid > 0 && Json.lng(episode, "cid", 0L) != cid)) {
            throw new StubError(-404, "地区不可用或剧集不存在");
        }
        Map<String, Object> answer = Json.map("code", 0, "message", "success");
        answer.put("result", answer(call, Json.lng(episode, "cid", 0L), Json.lng(episode, "duration", 0L)));
        return answer;
    }

    /** The highest quality the caller may stream. */
    private static int cap(Call call) {
        Catalog.Session session = call.session();
        if (session != null) {
            return LOGGED_IN_CAP;
        }
        return call.intParam("try_look", 0) == 1 ? TRY_LOOK_CAP : LOGGED_OUT_CAP;
    }

    private static boolean isVip(Call call) {
        Catalog.Session session = call.session();
        Map<String, Object> user = session == null ? null : call.catalog.user(session.mid);
        return user != null && Boolean.TRUE.equals(user.get("vip"));
    }

    private static Map<String, Object> answer(Call call, long cid, long durationSec) {
        int cap = cap(call);
        boolean vip = isVip(call);
        int asked = call.intParam("qn", 64);
        int fnval = call.intParam("fnval", 1);
        List<Map<String, Object>> qualities = call.catalog.list("playurl_qualities");
        List<Map<String, Object>> allowed = new ArrayList<>();
        List<Object> acceptQuality = new ArrayList<>();
        List<Object> acceptDescription = new ArrayList<>();
        List<Object> supportFormats = new ArrayList<>();
        for (Map<String, Object> quality : qualities) {
            long qn = Json.lng(quality, "quality", 0L);
            acceptQuality.add(qn);
            acceptDescription.add(Json.str(quality, "new_description", ""));
            List<Object> codecs = new ArrayList<>();
            for (Map<String, Object> codec : call.catalog.list("playurl_codecs")) {
                codecs.add(Json.str(codec, "codecs", ""));
            }
            supportFormats.add(Json.map(
                    "quality", qn,
                    "format", Json.str(quality, "format", ""),
                    "new_description", Json.str(quality, "new_description", ""),
                    "display_desc", Json.str(quality, "display_desc", ""),
                    "superscript", Json.str(quality, "superscript", ""),
                    "codecs", codecs));
            boolean needVip = Boolean.TRUE.equals(quality.get("need_vip"));
            if (qn <= cap && (!needVip || vip)) {
                allowed.add(quality);
            }
        }
        Map<String, Object> chosen = null;
        for (Map<String, Object> quality : allowed) {
            if (Json.lng(quality, "quality", 0L) <= asked) {
                chosen = quality;
                break;
            }
        }
        if (chosen == null && !allowed.isEmpty()) {
            chosen = allowed.get(allowed.size() - 1);
        }
        long chosenQn = chosen == null ? 0L : Json.lng(chosen, "quality", 0L);
        // Every video track, audio track and progressive piece of any part points at this one
        // catalogue file, and the backups only add &backup=1 to the same address, while the real
        // service streams each part, quality and codec as separate media.
        String stream = call.baseUrl() + "/stub/media/" + Json.str(call.catalog.data, "playurl_stream_file", "");
        Map<String, Object> data = Json.map(
                "from", "local",
                "result", "suee",
                "message", "",
                "quality", chosenQn,
                "format", chosen == null ? "" : Json.str(chosen, "format", ""),
                "timelength", durationSec * 1000,
                "accept_format", "",
                "accept_description", acceptDescription,
                "accept_quality", acceptQuality,
                "video_codecid", 7,
                "support_formats", supportFormats);
        if ((fnval & DASH_FLAG) != 0) {
            List<Object> videoTracks = new ArrayList<>();
            for (Map<String, Object> quality : allowed) {
                long qn = Json.lng(quality, "quality", 0L);
                for (Map<String, Object> codec : call.catalog.list("playurl_codecs")) {
                    long codecId = Json.lng(codec, "codecid", 0L);
                    String url = stream + "?cid=" + cid + "&qn=" + qn + "&codecid=" + codecId;
                    videoTracks.add(Json.map(
                            "id", qn,
                            "baseUrl", url,
                            "base_url", url,
                            "backupUrl", List.of(url + "&backup=1"),
                            "backup_url", List.of(url + "&backup=1"),
                            "bandwidth", Json.lng(quality, "bandwidth", 0L),
                            "mimeType", "video/mp4",
                            "mime_type", "video/mp4",
                            "codecs", Json.str(codec, "codecs", ""),
                            "width", Json.lng(quality, "width", 0L),
                            "height", Json.lng(quality, "height", 0L),
                            "frameRate", Json.str(quality, "frame_rate", ""),
                            "frame_rate", Json.str(quality, "frame_rate", ""),
                            "codecid", codecId));
                }
            }
            List<Object> audioTracks = new ArrayList<>();
            for (Map<String, Object> audio : call.catalog.list("playurl_audio")) {
                String url = stream + "?cid=" + cid + "&audio=" + Json.lng(audio, "id", 0L);
                audioTracks.add(Json.map(
                        "id", Json.lng(audio, "id", 0L),
                        "baseUrl", url,
                        "base_url", url,
                        "backupUrl", List.of(),
                        "backup_url", List.of(),
                        "bandwidth", Json.lng(audio, "bandwidth", 0L),
                        "mimeType", "audio/mp4",
                        "mime_type", "audio/mp4",
                        "codecs", Json.str(audio, "codecs", ""),
                        "codecid", 0));
            }
            data.put("dash", Json.map(
                    "duration", durationSec,
                    "minBufferTime", 1.5,
                    "video", videoTracks,
                    "audio", audioTracks,
                    "dolby", Json.map("type", 0, "audio", null),
                    "flac", null));
        } else if (chosen != null) {
            String url = stream + "?cid=" + cid + "&qn=" + chosenQn;
            // The size is only estimated, as bandwidth/8 bytes a second times the length
            // (2,000,000 bit/s for 120 s gives 30,000,000), not the byte size of a real file,
            // which the real service reports.
            data.put("durl", List.of(Json.map(
                    "order", 1,
                    "length", durationSec * 1000,
                    "size", Json.lng(chosen, "bandwidth", 0L) / 8 * durationSec,
                    "url", url,
                    "backup_url", List.of(url + "&backup=1"))));
        }
        Catalog.Session session = call.session();
        if (session != null) {
            for (Map<String, Object> progress : call.catalog.list("playurl_progress")) {
                if (Json.lng(progress, "mid", 0L) == session.mid && Json.lng(progress, "cid", 0L) == cid) {
                    data.put("last_play_time", Json.lng(progress, "progress_ms", 0L));
                    data.put("last_play_cid", cid);
                }
            }
        }
        return data;
    }
}
