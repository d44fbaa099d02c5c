/*
 * Checks SeasonParser.parse. A path segment ep<number> yields that episode id, and ss<number>
 * yields the season id with no episode id. Any other URL, including an empty string, yields null.
 */
package app.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** A video whose redirect URL is a series page opens that episode or season. */
public class SeasonParserTest {

    @Test
    public void episodeAndSeasonPagesGiveTheirIds() {
        // The query after the number is ignored: ep3344?from=x gives 3344.
        assertEquals(Long.valueOf(3344), SeasonParser.parse("https://example.test/bangumi/play/ep3344?from=x").getEpId());
        assertEquals(Long.valueOf(55), SeasonParser.parse("https://example.test/bangumi/play/ss55").getSeasonId());
        assertNull(SeasonParser.parse("https://example.test/bangumi/play/ss55").getEpId());
    }

    @Test
    public void otherUrlsGiveNothing() {
        assertNull(SeasonParser.parse("https://example.test/video/BV1xx"));
        // Digits after some other word are not enough, so sleep123 gives null.
        assertNull(SeasonParser.parse("https://example.test/sleep123"));
        assertNull(SeasonParser.parse(""));
    }
}
