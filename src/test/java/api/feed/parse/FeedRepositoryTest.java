/*
 * Integration tests of FeedRepository. Before each test a StubServer starts and AppSession's API
 * base URL is pointed at it; the test drives one suspend repository call to completion through
 * runBlocking, and the server stops afterwards. Two tests call ImageIndexParser and
 * PagedResultParser directly on hand-built JSON to pin down defaults and paging rules. One test
 * logs in through the QR endpoints partway through to see login-only subtitles appear.
 */
package api.feed.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.feed.card.VideoCardInfo;
import app.player.SubtitleItem;
import app.keys.AppSession;
import app.video.ArchiveRelatedPage;
import app.video.ArchiveRelatedRequest;
import app.video.PlaybackSessionRequest;
import app.video.SubtitleListResult;
import app.video.UgcSeasonKind;
import app.video.VideoCardPage;
import app.video.VideoCollectionSection;
import app.video.VideoCollectionSectionsPage;
import app.video.VideoCollectionSectionsRequest;
import app.video.VideoListRequest;
import app.video.VideoCardPage;
import model.ArchiveListRequest;
import model.ImageIndexPage;
import model.ImageIndexRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** FeedRepository's calls against the stand-in server on 127.0.0.1 and its data files. */
@RunWith(RobolectricTestRunner.class)
public class FeedRepositoryTest {
    /**
     * JUnit builds a new test instance for each method, so every test gets its own repository.
     */
    private final FeedRepository repository = new FeedRepository();

    private StubServer server;

    /** A suspend call of the repository, run to its end. */
    private interface SuspendCall {
        /**
         * Java form of a suspend function: the call receives runBlocking's continuation and
         * returns its result, or the suspension marker when it has to wait.
         */
        Object call(kotlin.coroutines.Continuation<? super Object> continuation);
    }

    @Before
    public void startServer() throws Exception {
        // Each test gets a freshly started server with the API base URL pointed at it, and the
        // @After method stops that server even when the test fails.
        server = new StubServer(0).start();
        AppSession.prefs.setApiBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Object run(SuspendCall call) throws Exception {
        // runBlocking blocks the test thread until the call finishes, returns its value and
        // rethrows its failure, so a failed request fails the test.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.call(continuation));
    }

    private static List<String> bvids(List<?> cards) {
        List<String> result = new ArrayList<>();
        for (Object card : cards) {
            // The cast makes any item that is not a VideoCardInfo fail the test with
            // ClassCastException.
            result.add(((VideoCardInfo) card).bvid);
        }
        return result;
    }

    @Test
    public void popularPageTwoFollowsPageOne() throws Exception {
        VideoCardPage first = (VideoCardPage) run(c -> repository.loadVideoPage(new VideoListRequest(1, 2), c));
        assertEquals(Arrays.asList("BV1st4y1A7a3", "BV1st4y1A7a1"), bvids(first.items));
        assertTrue(first.hasMore);
        VideoCardInfo top = (VideoCardInfo) first.items.get(0);
        assertEquals("山间厨房", top.ownerName);
        assertEquals(Long.valueOf(342000L), top.view);

        // Page 2 of the same list must hold the other two cards, so the two pages together give
        // four cards and the feed ends there.
        VideoCardPage second = (VideoCardPage) run(c -> repository.loadVideoPage(new VideoListRequest(2, 2), c));
        assertEquals(Arrays.asList("BV1st4y1A7a2", "BV1st4y1A7a4"), bvids(second.items));
        // Catches a page request that ignores the page number and returns page 1 again.
        assertNotEquals(bvids(first.items), bvids(second.items));
        assertEquals(2, second.page);
        assertFalse(second.hasMore);
    }

    @Test
    public void anUploadersCollectionsListSeasonsBeforeSeries() throws Exception {
        VideoCollectionSectionsPage page = (VideoCollectionSectionsPage) run(
                c -> repository.fetchVideoCollectionSections(new VideoCollectionSectionsRequest(2001L, 1, 20), c));
        // Section order is checked: the season must come before the series, so reordering the
        // sections breaks this test.
        assertEquals(2, page.sections.size());
        VideoCollectionSection season = (VideoCollectionSection) page.sections.get(0);
        assertEquals(UgcSeasonKind.SEASON, season.kind);
        assertEquals(7001L, season.id);
        assertEquals("老电视修复全记录", season.title);
        assertEquals(Arrays.asList("BV1st4y1A7a1", "BV1st4y1A7a2"), bvids(season.items));
        VideoCollectionSection series = (VideoCollectionSection) page.sections.get(1);
        assertEquals(UgcSeasonKind.SERIES, series.kind);
        assertEquals(7101L, series.id);
    }

    @Test
    public void relatedVideosOfAnAid() throws Exception {
        ArchiveRelatedPage page = (ArchiveRelatedPage) run(
                c -> repository.fetchArchiveRelated(new ArchiveRelatedRequest(100003L, null), c));
        // The cards are compared in order, so reordering or dropping any related card fails the
        // test.
        assertEquals(Arrays.asList("BV1st4y1A7a4", "BV1st4y1A7a2", "BV1st4y1A7a1"), bvids(page.items));
    }

    @Test
    public void playerInfoListsSubtitlesWhoseBodiesLoad() throws Exception {
        PlaybackSessionRequest request = new PlaybackSessionRequest("BV1st4y1A7a1", 500001L);
        SubtitleListResult info = (SubtitleListResult) run(c -> repository.getPlayerInfo(request, c));
        // The answer carries back a request equal to the one sent, which ties the answer to that
        // part.
        assertEquals(request, info.request);
        assertFalse(info.needLogin);
        assertEquals(2, info.subtitles.size());
        SubtitleItem chinese = info.subtitles.get(0);
        assertEquals("zh-Hans", chinese.language);
        assertEquals("中文（简体）", chinese.languageDoc);
        assertEquals("en", info.subtitles.get(1).language);
        // The aid is not in the request; it reaches extras from the player answer.
        assertEquals(100001L, info.extras.getLong("aid"));

        // Loads the listed subtitle URL through the shared API client, which shows that the URL
        // returned by the repository resolves to a cue list.
        JSONArray body = AppSession.apiClient.getJson(chinese.url, null).getJSONArray("body");
        assertEquals(3, body.length());
        JSONObject second = body.getJSONObject(1);
        // A delta of 0.0 demands exact equality, which works here because 3.5 and 6.0 are exact in
        // binary floating point.
        assertEquals(3.5, second.getDouble("from"), 0.0);
        assertEquals(6.0, second.getDouble("to"), 0.0);
        assertEquals("先拆开后盖看看里面", second.getString("content"));
    }

    @Test
    public void loginOnlySubtitlesAreHeldBackWithoutALogin() throws Exception {
        PlaybackSessionRequest request = new PlaybackSessionRequest("BV1st4y1A7a3", 500004L);
        // While logged out, the login-only track is withheld and needLogin is set; the call does
        // not raise an error.
        SubtitleListResult loggedOut = (SubtitleListResult) run(c -> repository.getPlayerInfo(request, c));
        assertTrue(loggedOut.subtitles.isEmpty());
        assertTrue(loggedOut.needLogin);

        // The QR calls run in order: generate hands out a key, confirm is posted with that key,
        // and poll uses the same key last.
        String key = AppSession.apiClient.getApi("/x/passport-login/web/qrcode/generate", null)
                .getJSONObject("data").getString("qrcode_key");
        AppSession.apiClient.postApi("/stub/confirm-qr", Collections.singletonMap("qrcode_key", key));
        AppSession.apiClient.getApi("/x/passport-login/web/qrcode/poll", Collections.singletonMap("qrcode_key", key));
        // This is the same request as before; only the login state changed, so needLogin is now
        // clear and the ai-zh track appears.
        SubtitleListResult loggedIn = (SubtitleListResult) run(c -> repository.getPlayerInfo(request, c));
        assertFalse(loggedIn.needLogin);
        assertEquals(1, loggedIn.subtitles.size());
        assertEquals("ai-zh", loggedIn.subtitles.get(0).language);
    }

    @Test
    public void seekBarPreviewSheetsOfAPartWithTheTimeOfEachFrame() throws Exception {
        ImageIndexRequest request = new ImageIndexRequest("BV1st4y1A7a1", 500001L);
        ImageIndexPage page = (ImageIndexPage) run(c -> repository.fetchImageIndex(request, c));
        assertEquals(request, page.request);
        assertEquals(2, page.images.size());
        // Only the end of the path is checked, since the start of the URL carries the server
        // address.
        assertTrue(((String) page.images.get(1)).endsWith("/stub/img/videoshot_500001_1.jpg"));
        assertEquals(10, page.xLen);
        assertEquals(160, page.xSize);
        assertEquals(90, page.ySize);
        // A frame every 4 seconds through the 412 seconds of the part.
        assertEquals(104, page.indexes.size());
        // 104 entries at a 4-second step end at 103 × 4 = 412 seconds, the value at the last
        // index.
        assertEquals(Integer.valueOf(412), page.indexes.get(103));
        // The stand-in sends an empty pvdata, which is no pvdata.
        assertNull(page.pvdata);
    }

    @Test
    public void aPreviewAnswerWithoutGridOrIndexTakesTheDefaultsAndDropsBlankSheets() throws Exception {
        JSONObject data = new JSONObject()
                .put("image", new JSONArray().put(" //i/a.jpg ").put("  ").put("").put("//i/b.jpg"))
                .put("pvdata", "//i/pv.bin");
        ImageIndexRequest request = new ImageIndexRequest("BV1", 1L);
        // The parser is built straight from the JSON and the request and run at once, so no server
        // is involved.
        ImageIndexPage page = (ImageIndexPage) new ImageIndexParser(repository, data, request, null)
                .p(kotlin.Unit.INSTANCE);
        // Of the four sheet entries, the padded ones are trimmed and the blank and empty ones are
        // dropped, which leaves two.
        assertEquals(Arrays.asList("//i/a.jpg", "//i/b.jpg"), page.images);
        // A missing index array gives null, not an empty list.
        assertNull(page.indexes);
        assertEquals("//i/pv.bin", page.pvdata);
        // With no grid fields, the grid defaults to 10 by 10 and the frame size to 0 by 0.
        assertEquals(10, page.xLen);
        assertEquals(10, page.yLen);
        assertEquals(0, page.xSize);
        assertEquals(0, page.ySize);
    }

    @Test
    public void aSeriesOfAnUploaderComesAPageAtATime() throws Exception {
        // 7101 is the series id the collections test listed for uploader 2001.
        ArchiveListRequest request = new ArchiveListRequest(2001L, 7101L, 1, 20, "desc", true);
        VideoCardPage page = (VideoCardPage) run(c -> repository.fetchArchiveList(request, c));
        assertEquals(Collections.singletonList("BV1st4y1A7a2"), bvids(page.items));
        assertEquals(1, page.page);
        // This single card covers the total of 1, so hasMore is false.
        assertEquals(1, page.total);
        assertFalse(page.hasMore);
    }

    @Test
    public void aSeriesPageHasMoreByTheTotalOrElseWhenItIsFull() throws Exception {
        // Page 3 is requested, so a page number taken from the request shows up as 3.
        ArchiveListRequest request = new ArchiveListRequest(2001L, 7101L, 3, 20, "desc", true);
        JSONArray two = new JSONArray().put(new JSONObject().put("bvid", "BVa")).put(new JSONObject().put("bvid", "BVb"));
        // Without a total a full page promises more; a missing page number is the requested one.
        VideoCardPage full = archivePage(new JSONObject().put("page", new JSONObject().put("size", 2)).put("archives", two), request);
        assertEquals(3, full.page);
        // A missing total reads as 0, which leaves hasMore to the page size.
        assertEquals(0, full.total);
        assertTrue(full.hasMore);
        // A short page is the last; a page number below 1 is 1 and a negative total is none.
        VideoCardPage shortPage = archivePage(new JSONObject()
                .put("page", new JSONObject().put("num", 0).put("size", 2).put("total", -1))
                .put("archives", new JSONArray().put(new JSONObject().put("bvid", "BVc"))), request);
        assertEquals(1, shortPage.page);
        assertEquals(0, shortPage.total);
        // One card falls short of size 2, so this page is the last.
        assertFalse(shortPage.hasMore);
        // With a total, the pages read so far decide.
        VideoCardPage atTotal = archivePage(new JSONObject()
                .put("page", new JSONObject().put("num", 2).put("size", 2).put("total", 4)).put("archives", two), request);
        // Page 2 of size 2 covers 2 × 2 = 4 cards and reaches the total of 4, so nothing is left
        // even though the page is full.
        assertFalse(atTotal.hasMore);
    }

    private VideoCardPage archivePage(JSONObject data, ArchiveListRequest request) {
        return (VideoCardPage) new PagedResultParser(repository, data, request, null).p(kotlin.Unit.INSTANCE);
    }
}
