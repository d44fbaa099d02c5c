/*
 * Runs PlayInfoCoroutine for series episodes over gRPC against three local servers. A StubServer
 * holds the data, a PlayUrlGrpcServer answers from it, and a StubFront built on both supplies the
 * base URL the app is pointed at. Each test asks for one episode with DASH or progressive flags.
 * It then checks how the reply becomes a PlayStreamSet of tracks, offered qualities and segments,
 * or a BiliApiException carrying the service's code.
 */
package app.playurl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.feed.BiliApiException;
import app.feed.PlaySource;
import app.keys.AppSession;
import app.video.AudioKind;
import app.video.AudioTrack;
import app.video.Platform;
import app.video.PlayStreamSet;
import app.video.SegmentStream;
import app.video.VideoKind;
import app.video.VideoPlayRequest;
import app.video.VideoSupportFormat;
import app.video.VideoTrack;

import bilibili.pgc.gateway.player.v2.CodeType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.PlayUrlGrpcServer;
import stubs.server.StubFront;
import stubs.server.StubServer;
import stubs.server.StubServerRule;

/**
 * The app play URLs of series episodes over gRPC (PlayInfoCoroutine through PlayUrlRepository's
 * grpcClient) against the stand-in gRPC service, which answers from the stub's data files.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayUrlRepositoryGrpcTest {
    /**
     * Passed as the request's fnval. The DASH value yields separate video and audio tracks, while
     * the progressive value yields one segment and an empty track list.
     */
    private static final int FNVAL_DASH = 4048;
    private static final int FNVAL_PROGRESSIVE = 1;

    private StubServer stub;
    private PlayUrlGrpcServer grpc;
    private StubFront front;
    private final PlayUrlRepository repository = new PlayUrlRepository();

    @Before
    public void startServers() throws Exception {
        // Port 0 lets each server take a free port. The front is started last because it is given
        // the other two.
        stub = new StubServer(0).start();
        grpc = new PlayUrlGrpcServer(stub).start();
        // The gRPC channel goes to the host and port of the apiBaseUrl setting, as the JSON calls do.
        front = new StubFront(0, stub, grpc).start();
        // Set in every test because each run gets new ports.
        AppSession.prefs.setApiBaseUrl(front.baseUrl());
    }

    @After
    public void stopServers() throws Exception {
        // Stopped in the reverse order of starting.
        front.stop();
        grpc.stop();
        stub.stop();
    }

    private PlayStreamSet episode(long epId, Long cid, int fnval) throws Exception {
        // Only the kind, cid, epId and fnval matter here. await runs the suspend call to its end,
        // so a BiliApiException reaches the caller as thrown.
        VideoPlayRequest request = new VideoPlayRequest(VideoKind.PGC, null, null, cid, epId, 80, fnval, false, null);
        return StubServerRule.await((scope, continuation) ->
                PlayInfoCoroutineKt.PlayInfoCoroutine(epId, request, repository, CodeType.CODE264, continuation));
    }

    @Test
    public void dashEpisodeComesBackAsAppTracks() throws Exception {
        PlayStreamSet set = episode(61001L, 510001L, FNVAL_DASH);
        assertEquals(PlaySource.APP, set.getSource());
        assertEquals(Long.valueOf(1500L * 1000L), set.getDurationSec());
        // The qualities a logged-out user may stream (480P, 360P) as AVC tracks.
        List<Integer> qualities = new ArrayList<>();
        // Every track must be AVC, codec id 7, because the call asked for CodeType.CODE264. Each
        // track carries a primary URL and one backup, pointing at the stub media file for this cid
        // and its own quality.
        for (Object item : set.getDash().videos) {
            VideoTrack track = (VideoTrack) item;
            qualities.add(track.qn);
            assertEquals(7, track.codecid);
            assertEquals("avc1", track.info.codecs);
            assertEquals(Platform.APP, track.mediaRequestProfile);
            assertEquals(2, track.urls.size());
            assertTrue(((String) track.urls.get(0)).startsWith(stub.baseUrl() + "/stub/media/clip.mp4?cid=510001&qn=" + track.qn));
        }
        // Logged out, only qualities 32 and 16 come back, one track each, highest first.
        assertEquals(Arrays.asList(32, 16), qualities);
        assertEquals(Long.valueOf(600000L), ((VideoTrack) set.getDash().videos.get(0)).info.bandwidth);
        List<Integer> audioIds = new ArrayList<>();
        for (Object item : set.getDash().audios) {
            AudioTrack track = (AudioTrack) item;
            audioIds.add(track.id);
            assertEquals(AudioKind.NORMAL, track.kind);
        }
        assertEquals(Arrays.asList(30280, 30216), audioIds);
        assertTrue(set.getSegments().isEmpty());
        // Every quality of the data file is on offer, highest first, with its new_description.
        List<Integer> offered = new ArrayList<>();
        for (VideoSupportFormat format : set.getQuality()) {
            offered.add(format.quality);
        }
        // The offered list comes from the data file rather than the tracks, so it includes
        // qualities that have no track.
        assertEquals(Arrays.asList(116, 80, 64, 32, 16), offered);
        assertEquals("480P 标清", set.getQuality().get(3).label);
        assertNull(set.getWatchedSec());
    }

    @Test
    public void progressiveEpisodeComesBackAsOnePiece() throws Exception {
        // No cid is passed: the episode id alone finds the episode, and its cid 510002 then shows
        // up in the URL.
        PlayStreamSet set = episode(61002L, null, FNVAL_PROGRESSIVE);
        assertTrue(set.getDash().videos.isEmpty());
        assertEquals(1, set.getSegments().size());
        SegmentStream piece = set.getSegments().get(0);
        assertEquals(Platform.APP, piece.getPlatform());
        assertEquals(Long.valueOf(1480L * 1000L), piece.getSizeBytes());
        assertTrue(piece.getUrls().get(0).contains("cid=510002&qn=32"));
    }

    @Test
    public void unknownEpisodeReachesTheCallerAsApiError() throws Exception {
        try {
            // Episode 99999 is not in the data, and the service's -404 must surface as an
            // exception, not as an empty set.
            episode(99999L, null, FNVAL_DASH);
            fail("expected BiliApiException");
        } catch (BiliApiException e) {
            assertEquals(-404, e.code);
        }
    }
}
