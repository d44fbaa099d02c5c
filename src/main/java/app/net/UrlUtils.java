/*
 * Turns one super-chat JSON entry into a LiveSuperChat. blankToNull trims optional texts and turns
 * empty ones into null, and positive turns times of 0 or less into null. Missing fields read as 0
 * or empty through optLong and optString, so an absent field and an empty one give the same
 * result.
 */
package app.net;

import app.feed.card.LiveSuperChat;

import org.json.JSONObject;

/**
 * Reading of live-room answers: parseSuperChat turns one super-chat entry of a room's message
 * list into a LiveSuperChat.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * One super chat: {id, uid, price, message, start_time, end_time, time, background_image,
     * background_color, background_bottom_color, background_price_color, message_font_color,
     * user_info{uname, face, name_color}}. Null for an entry without a positive id or with a blank
     * message; blank optional texts become null, and so do times of 0 or less.
     */
    public static LiveSuperChat parseSuperChat(JSONObject item) {
        long id = item.optLong("id", 0L);
        // The message is trimmed before the check, so one made only of spaces is rejected, and the
        // stored message is trimmed too.
        String message = item.optString("message", "").trim();
        if (id <= 0L || message.isEmpty()) {
            return null;
        }
        JSONObject user = item.optJSONObject("user_info");
        // A missing user_info is read as an empty object, which gives an empty name and a null
        // face and name color.
        if (user == null) {
            user = new JSONObject();
        }
        // The argument order follows the LiveSuperChat constructor. uname is trimmed but, unlike
        // the optional texts, stays an empty string when blank, and uid and price default to 0.
        return new LiveSuperChat(
                id,
                item.optLong("uid", 0L),
                user.optString("uname", "").trim(),
                blankToNull(user.optString("face", "")),
                blankToNull(user.optString("name_color", "")),
                item.optLong("price", 0L),
                message,
                blankToNull(item.optString("background_image", "")),
                blankToNull(item.optString("background_color", "")),
                blankToNull(item.optString("background_bottom_color", "")),
                blankToNull(item.optString("background_price_color", "")),
                blankToNull(item.optString("message_font_color", "")),
                positive(item.optLong("start_time", 0L)),
                positive(item.optLong("end_time", 0L)),
                positive(item.optLong("time", 0L)));
    }

    private static String blankToNull(String text) {
        String trimmed = text == null ? "" : text.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    private static Long positive(long value) {
        // A value of 5 stays 5, while 0 or -1 becomes null.
        return value > 0L ? value : null;
    }
}
