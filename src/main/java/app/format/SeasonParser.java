/*
 * One precompiled pattern, searched anywhere in the trimmed URL, decides between an episode target
 * and a season target. Exactly one of the Target's ids is ever set.
 */
package app.format;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads the URL of a series page (…/ep&lt;id&gt; or …/ss&lt;id&gt;): the episode or season it points at. */
public final class SeasonParser {
    /**
     * The digits must end the URL or be followed by /, ? or #, so ".../ep12abc" does not match.
     * When the URL contains several matches, the first one wins.
     */
    private static final Pattern PAGE = Pattern.compile("/(ep|ss)(\\d+)(?:[/?#]|$)");

    private SeasonParser() {
    }

    /** The episode id or the season id of a series page. */
    public static final class Target {
        private final Long epId;
        private final Long seasonId;

        public Target(Long epId, Long seasonId) {
            this.epId = epId;
            this.seasonId = seasonId;
        }

        public Long getEpId() {
            return epId;
        }

        public Long getSeasonId() {
            return seasonId;
        }
    }

    /** The target of url, or null when url is not a series episode or season page. */
    public static Target parse(String url) {
        Matcher m = PAGE.matcher(url == null ? "" : url.trim());
        if (!m.find()) {
            return null;
        }
        // Digits beyond the long range throw NumberFormatException and count as no match. For
        // ".../play/ss42?x=1" the result is Target(null, 42).
        long id;
        try {
            id = Long.parseLong(m.group(2));
        } catch (NumberFormatException e) {
            return null;
        }
        // An id of zero, as in ".../ep0", also gives null.
        if (id <= 0) {
            return null;
        }
        return "ep".equals(m.group(1)) ? new Target(id, null) : new Target(null, id);
    }
}
