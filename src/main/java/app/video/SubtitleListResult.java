/*
 * Holds one player info answer together with the request it answered. equals and hashCode compare
 * the JSON extras by their text, because JSONObject does not override equals.
 */
package app.video;

import app.player.SubtitleItem;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * The player info of a video part: its subtitle tracks (app.player.SubtitleItem: language, label,
 * body URL), whether more tracks come with a login (needLogin), and the answer's other fields as
 * they came (extras).
 */
public final class SubtitleListResult {
    public final PlaybackSessionRequest request;
    public final List<SubtitleItem> subtitles;
    public final boolean needLogin;
    public final JSONObject extras;

    public SubtitleListResult(PlaybackSessionRequest request, List<SubtitleItem> subtitles, boolean needLogin, JSONObject extras) {
        this.request = request;
        // The list and JSON object are kept by reference. Changing them later changes this
        // result's equality and hash.
        this.subtitles = subtitles;
        this.needLogin = needLogin;
        this.extras = extras;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubtitleListResult)) {
            return false;
        }
        SubtitleListResult result = (SubtitleListResult) other;
        // Extras are compared by their serialized JSON text, so key order in that text matters.
        // Null extras on both sides become the same text and match.
        return needLogin == result.needLogin
                && Objects.equals(request, result.request)
                && Objects.equals(subtitles, result.subtitles)
                && Objects.equals(String.valueOf(extras), String.valueOf(result.extras));
    }

    @Override
    public int hashCode() {
        // Hashes the same text form of extras that equals compares, so equal results keep equal
        // hashes.
        return Objects.hash(request, subtitles, needLogin, String.valueOf(extras));
    }

    @Override
    public String toString() {
        return "SubtitleListResult(request=" + request + ", subtitles=" + subtitles + ", needLogin=" + needLogin
                + ", extras=" + extras + ")";
    }
}
