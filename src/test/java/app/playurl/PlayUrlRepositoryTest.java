/*
 * Drives PlayUrlRepository's web play-URL calls against a StubServer started for each test.
 * Helpers run the repository's suspend functions with runBlocking, log in through the stub's QR
 * flow, and list the quality of each DASH video track. The tests compare logged-out and logged-in
 * quality caps, progressive output without the DASH flag, and the media bytes behind a URL. They
 * also cover episode lookup by id and the service's error codes.
 */
package app.playurl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.feed.BiliApiException;
import app.feed.PlaySource;
import app.keys.AppSession;
import app.video.AudioKind;
import app.video.AudioTrack;
import app.video.PlayStreamSet;
import app.video.ProgressUnit;
import app.video.SegmentStream;
import app.video.VideoKind;
import app.video.VideoPlayRequest;
import app.video.VideoSupportFormat;
import app.video.VideoTrack;
import app.video.WatchProgress;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** PlayUrlRepository's web play URLs against the stand-in server and its data files. */
@RunWith(RobolectricTestRunner.class)
public class PlayUrlRepositoryTest {
    /** The format flags the player asks with: DASH and its variants. */
    private static final int FNVAL_DASH = 4048;
    /**
     * Without the DASH bits the reply is one progressive segment and no DASH block.
     */
    private static final int FNVAL_PROGRESSIVE = 1;

    private StubServer server;
    private final PlayUrlRepository repository = new PlayUrlRepository();

    /** A suspend call of the repository, run to its end. */
    private interface SuspendCall {
        /**
         * Lets a lambda stand for a suspend function. The Continuation is the extra last parameter
         * Kotlin adds, and the return value is the result or the suspension marker.
         */
        Object call(kotlin.coroutines.Continuation<? super Object> continuation);
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 takes a free port, and the app's API base URL is pointed at it for this test.
        server = new StubServer(0).start();
        AppSession.prefs.setApiBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Object run(SuspendCall call) throws Exception {
        // runBlocking passes the continuation through and blocks until the call finishes,
        // rethrowing any exception it ends with.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.call(continuation));
    }

    private PlayStreamSet ugc(String bvid, long cid, int fnval) throws Exception {
        // Requests one part by bvid and cid, and fnval decides between DASH and progressive.
        VideoPlayRequest request = new VideoPlayRequest(VideoKind.UGC, bvid, null, cid, null, 127, fnval, false, null);
        return (PlayStreamSet) run(continuation -> repository.fetchUgcPlayUrl(request, continuation));
    }

    private static void logIn() throws Exception {
        // The login takes three steps in order. Generate returns a qrcode_key, /stub/confirm-qr is
        // given that key, and only then does the poll with the same key leave the client logged
        // in.
        JSONObject generated = AppSession.apiClient.getApi("/x/passport-login/web/qrcode/generate", null);
        String key = generated.getJSONObject("data").getString("qrcode_key");
        AppSession.apiClient.postApi("/stub/confirm-qr", Collections.singletonMap("qrcode_key", key));
        AppSession.apiClient.getApi("/x/passport-login/web/qrcode/poll", Collections.singletonMap("qrcode_key", key));
        assertTrue(AppSession.apiClient.isLoggedIn());
    }

    private static List<Integer> qualities(PlayStreamSet set) {
        List<Integer> result = new ArrayList<>();
        for (Object track : set.getDash().videos) {
            result.add(((VideoTrack) track).qn);
        }
        return result;
    }

    @Test
    public void loggedOutDashTracksStopAt480pAndListEveryQualityHighestFirst() throws Exception {
        PlayStreamSet set = ugc("BV1st4y1A7a1", 500001L, FNVAL_DASH);
        assertEquals(PlaySource.WEB, set.getSource());
        assertEquals(Long.valueOf(412L), set.getDurationSec());
        assertEquals(Long.valueOf(412_000L), set.getDash().durationMs);
        // Logged out, qualities stop at 32, and each quality comes twice: one track with codec id
        // 7 and one with codec id 12.
        assertEquals(Arrays.asList(32, 32, 16, 16), qualities(set));
        VideoTrack first = (VideoTrack) set.getDash().videos.get(0);
        assertEquals(7, first.codecid);
        assertEquals("avc1.640032", first.info.codecs);
        assertEquals(Integer.valueOf(852), first.info.width);
        assertEquals(2, first.urls.size());
        // The URL is the stub media path with this cid and quality; the second entry is a backup.
        assertTrue(((String) first.urls.get(0)).startsWith(server.baseUrl() + "/stub/media/clip.mp4?cid=500001&qn=32"));
        assertEquals(12, ((VideoTrack) set.getDash().videos.get(1)).codecid);
        List<?> audios = set.getDash().audios;
        assertEquals(2, audios.size());
        assertEquals(30280, ((AudioTrack) audios.get(0)).id);
        assertEquals(AudioKind.NORMAL, ((AudioTrack) audios.get(0)).kind);
        assertTrue(set.getSegments().isEmpty());
        List<VideoSupportFormat> formats = set.getQuality();
        // Five qualities are offered although tracks stop at 32, because the list shows what
        // exists, highest first.
        assertEquals(5, formats.size());
        assertEquals(new VideoSupportFormat(116, "1080P 60帧"), formats.get(0));
        assertEquals(new VideoSupportFormat(16, "360P 流畅"), formats.get(4));
        assertNull(set.getWatchedSec());
    }

    @Test
    public void loggedInTracksReach1080pAndTheSavedProgressOfThePartComesBack() throws Exception {
        logIn();
        PlayStreamSet set = ugc("BV1st4y1A7a1", 500001L, FNVAL_DASH);
        // Logged in, qualities reach 80, still two tracks per quality.
        assertEquals(Arrays.asList(80, 80, 64, 64, 32, 32, 16, 16), qualities(set));
        // Part 500001 has 120 s of saved progress, returned in milliseconds. Part 500002 has none,
        // so progress is kept per part.
        assertEquals(new WatchProgress(120_000L, ProgressUnit.MILLISECONDS), set.getWatchedSec());
        assertNull(ugc("BV1st4y1A7a1", 500002L, FNVAL_DASH).getWatchedSec());
    }

    @Test
    public void withoutTheDashFlagOneProgressivePieceComesAtTheBestAllowedQuality() throws Exception {
        PlayStreamSet set = ugc("BV1st4y1A7a2", 500003L, FNVAL_PROGRESSIVE);
        // getDash is null here, not an empty DASH block as on the gRPC path.
        assertNull(set.getDash());
        assertEquals(1, set.getSegments().size());
        SegmentStream piece = set.getSegments().get(0);
        String url = server.baseUrl() + "/stub/media/clip.mp4?cid=500003&qn=32";
        // Quality 32 is the best a logged-out caller gets. The backup is the primary URL with
        // &backup=1 added.
        assertEquals(Arrays.asList(url, url + "&backup=1"), piece.getUrls());
        assertEquals(Long.valueOf(305L), set.getDurationSec());
    }

    @Test
    public void theStreamUrlsServeTheSmallMediaFilePlayedToThePartsLength() throws Exception {
        PlayStreamSet set = ugc("BV1st4y1A7a1", 500002L, FNVAL_DASH);
        String url = (String) ((AudioTrack) set.getDash().audios.get(0)).urls.get(0);
        // The bytes are fetched through AppSession, so they come from the stub server's media
        // endpoint.
        byte[] bytes = AppSession.fetchBytes(url);
        assertTrue(bytes.length > 6855);
        // Bytes 4 to 7 of an MP4 file hold the ftyp box type, so this shows real media came back.
        assertArrayEquals("ftyp".getBytes(StandardCharsets.US_ASCII), Arrays.copyOfRange(bytes, 4, 8));
    }

    @Test
    public void aSeriesEpisodeIsFoundByItsEpisodeId() throws Exception {
        logIn();
        // Only the episode id is set, with no bvid or cid, and the call goes through
        // fetchPgcPlayUrl.
        VideoPlayRequest request = new VideoPlayRequest(VideoKind.PGC, null, null, null, 61002L, 80, FNVAL_DASH, false, null);
        PlayStreamSet set = (PlayStreamSet) run(continuation -> repository.fetchPgcPlayUrl(request, continuation));
        assertEquals(Long.valueOf(1480L), set.getDurationSec());
        assertEquals(Integer.valueOf(80), qualities(set).get(0));
        // Logged in, this episode's saved progress comes back as 300 s, in milliseconds.
        assertEquals(new WatchProgress(300_000L, ProgressUnit.MILLISECONDS), set.getWatchedSec());
    }

    @Test
    public void aPartOfAnotherVideoOrAnUnknownVideoIsTheServicesError() throws Exception {
        try {
            // Cid 500003 belongs to BV1st4y1A7a2, so pairing it with BV1st4y1A7a1 gives -400,
            // while an unknown bvid gives -404.
            ugc("BV1st4y1A7a1", 500003L, FNVAL_DASH);
            fail("expected a service error");
        } catch (BiliApiException e) {
            assertEquals(-400, e.code);
        }
        try {
            ugc("BV1xxxxxxxxx", 500001L, FNVAL_DASH);
            fail("expected a service error");
        } catch (BiliApiException e) {
            assertEquals(-404, e.code);
        }
        assertFalse(AppSession.apiClient.isLoggedIn());
    }
}
