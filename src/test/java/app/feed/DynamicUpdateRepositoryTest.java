/*
 * Calls DynamicUpdateRepository's static suspend functions through StubServerRule.await against
 * the rule's server. They cover video, live room, user and series search, suggestions and hot
 * words, and reading and submitting skip segments. Searches return SearchPageData with total,
 * pages and items, and a refused search throws BiliApiException out of await. The segment calls
 * instead return a FetchResult or SubmitResult whose state field reports success, absence or
 * refusal.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static stubs.server.StubServerRule.await;

import app.feed.card.BangumiSeason;
import app.feed.card.Following;
import app.feed.card.LiveRoomCard;
import app.feed.card.VideoCardInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;

/** Keyword search and skip segments against the stand-in server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class DynamicUpdateRepositoryTest {
    /**
     * A 40-character user id that the server accepts for submissions, unlike "short" in the
     * refused-submission test.
     */
    private static final String USER_ID = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJ0123";

    /**
     * JUnit 4 builds a new test instance for each method, so each test gets its own rule object.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void videoSearchFindsTheTwoMatchingVideos() throws Exception {
        // Page 1 sorted by totalrank finds both matching videos. One page holds them all, so pages
        // is 1 and getLoaded counts the two items on hand.
        SearchPageData<VideoCardInfo> page = await((scope, cont) -> DynamicUpdateRepository.fetchPagedRank("电视", 1, "totalrank", 0, 0, true, cont));
        assertEquals(2, page.total);
        assertEquals(1, page.pages);
        assertEquals(2, page.items.size());
        VideoCardInfo first = page.items.get(0);
        assertEquals("BV1st4y1A7a1", first.bvid);
        assertEquals("老电视修复记录：从不开机到满屏雪花", first.title);
        assertEquals(754, first.durationSec);
        assertEquals("BV1st4y1A7a2", page.items.get(1).bvid);
        assertEquals(2, page.getLoaded());

        // With the fourth argument set to 1, only a2 comes back: it runs 305 s, where a1 runs 754
        // s. The total drops to 1 to match.
        SearchPageData<VideoCardInfo> short10 = await((scope, cont) -> DynamicUpdateRepository.fetchPagedRank("电视", 1, "click", 1, 0, false, cont));
        assertEquals(1, short10.total);
        assertEquals("BV1st4y1A7a2", short10.items.get(0).bvid);
    }

    @Test
    public void liveRoomSearchMatchesAreaNamesByViewers() throws Exception {
        // Rooms are matched by area name and ordered by viewer count: 30001, 30005, 30006.
        SearchPageData<LiveRoomCard> page = await((scope, cont) -> DynamicUpdateRepository.fetchRankPage("手工", 1, "online", true, cont));
        List<Long> ids = new ArrayList<>();
        for (LiveRoomCard room : page.items) {
            ids.add(room.roomId);
        }
        assertEquals(List.of(30001L, 30005L, 30006L), ids);
        assertEquals(3, page.total);
    }

    @Test
    public void userSearchStripsTheHighlight() throws Exception {
        // The name comes back as the plain text with no markup around the matched keyword. The
        // user's live room id and live flag are filled in.
        SearchPageData<Following> page = await((scope, cont) -> DynamicUpdateRepository.fetchMedia("像素", 1, "0", true, cont));
        assertEquals(1, page.total);
        Following user = page.items.get(0);
        assertEquals(2003L, user.mid);
        assertEquals("像素小站", user.name);
        assertEquals(30003L, user.liveRoomId);
        assertTrue(user.isLive);
    }

    @Test
    public void seriesSearchKeepsToItsGroup() throws Exception {
        // media_ft limits the search to films and dramas and gives 41004 before 41001.
        // media_bangumi with the same keyword returns nothing, so the two groups do not mix.
        SearchPageData<BangumiSeason> films = await((scope, cont) -> DynamicUpdateRepository.fetchRankByType("电视", 1, "totalrank", "media_ft", true, cont));
        List<Long> ids = new ArrayList<>();
        for (BangumiSeason season : films.items) {
            ids.add(season.seasonId);
        }
        assertEquals(List.of(41004L, 41001L), ids);
        SearchPageData<BangumiSeason> anime = await((scope, cont) -> DynamicUpdateRepository.fetchRankByType("电视", 1, "totalrank", "media_bangumi", true, cont));
        assertTrue(anime.items.isEmpty());
    }

    @Test
    public void blankKeywordReachesTheCallerAsTheServiceCode() {
        // A keyword of a single space is refused by the server with -400. await rethrows it, so
        // assertThrows sees the BiliApiException itself.
        BiliApiException error = assertThrows(BiliApiException.class,
                () -> await((scope, cont) -> DynamicUpdateRepository.fetchMedia(" ", 1, "0", true, cont)));
        assertEquals(-400, error.code);
    }

    @Test
    public void suggestionsHotWordsAndTheDefaultWord() throws Exception {
        List<String> suggestions = await((scope, cont) -> DynamicUpdateRepository.suggest("像素", cont));
        assertEquals(List.of("像素画", "用像素画一只猫", "像素勇者", "像素小站"), suggestions);
        // Asked for 3, the hot list returns three words in the server's order.
        List<String> hot = await((scope, cont) -> DynamicUpdateRepository.fetchHotList(3, cont));
        assertEquals(List.of("老电视修复", "柴火灶炖土豆", "像素画入门"), hot);
        String word = await((scope, cont) -> DynamicUpdateRepository.fetchHotKeyword(cont));
        assertEquals("老电视修复记录", word);
    }

    @SuppressWarnings("unchecked")
    private static List<Segment> segments(FetchResult result) {
        return (List<Segment>) result.segments;
    }

    @Test
    public void segmentsOfAVideoPart() throws Exception {
        // Times are in milliseconds: the intro runs 0 to 8500, and the sponsor segment 120000 to
        // 150250, that is 30.25 s. Each segment also keeps its uuid and the cid of its part.
        FetchResult part1 = await((scope, cont) -> DynamicUpdateRepository.fetchSegments("BV1st4y1A7a1", 500001L, false, cont));
        assertEquals(FetchState.SUCCESS, part1.state);
        List<Segment> list = segments(part1);
        assertEquals(2, list.size());
        assertEquals(0L, list.get(0).startMs);
        assertEquals(8500L, list.get(0).endMs);
        assertEquals("intro", list.get(0).category);
        assertEquals(120000L, list.get(1).startMs);
        assertEquals(150250L, list.get(1).endMs);
        assertEquals("sponsor", list.get(1).category);
        assertEquals("skip", list.get(1).actionType);
        assertEquals("7a2b4c6d8e0f1a3b5c7d9e1f2a4b6c8d", list.get(1).uuid);
        assertEquals(Long.valueOf(500001L), list.get(1).cid);

        // true widens the read to three segments for the same part, one more than the default.
        FetchResult all = await((scope, cont) -> DynamicUpdateRepository.fetchSegments("BV1st4y1A7a1", 500001L, true, cont));
        assertEquals(3, segments(all).size());

        // A part with no segments yields state NOT_FOUND and an empty list, not an exception.
        FetchResult none = await((scope, cont) -> DynamicUpdateRepository.fetchSegments("BV1st4y1A7a2", 500003L, false, cont));
        assertEquals(FetchState.NOT_FOUND, none.state);
        assertTrue(none.segments.isEmpty());
    }

    @Test
    public void submittedSegmentsShowInALaterRead() throws Exception {
        List<SubmitSegment> marks = List.of(new SubmitSegment(10000L, 20500L, "sponsor"));
        // 305000 ms matches a2's length of 305 s. The server returns the stored segment with a new
        // uuid and the submitted times.
        SubmitResult result = await((scope, cont) -> DynamicUpdateRepository.submitSegments("BV1st4y1A7a2", 500003L, USER_ID, 305000L, marks, cont));
        assertEquals(SubmitState.SUCCESS, result.state);
        assertEquals(1, result.segments.size());
        SubmittedSegment submitted = (SubmittedSegment) result.segments.get(0);
        assertNotNull(submitted.uuid);
        assertEquals(10000L, submitted.startMs);
        assertEquals(20500L, submitted.endMs);

        // A later read of the same part finds the submission by its uuid, so the segment was
        // stored on the server and not only echoed back.
        FetchResult read = await((scope, cont) -> DynamicUpdateRepository.fetchSegments("BV1st4y1A7a2", 500003L, false, cont));
        assertEquals(FetchState.SUCCESS, read.state);
        assertEquals(submitted.uuid, segments(read).get(0).uuid);
        assertEquals(20500L, segments(read).get(0).endMs);
    }

    @Test
    public void refusedSubmissionReachesTheCallerAsAnError() throws Exception {
        List<SubmitSegment> marks = List.of(new SubmitSegment(10000L, 20000L, "sponsor"));
        // With user id "short" the server answers HTTP 400. submitSegments reports this as state
        // ERROR with the status code, the server's detail (which names userID) and no segments.
        SubmitResult result = await((scope, cont) -> DynamicUpdateRepository.submitSegments("BV1st4y1A7a2", 500003L, "short", 305000L, marks, cont));
        assertEquals(SubmitState.ERROR, result.state);
        assertEquals(400, result.httpCode);
        assertTrue(result.detail.contains("userID"));
        assertTrue(result.segments.isEmpty());
    }
}
