/*
 * Turns JSON arrays from video answers into card, collection-section and subtitle objects, each
 * reader walking its array once and returning an empty list for a null array. parseSections reuses
 * parseArchives for each section's videos. parseArchives hands every object to parseCard, which
 * uses positive, durationSeconds and blankToNull to fill gaps in one answer shape from fields of
 * another. parseExtras copies a player info object without its subtitle key, and every method is
 * static with no shared state.
 */
package api.feed.parse;

import app.feed.card.VideoCardInfo;
import app.player.SubtitleItem;
import app.video.UgcSeasonKind;
import app.video.VideoCollectionSection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The card readers of FeedRepository's parser lambdas: video entries of archive lists, of card
 * lists (popular, related) and of an uploader's collection lists, and the subtitle tracks of a
 * player info answer. Entries without a BV id, and elements that are not objects, are skipped.
 */
public final class FeedParser {
    /**
     * Matches from a '<' to the next '>', so "a <em>b</em> c" becomes "a b c" once replaced.
     */
    private static final Pattern MARKUP = Pattern.compile("<[^>]*>");

    /**
     * Archive entries {aid, bvid, cid, title, pic, duration (seconds or "m:ss"), pubdate,
     * stat{view, danmaku}, author, mid, owner{mid, name, face}} as cards.
     */
    public static ArrayList<VideoCardInfo> parseArchives(JSONArray archives) {
        ArrayList<VideoCardInfo> cards = new ArrayList<>();
        if (archives == null) {
            return cards;
        }
        for (int i = 0; i < archives.length(); i++) {
            JSONObject item = archives.optJSONObject(i);
            // An element that isn't an object gives null from optJSONObject and never reaches
            // parseCard.
            VideoCardInfo card = item == null ? null : parseCard(item);
            if (card != null) {
                cards.add(card);
            }
        }
        return cards;
    }

    /** Card list entries (popular and related videos), read as parseArchives reads them. */
    public static ArrayList<VideoCardInfo> parseCardList(JSONArray items) {
        return parseArchives(items);
    }

    /**
     * The seasons_list or series_list of an uploader's collections: {meta{season_id|series_id,
     * name, total}, archives[]} as sections of the kind.
     */
    public static ArrayList<VideoCollectionSection> parseSections(JSONArray sections, UgcSeasonKind kind) {
        ArrayList<VideoCollectionSection> result = new ArrayList<>();
        if (sections == null) {
            return result;
        }
        for (int i = 0; i < sections.length(); i++) {
            JSONObject section = sections.optJSONObject(i);
            if (section == null) {
                continue;
            }
            JSONObject meta = section.optJSONObject("meta");
            if (meta == null) {
                // A section without meta reads as empty, so its id comes out 0 and the next check
                // skips it.
                meta = new JSONObject();
            }
            // Any kind other than SEASON reads series_id.
            long id = meta.optLong(kind == UgcSeasonKind.SEASON ? "season_id" : "series_id", 0L);
            if (id <= 0L) {
                continue;
            }
            int total = meta.optInt("total", 0);
            // A missing or zero total becomes null rather than 0; a section without an archives
            // array still gets an empty video list.
            result.add(new VideoCollectionSection(kind, id, meta.optString("name", ""), total > 0 ? total : null,
                    parseArchives(section.optJSONArray("archives"))));
        }
        return result;
    }

    /**
     * The subtitle tracks of a player info answer (subtitle.subtitles[]: lan, lan_doc,
     * subtitle_url) in the order served. A link without a scheme ("//host/...") gets https:;
     * tracks without a language or a link are skipped; a null array gives an empty list.
     */
    public static List<SubtitleItem> parseSubtitles(JSONArray subtitles) {
        List<SubtitleItem> items = new ArrayList<>();
        if (subtitles == null) {
            return items;
        }
        for (int i = 0; i < subtitles.length(); i++) {
            JSONObject track = subtitles.optJSONObject(i);
            if (track == null) {
                continue;
            }
            String language = track.optString("lan", "").trim();
            String url = track.optString("subtitle_url", "").trim();
            // Both fields are trimmed first, so whitespace-only values count as missing.
            if (language.isEmpty() || url.isEmpty()) {
                continue;
            }
            if (url.startsWith("//")) {
                url = "https:" + url;
            }
            String label = track.optString("lan_doc", "").trim();
            // A track without lan_doc uses its language code as the label.
            items.add(new SubtitleItem(language, label.isEmpty() ? language : label, url));
        }
        return items;
    }

    /** The fields of a player info answer besides its subtitle object, as they came. */
    public static JSONObject parseExtras(JSONObject data) {
        JSONObject extras = new JSONObject();
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Only the key subtitle is left out; keys are visited in the order keys() yields them.
            if (!key.equals("subtitle")) {
                try {
                    extras.put(key, data.opt(key));
                } catch (JSONException e) {
                    // Only a null key throws, and keys() gives none.
                }
            }
        }
        return extras;
    }

    /**
     * Null when bvid is blank; otherwise every missing count, id or time comes out null through
     * positive rather than 0.
     */
    private static VideoCardInfo parseCard(JSONObject item) {
        String bvid = item.optString("bvid", "").trim();
        if (bvid.isEmpty()) {
            return null;
        }
        JSONObject owner = item.optJSONObject("owner");
        JSONObject stat = item.optJSONObject("stat");
        if (stat == null) {
            // An absent stat reads as empty, so the view and danmaku counts fall back to the flat
            // play and video_review fields.
            stat = new JSONObject();
        }
        String title = item.optString("title", "");
        if (title.indexOf('<') >= 0) {
            title = MARKUP.matcher(title).replaceAll("");
        }
        // Without an owner object, the name and mid come from the flat author and mid fields and
        // the face is empty, which becomes null below.
        String ownerName = owner != null ? owner.optString("name", "") : item.optString("author", "");
        String face = owner != null ? owner.optString("face", "") : "";
        long ownerMid = owner != null ? owner.optLong("mid") : item.optLong("mid");
        // The cover falls back from pic to cover; a view or danmaku key present with 0 stays 0 and
        // turns null instead of using the fallback; the charging flag is set by is_charging_arc or
        // a positive elec_arc_type; the track id comes from track_id, else trackid, and is null
        // when blank.
        return new VideoCardInfo(
                bvid,
                positive(item.optLong("cid")),
                positive(item.optLong("aid")),
                null,
                null,
                null,
                title,
                item.optString("pic", item.optString("cover", "")),
                durationSeconds(item.opt("duration")),
                ownerName,
                face.trim().isEmpty() ? null : face,
                positive(ownerMid),
                positive(stat.optLong("view", item.optLong("play"))),
                positive(stat.optLong("danmaku", item.optLong("video_review"))),
                positive(item.optLong("pubdate")),
                null,
                item.optBoolean("is_charging_arc", false) || item.optInt("elec_arc_type", 0) > 0,
                null,
                null,
                null,
                null,
                false,
                blankToNull(item.optString("track_id", item.optString("trackid", ""))));
    }

    /** Seconds of a number, or of a "m:ss" / "h:mm:ss" text; 0 when unreadable. */
    private static int durationSeconds(Object value) {
        if (value instanceof Number) {
            // A fractional number is cut down, so 12.9 gives 12, and a negative one gives 0.
            return Math.max(0, ((Number) value).intValue());
        }
        if (!(value instanceof String)) {
            return 0;
        }
        int seconds = 0;
        // Each colon part multiplies the total so far by 60: "1:02:03" gives (1*60+2)*60+3 = 3723
        // and "4:05" gives 245; any part that is not an integer makes the whole result 0.
        for (String part : ((String) value).trim().split(":")) {
            try {
                seconds = seconds * 60 + Integer.parseInt(part.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return seconds;
    }

    private static Long positive(long value) {
        // Zero and negative values both become null, so absent and zero read the same to callers.
        return value > 0L ? value : null;
    }

    private static String blankToNull(String text) {
        // Null input and whitespace-only text both give null; other text is returned trimmed.
        String trimmed = text == null ? "" : text.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }
}
