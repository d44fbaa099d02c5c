/*
 * Exercises DanmakuRepository, FeedRepository, HeartbeatApi and HistoryApi against a StubServer
 * built with port 0 for each test, with AppSession's API base URL pointed at it. Kotlin suspend
 * functions are called from Java by passing the Continuation that runBlocking supplies, so each
 * call blocks until it ends and its failures surface as Java exceptions. Most tests log in through
 * the QR endpoints first, act, and then check the effect twice: through a later API read and
 * directly in the server's Catalog through InteractionArea. Service errors arrive as
 * BiliApiException, whose code is compared.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import api.HeartbeatApi;
import api.HistoryApi;
import api.feed.parse.FeedRepository;
import app.feed.card.DanmakuItem;
import app.feed.card.LiveCard;
import app.feed.card.VideoCard;
import app.feed.card.VideoCardInfo;
import app.keys.AppSession;
import app.video.VideoDetail;
import app.video.VideoDetailRequest;
import app.video.VideoDetailStat;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Catalog;
import stubs.server.Json;
import stubs.server.StubServer;
import stubs.server.areas.DanmakuArea;
import stubs.server.areas.InteractionArea;

/** DanmakuRepository's calls against the stand-in server on 127.0.0.1 and its data files. */
@RunWith(RobolectricTestRunner.class)
public class DanmakuRepositoryTest {
    /** The catalogue's logged-in user. */
    private static final long ACCOUNT_MID = 1001L;

    private StubServer server;

    /** A suspend call of the repository, run to its end. */
    private interface SuspendCall {
        /**
         * When called from Java, a suspend method takes its Continuation as the last parameter;
         * each lambda forwards the one runBlocking gives its block.
         */
        Object call(kotlin.coroutines.Continuation<? super Object> continuation);
    }

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0).start();
        // The base URL has to be set before any apiClient call, or requests would not reach this
        // server.
        AppSession.prefs.setApiBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Object run(SuspendCall call) throws Exception {
        // runBlocking on EmptyCoroutineContext runs the block on the calling thread and returns
        // its result or rethrows its exception.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.call(continuation));
    }

    /** Logs in as the catalogue's account through the QR flow, confirmed by the test's own call. */
    private static void logIn() throws Exception {
        JSONObject generated = AppSession.apiClient.getApi("/x/passport-login/web/qrcode/generate", null);
        String key = generated.getJSONObject("data").getString("qrcode_key");
        AppSession.apiClient.postApi("/stub/confirm-qr", Collections.singletonMap("qrcode_key", key));
        AppSession.apiClient.getApi("/x/passport-login/web/qrcode/poll", Collections.singletonMap("qrcode_key", key));
        // The key from generate is confirmed through the stub endpoint and then polled. isLoggedIn
        // after the poll shows that the client now holds a session.
        assertTrue(AppSession.apiClient.isLoggedIn());
    }

    /**
     * Only a BiliApiException is caught and returned; any other exception propagates, and a normal
     * return fails the test. The final return is never reached, because fail throws.
     */
    private static BiliApiException apiError(SuspendCall call) throws Exception {
        try {
            run(call);
        } catch (BiliApiException e) {
            return e;
        }
        fail("expected a service error");
        return null;
    }

    /** The video's counts as a later detail read (FeedRepository.fetchVideoDetail) shows them. */
    private static VideoDetailStat detailStat(String bvid) throws Exception {
        // The detail is re-read from the server each time, so the counts reflect every action
        // taken earlier in the test.
        VideoDetail detail = (VideoDetail) run(c -> new FeedRepository().fetchVideoDetail(new VideoDetailRequest(bvid, null, 2), c));
        return detail.stat;
    }

    @Test
    public void likeIsShownByLaterReads() throws Exception {
        logIn();
        Catalog catalog = server.catalog();
        // The baseline of 4100 likes is read before any like, so the later 4101 and 4100 show a
        // change of exactly one each way.
        assertEquals(Long.valueOf(4100L), detailStat("BV1st4y1A7a2").like);

        run(c -> DanmakuRepository.INSTANCE.likeVideo("BV1st4y1A7a2", 100002L, true, c));

        assertEquals(Long.valueOf(4101L), detailStat("BV1st4y1A7a2").like);
        assertTrue(InteractionArea.isLiked(catalog, ACCOUNT_MID, 100002L));
        // The server remembers the like: liking again is the "already liked" code LikeToggleTask reads.
        assertEquals(65006, apiError(c -> DanmakuRepository.INSTANCE.likeVideo("BV1st4y1A7a2", 100002L, true, c)).code);

        // Passing false undoes the like: the count returns to 4100 and the catalogue no longer
        // marks the aid as liked by the account.
        run(c -> DanmakuRepository.INSTANCE.likeVideo("BV1st4y1A7a2", 100002L, false, c));
        assertEquals(Long.valueOf(4100L), detailStat("BV1st4y1A7a2").like);
        assertFalse(InteractionArea.isLiked(catalog, ACCOUNT_MID, 100002L));
    }

    @Test
    public void likeWithoutLoginReachesTheCallerAsNotLoggedIn() throws Exception {
        BiliApiException error = apiError(c -> DanmakuRepository.INSTANCE.likeVideo("BV1st4y1A7a2", 100002L, true, c));
        assertEquals(-101, error.code);
        // The message text is passed through from the server unchanged in apiMessage.
        assertEquals("账号未登录", error.apiMessage);
    }

    @Test
    public void coinsStopAtTheLimit() throws Exception {
        logIn();
        run(c -> DanmakuRepository.INSTANCE.donateCoin("BV1st4y1A7a1", 100001L, 1, false, c));
        run(c -> DanmakuRepository.INSTANCE.donateCoin("BV1st4y1A7a1", 100001L, 1, false, c));
        // Two single-coin donations give a count of 3102, and the catalogue records 2 coins from
        // this account for aid 100001.
        assertEquals(Long.valueOf(3102L), detailStat("BV1st4y1A7a1").coin);
        assertEquals(2, InteractionArea.coinsGiven(server.catalog(), ACCOUNT_MID, 100001L));

        // The third coin is code 34005, which CoinDonateCoroutine shows as "已达到投币上限".
        assertEquals(34005, apiError(c -> DanmakuRepository.INSTANCE.donateCoin("BV1st4y1A7a1", 100001L, 1, false, c)).code);
        // The refused third coin leaves the count at 3102.
        assertEquals(Long.valueOf(3102L), detailStat("BV1st4y1A7a1").coin);
    }

    @Test
    public void favouriteFoldersTakeTheVideo() throws Exception {
        logIn();
        // The aid is added to folder 8002, with an empty removal list.
        run(c -> DanmakuRepository.INSTANCE.requestFavoriteList(100001L, Collections.singletonList(8002L), Collections.emptyList(), c));

        Map<String, Object> folder = server.catalog().find("feed_fav_folders", "id", 8002L);
        List<Map<String, Object>> items = Json.objects(folder.get("items"));
        assertEquals(1, items.size());
        // The folder's items hold exactly one entry, and it carries the video's aid.
        assertEquals(100001L, Json.lng(items.get(0), "aid", 0L));
        assertTrue(InteractionArea.isFavoured(server.catalog(), ACCOUNT_MID, 100001L));
        assertEquals(Long.valueOf(5201L), detailStat("BV1st4y1A7a1").favorite);

        // With the lists swapped, the same call removes the video from 8002, and the favourite
        // count falls back from 5201 to 5200.
        run(c -> DanmakuRepository.INSTANCE.requestFavoriteList(100001L, Collections.emptyList(), Collections.singletonList(8002L), c));
        assertFalse(InteractionArea.isFavoured(server.catalog(), ACCOUNT_MID, 100001L));
        assertEquals(Long.valueOf(5200L), detailStat("BV1st4y1A7a1").favorite);
    }

    @Test
    public void watchLaterPutsTheVideoFirst() throws Exception {
        logIn();
        // Before the call, the account's watch-later list holds only 100004.
        assertEquals(Collections.singletonList(100004L), InteractionArea.watchLater(server.catalog()).get(ACCOUNT_MID));

        run(c -> DanmakuRepository.INSTANCE.load("BV1st4y1A7a3", null, c));

        // load puts aid 100003 ahead of the existing 100004, not after it.
        assertEquals(Arrays.asList(100003L, 100004L), InteractionArea.watchLater(server.catalog()).get(ACCOUNT_MID));
    }

    @Test
    public void notInterestedIsReported() throws Exception {
        logIn();
        VideoCardInfo card = new VideoCardInfo("BV1st4y1A7a4", 500005L, 100004L, null, null, null, "用像素画一只猫",
                "", 480, "像素小站", "", 2003L, 21000L, 2L, 1737500000L, "", false, "", "", null, null, false, "track-1");

        // Calling loadCoinCount with this card files one dislike report that carries the card's
        // aid 100004, its owner mid 2003 and reason_id 1.
        run(c -> DanmakuRepository.INSTANCE.loadCoinCount(card, c));

        List<Map<String, Object>> reports = InteractionArea.dislikes(server.catalog());
        assertEquals(1, reports.size());
        assertEquals(100004L, Json.lng(reports.get(0), "aid", 0L));
        assertEquals(2003L, Json.lng(reports.get(0), "owner_mid", 0L));
        assertEquals(1L, Json.lng(reports.get(0), "reason_id", 0L));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void danmakuSegmentsComeByCidAndIndex() throws Exception {
        // Segment 1 of cid 500001 holds three items, and the middle one is checked field by field.
        List<DanmakuItem> first = (List<DanmakuItem>) run(c -> DanmakuRepository.INSTANCE.fetchSegment(500001L, 1, c));
        assertEquals(3, first.size());
        DanmakuItem item = first.get(1);
        assertEquals(800002L, item.id);
        assertEquals(95000, item.time);
        assertEquals(1, item.mode);
        assertEquals(25, item.fontSize);
        assertEquals(16776960, item.color);
        // The expected hash comes from DanmakuArea.midHash(2002) instead of a literal, so it
        // follows the server's own hashing.
        assertEquals(DanmakuArea.midHash(2002L), item.midHash);
        assertEquals("小心高压", item.text);
        assertEquals("亮了！", first.get(2).text);
        assertEquals(5, first.get(2).mode);

        List<DanmakuItem> later = (List<DanmakuItem>) run(c -> DanmakuRepository.INSTANCE.fetchSegment(500001L, 2, c));
        // A segment past the last one is an empty list, not an error.
        assertTrue(later.isEmpty());
    }

    @Test
    public void unknownPartFailsTheSegmentFetch() throws Exception {
        try {
            run(c -> DanmakuRepository.INSTANCE.fetchSegment(999999L, 1, c));
            fail("expected a failure");
        } catch (java.io.IOException e) {
            // An unknown cid fails as an IOException whose message starts with the HTTP status
            // 404, not as a BiliApiException with a service code.
            assertTrue(e.getMessage(), e.getMessage().startsWith("HTTP 404"));
        }
    }

    private static HistoryPage history(PageCursor cursor, int pageSize) throws Exception {
        // A null cursor asks for the first page, and the returned cursor is passed back unchanged
        // to get the next one.
        return (HistoryPage) run(c -> DanmakuRepository.INSTANCE.fetchHistory(cursor, pageSize, c));
    }

    private static VideoCardInfo videoAt(HistoryPage page, int index) {
        return ((VideoCard) page.items.get(index)).card;
    }

    @Test
    public void historyPagesFollowTheCursor() throws Exception {
        logIn();
        HistoryPage first = history(null, 2);
        // Pages mix item kinds: a VideoCard for the episode is followed by a LiveCard for a live
        // room.
        assertEquals(2, first.items.size());
        VideoCardInfo episode = videoAt(first, 0);
        assertEquals("pgc", episode.business);
        assertEquals(Long.valueOf(61002L), episode.epId);
        assertEquals(Long.valueOf(41001L), episode.seasonId);
        assertEquals(Long.valueOf(300L), episode.progressSec);
        // Only the suffix is checked, and the start of the text is not asserted.
        assertTrue(episode.pubDateText, episode.pubDateText.endsWith(" · 纪录片 · 第2集 彩色的年代"));
        assertEquals(30001L, ((LiveCard) first.items.get(1)).card.roomId);

        HistoryPage second = history(first.cursor, 2);
        assertEquals("BV1st4y1A7a1", videoAt(second, 0).bvid);
        assertEquals(Long.valueOf(120L), videoAt(second, 0).progressSec);
        // Watched to the end: no resume point.
        assertTrue(videoAt(second, 1).progressFinished);
        assertEquals(null, videoAt(second, 1).progressSec);

        // Four entries fill two pages of 2. The third request returns no items and a null cursor,
        // which ends the paging.
        HistoryPage end = history(second.cursor, 2);
        assertTrue(end.items.isEmpty());
        assertEquals(null, end.cursor);
    }

    @Test
    public void aHeartbeatShowsInTheNextHistoryRead() throws Exception {
        logIn();
        run(c -> HeartbeatApi.INSTANCE.heartbeat(100004L, "BV1st4y1A7a4", 500006L, null, null, 42L, 3, 0, c));
        // The heartbeat's aid, cid and 42-second progress show up in the newest history entry, and
        // the entry is not marked finished.
        VideoCardInfo newest = videoAt(history(null, 20), 0);
        assertEquals("BV1st4y1A7a4", newest.bvid);
        assertEquals(Long.valueOf(500006L), newest.cid);
        assertEquals(Long.valueOf(42L), newest.progressSec);
        assertFalse(newest.progressFinished);

        // A history report of another episode replaces the series' entry and comes first.
        run(c -> HistoryApi.INSTANCE.report(200001L, 510001L, 60L, "android", c));
        HistoryPage page = history(null, 20);
        VideoCardInfo episode = videoAt(page, 0);
        assertEquals(Long.valueOf(61001L), episode.epId);
        assertEquals(Long.valueOf(60L), episode.progressSec);
        assertEquals("BV1st4y1A7a4", videoAt(page, 1).bvid);
        // Exactly one entry may carry season 41001, which shows that the report replaced the
        // series' earlier entry instead of adding one.
        int entries = 0;
        for (Object item : page.items) {
            if (item instanceof VideoCard && Long.valueOf(41001L).equals(((VideoCard) item).card.seasonId)) {
                entries++;
            }
        }
        assertEquals(1, entries);
    }

    @Test
    public void historyWithoutLoginReachesTheCallerAsNotLoggedIn() throws Exception {
        // Both history reading and history reporting need a login and fail with -101, while the
        // heartbeat below is still answered.
        assertEquals(-101, apiError(c -> DanmakuRepository.INSTANCE.fetchHistory(null, 20, c)).code);
        assertEquals(-101, apiError(c -> HistoryApi.INSTANCE.report(100001L, 500001L, 10L, "android", c)).code);
        // A heartbeat without a login is answered and leaves no history.
        run(c -> HeartbeatApi.INSTANCE.heartbeat(100001L, "BV1st4y1A7a1", 500001L, null, null, 10L, 3, 0, c));
    }
}
