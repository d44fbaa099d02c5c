/*
 * Pulls a positive season id out of a link with one regex. Any link it cannot read gives null
 * rather than an exception.
 */
package app.parse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads the series season id out of a watch-history link. */
public final class UriParser {
    /** ".../ss41001" (a season page) or a season_id=41001 query parameter. */
    private static final Pattern SEASON = Pattern.compile("(?:/ss|[?&]season_id=)(\\d+)");

    private UriParser() {
    }

    /**
     * The season id of links like "https://host/bangumi/play/ss41001?from=history" or
     * ".../play?season_id=41001"; null for a blank link, one without a season id (an "ep" link
     * names an episode, not a season) or an id of 0.
     */
    public static ParsedId parse(String uri) {
        if (uri == null || uri.trim().isEmpty()) {
            return null;
        }
        Matcher matcher = SEASON.matcher(uri);
        // find() takes the first match anywhere in the link, so "/ss41001?season_id=5" yields
        // 41001.
        if (!matcher.find()) {
            return null;
        }
        try {
            // A digit run too long for a long throws NumberFormatException, which is caught below
            // and treated as no id.
            long id = Long.parseLong(matcher.group(1));
            // A matched id of 0 is treated the same as no match.
            return id > 0L ? new ParsedId(id) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
