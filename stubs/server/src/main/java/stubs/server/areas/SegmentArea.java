// Stand-in for the video service used in runs and tests: the skip-segment area of the replacement server (stubs/server).
package stubs.server.areas;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.Area;
import stubs.server.Call;
import stubs.server.Catalog;
import stubs.server.Json;
import stubs.server.Router;

/**
 * Skip segments per video, in the community skip-segment service's plain answers (a JSON array,
 * or HTTP 404 "Not Found" when a video has none; HTTP 400 with a text for a bad request).
 * GET lists a video's segments of every part, each naming its part's cid, optionally only the
 * categories and action types named as JSON arrays. POST takes a JSON body of new segments from
 * a user id of at least 30 characters, stores them (a later GET lists them) and answers their
 * new UUIDs.
 */
public final class SegmentArea implements Area {
    @Override
    public void register(Router router, Catalog catalog) {
        router.get("/api/skipSegments", this::list);
        router.post("/api/skipSegments", this::submit);
    }

    /** Stored segments, seeded from the data file's "skip_segments". */
    private static List<Map<String, Object>> segments(Catalog catalog) {
        return catalog.state("segments.list", () -> new ArrayList<>(catalog.list("skip_segments")));
    }

    private static Call.Raw text(int status, String text) {
        return new Call.Raw(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** The strings of a JSON-array parameter such as ["sponsor","intro"], or null when absent. */
    private static List<String> arrayParam(Call call, String name) {
        String raw = call.param(name);
        if (raw == null || raw.isBlank()) {
            return null;
        }
        List<String> values = new ArrayList<>();
        for (Object value : Json.list(Json.parse(raw))) {
            values.add(String.valueOf(value));
        }
        return values;
    }

    private Object list(Call call) {
        String videoId = call.param("videoID", "").trim();
        if (videoId.isEmpty()) {
            return text(400, "videoID is required");
        }
        List<String> categories;
        List<String> actionTypes;
        try {
            categories = arrayParam(call, "categories");
            actionTypes = arrayParam(call, "actionTypes");
        } catch (IllegalArgumentException e) {
            return text(400, "Bad parameter: " + e.getMessage());
        }
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> segment : segments(call.catalog)) {
            if (!videoId.equals(Json.str(segment, "videoID", ""))
                    || (categories != null && !categories.contains(Json.str(segment, "category", "")))
                    || (actionTypes != null && !actionTypes.contains(Json.str(segment, "actionType", "skip")))) {
                continue;
            }
            found.add(Json.map(
                    "cid", Json.str(segment, "cid", ""),
                    "category", Json.str(segment, "category", ""),
                    "actionType", Json.str(segment, "actionType", "skip"),
                    "segment", segment.get("segment"),
                    "UUID", Json.str(segment, "UUID", ""),
                    "videoDuration", segment.get("videoDuration"),
                    "locked", 0,
                    "votes", Json.lng(segment, "votes", 0L),
                    "description", ""));
        }
        found.sort((a, b) -> Double.compare(start(Json.obj(a)), start(Json.obj(b))));
        return found.isEmpty() ? text(404, "Not Found") : found;
    }

    private static double start(Map<String, Object> segment) {
        List<Object> times = Json.list(segment.get("segment"));
        return times.isEmpty() ? 0 : ((Number) times.get(0)).doubleValue();
    }

    private Object submit(Call call) {
        Map<String, Object> body;
        try {
            body = Json.obj(Json.parse(new String(call.body, StandardCharsets.UTF_8)));
        } catch (IllegalArgumentException e) {
            return text(400, "Invalid JSON body");
        }
        String videoId = Json.str(body, "videoID", "").trim();
        String userId = Json.str(body, "userID", "").trim();
        double duration = body.get("videoDuration") instanceof Number ? ((Number) body.get("videoDuration")).doubleValue() : 0;
        List<Map<String, Object>> submitted = Json.objects(body.get("segments"));
        if (videoId.isEmpty() || submitted.isEmpty()) {
            return text(400, "No valid videoID or segments");
        }
        if (userId.length() < 30) {
            return text(400, "userID must be at least 30 characters");
        }
        List<Map<String, Object>> accepted = new ArrayList<>();
        // Duplicate submissions are all accepted and stored with new UUIDs in this stub, unlike
        // the real skip-segment service, which refuses a segment that was already submitted.
        for (Map<String, Object> segment : submitted) {
            List<Object> times = Json.list(segment.get("segment"));
            if (times.size() != 2 || !(times.get(0) instanceof Number) || !(times.get(1) instanceof Number)) {
                return text(400, "Segment times must be two numbers");
            }
            double start = ((Number) times.get(0)).doubleValue();
            double end = ((Number) times.get(1)).doubleValue();
            if (start < 0 || end <= start || (duration > 0 && end > duration + 1)) {
                return text(400, "Invalid segment " + start + "-" + end);
            }
            String category = Json.str(segment, "category", "").trim();
            if (category.isEmpty()) {
                return text(400, "Segment category is required");
            }
            accepted.add(Json.map(
                    "videoID", videoId,
                    "cid", body.get("cid") == null ? "" : String.valueOf(body.get("cid")),
                    "UUID", call.catalog.token(),
                    "category", category,
                    "actionType", Json.str(segment, "actionType", "skip"),
                    "segment", List.of(start, end),
                    "videoDuration", duration,
                    "userID", userId,
                    "votes", 0L));
        }
        segments(call.catalog).addAll(accepted);
        List<Object> answer = new ArrayList<>();
        for (Map<String, Object> segment : accepted) {
            answer.add(Json.map("UUID", segment.get("UUID"), "category", segment.get("category"), "segment", segment.get("segment")));
        }
        return answer;
    }
}
