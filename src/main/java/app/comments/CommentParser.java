/*
 * Turns reply API JSON into VideoCommentItem values. parseReplies walks an array and keeps what
 * parseComment accepts. parseComment reads every field with opt getters, so missing keys fall back
 * to defaults instead of throwing. Each helper handles one nested part and returns an empty
 * collection when that part is missing or empty. Nothing is shared between calls, and passing one
 * nowMs for a whole batch keeps its relative times consistent.
 */
package app.comments;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads comment objects of the reply API into VideoCommentItem: author (member), text with its
 * emotes (content.emote, text to image URL), pictures (content.pictures), note id
 * (note_cvid_str), counts, up to three reply previews and a context line of the post time, told
 * against the caller's clock, and the IP location (reply_control.location).
 */
public final class CommentParser {
    /**
     * Replies beyond the third are not previewed, even when the array holds more.
     */
    private static final int MAX_REPLY_PREVIEWS = 3;

    private CommentParser() {
    }

    /**
     * The comment, or null when it has no positive rpid. canOpenThread says whether a click may open
     * its reply thread (top-level lists pass true, a thread's own rows false); nowMs is the instant
     * the post time is told against.
     */
    public static VideoCommentItem parseComment(JSONObject json, long oid, boolean canOpenThread, long nowMs) {
        long rpid = json.optLong("rpid", 0L);
        if (rpid <= 0L) {
            return null;
        }
        JSONObject member = json.optJSONObject("member");
        // An absent member or content becomes an empty object, so the later reads give defaults
        // without null checks.
        if (member == null) {
            member = new JSONObject();
        }
        JSONObject content = json.optJSONObject("content");
        if (content == null) {
            content = new JSONObject();
        }
        JSONObject levelInfo = member.optJSONObject("level_info");
        // null rather than 0 when current_level is absent.
        Integer userLevel = levelInfo != null && levelInfo.has("current_level") ? levelInfo.optInt("current_level") : null;
        long ctimeSec = json.optLong("ctime", 0L);
        JSONObject control = json.optJSONObject("reply_control");
        // Trimmed. A missing reply_control or location gives an empty string.
        String location = control != null ? control.optString("location", "").trim() : "";
        String contextTag = timeText(ctimeSec, nowMs);
        if (!location.isEmpty()) {
            // For example, a comment 2 hours old from location X gives "2小时前 · X". With ctime 0
            // the tag is just X, and with neither part the tag becomes null below.
            contextTag = contextTag.isEmpty() ? location : contextTag + " · " + location;
        }
        JSONObject upAction = json.optJSONObject("up_action");
        // oid, type and mid fall back to the caller's oid, to 1 and to member.mid when the comment
        // lacks them.
        return new VideoCommentItem(
                "comment:" + rpid,
                rpid,
                json.optLong("oid", oid),
                json.optInt("type", 1),
                json.optLong("mid", member.optLong("mid", 0L)),
                member.optString("uname", ""),
                nonBlank(member.optString("avatar", "")),
                userLevel,
                member.optInt("is_senior_member", 0) == 1,
                content.optString("message", ""),
                parseEmotes(content.optJSONObject("emote")),
                parsePictures(content.optJSONArray("pictures")),
                parseLong(json.optString("note_cvid_str", "")),
                ctimeSec,
                json.optLong("like", 0L),
                json.optInt("rcount", 0),
                parsePreviews(json.optJSONArray("replies")),
                contextTag.isEmpty() ? null : contextTag,
                canOpenThread,
                false,
                upAction != null && upAction.optBoolean("like", false));
    }

    /** The comments of the array in order, skipping entries that are not comments. */
    public static List<VideoCommentItem> parseReplies(JSONArray array, long oid, boolean canOpenThread, long nowMs) {
        List<VideoCommentItem> items = new ArrayList<>(array.length());
        // Null slots and rejected comments are skipped, so the result keeps array order but may be
        // shorter than the array.
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            VideoCommentItem item = json != null ? parseComment(json, oid, canOpenThread, nowMs) : null;
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    /** Emote text such as "[doge]" to its image URL. */
    private static Map<String, String> parseEmotes(JSONObject emote) {
        // A missing or empty emote object gives the shared immutable empty map.
        if (emote == null || emote.length() == 0) {
            return Collections.emptyMap();
        }
        // Keeps the keys in the order they are read.
        Map<String, String> emotes = new LinkedHashMap<>();
        Iterator<String> names = emote.keys();
        while (names.hasNext()) {
            String name = names.next();
            JSONObject value = emote.optJSONObject(name);
            String url = value != null ? value.optString("url", "") : "";
            // Emotes without a url are left out.
            if (!url.isEmpty()) {
                emotes.put(name, url);
            }
        }
        return emotes;
    }

    private static List<VideoCommentPicture> parsePictures(JSONArray pictures) {
        if (pictures == null || pictures.length() == 0) {
            return Collections.emptyList();
        }
        List<VideoCommentPicture> list = new ArrayList<>(pictures.length());
        for (int i = 0; i < pictures.length(); i++) {
            JSONObject picture = pictures.optJSONObject(i);
            // Trimmed, and pictures without img_src are dropped. A picture's index in the list can
            // therefore differ from its index in the array.
            String url = picture != null ? picture.optString("img_src", "").trim() : "";
            if (!url.isEmpty()) {
                // A width or height of 0 or less becomes null.
                list.add(new VideoCommentPicture(url, positive(picture.optInt("img_width", 0)), positive(picture.optInt("img_height", 0))));
            }
        }
        return list;
    }

    private static List<VideoCommentReplyPreview> parsePreviews(JSONArray replies) {
        if (replies == null || replies.length() == 0) {
            return Collections.emptyList();
        }
        List<VideoCommentReplyPreview> previews = new ArrayList<>();
        // Stops at three previews. Null entries are skipped and do not count toward the three.
        for (int i = 0; i < replies.length() && previews.size() < MAX_REPLY_PREVIEWS; i++) {
            JSONObject reply = replies.optJSONObject(i);
            if (reply == null) {
                continue;
            }
            JSONObject member = reply.optJSONObject("member");
            JSONObject content = reply.optJSONObject("content");
            previews.add(new VideoCommentReplyPreview(
                    member != null ? member.optString("uname", "") : "",
                    content != null ? content.optString("message", "") : "",
                    parseEmotes(content != null ? content.optJSONObject("emote") : null)));
        }
        return previews;
    }

    /** "刚刚", "N分钟前", "N小时前", "N天前" within a week, else the date; "" without a time. */
    private static String timeText(long ctimeSec, long nowMs) {
        if (ctimeSec <= 0L) {
            return "";
        }
        // Clamped at 0, so a post time ahead of nowMs reads as 刚刚. For example, nowMs
        // 1,000,000,000 and ctime 999,875 give an age of 125 s, which shows as 2分钟前.
        long ageSec = Math.max(0L, nowMs / 1000L - ctimeSec);
        if (ageSec < 60L) {
            return "刚刚";
        }
        if (ageSec < 3600L) {
            return (ageSec / 60L) + "分钟前";
        }
        if (ageSec < 86400L) {
            return (ageSec / 3600L) + "小时前";
        }
        // For example, 90,000 s gives 1天前. From 604,800 s on, the calendar date is shown instead.
        if (ageSec < 7L * 86400L) {
            return (ageSec / 86400L) + "天前";
        }
        // Locale.CHINA fixes the format, but the time zone is still the device's.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(ctimeSec * 1000L));
    }

    private static String nonBlank(String value) {
        // A value that is not blank comes back as it was, untrimmed.
        return value == null || value.trim().isEmpty() ? null : value;
    }

    private static Integer positive(int value) {
        return value > 0 ? value : null;
    }

    /**
     * Empty, missing or non-numeric input gives 0. Surrounding spaces are trimmed before parsing.
     */
    private static long parseLong(String value) {
        try {
            return value == null || value.isEmpty() ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
