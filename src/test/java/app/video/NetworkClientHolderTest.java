/*
 * Fetches a video's online status through NetworkClientHolder.client, which picks the
 * VideoRepository for PlayCapability.VIDEO_ONLINE_STATUS. A StubServer started for each test
 * serves as the API base. online builds a VideoOnlineStatusRequest from a bvid and a cid and runs
 * the suspending fetch with runBlocking. The tests check the parsed counts and flags, and that a
 * cid not belonging to the bvid gives the service's -400 error.
 */
package app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.feed.BiliApiException;
import app.feed.PlayCapability;
import app.keys.AppSession;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The video data client: a capability goes to the first repository serving it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkClientHolderTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0).start();
        AppSession.prefs.setApiBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static VideoOnlineStatus online(String bvid, long cid) throws Exception {
        // The repository is chosen outside runBlocking, so the capability lookup itself is not
        // suspended.
        VideoRepository repository = NetworkClientHolder.client.forCapability(PlayCapability.VIDEO_ONLINE_STATUS);
        return (VideoOnlineStatus) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.fetch(new VideoOnlineStatusRequest(bvid, cid), continuation));
    }

    @Test
    public void onlineStatusComesFromTheWebRepository() throws Exception {
        VideoOnlineStatus status = online("BV1st4y1A7a2", 500003L);
        // Counts arrive as text. For this video only the count is enabled, not the total.
        assertEquals("12", status.totalText);
        assertEquals("5", status.countText);
        assertFalse(status.totalEnabled);
        assertTrue(status.countEnabled);
    }

    @Test
    public void aPartOfAnotherVideoIsRefused() throws Exception {
        try {
            // 500001 is a part of a different video, so the server refuses the pair.
            online("BV1st4y1A7a2", 500001L);
            fail();
        } catch (BiliApiException e) {
            assertEquals(-400, e.code);
        }
    }
}
