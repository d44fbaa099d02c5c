/*
 * Starts a StubServer for each test and reads the expected img_key and sub_key from its catalogue,
 * then runs KeyRepository's suspend calls through runBlocking. Logged out, refreshCache fetches
 * the keys, and fetchStore and load return an equal pair. refreshTimestamp with a time an hour
 * later serves the kept pair. With a time two days later it must fetch again, which fails once the
 * server is stopped.
 */
package app.keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Json;
import stubs.server.StubServer;

/** KeyRepository against the stand-in server's navigation answer and the catalogue's sign_keys. */
@RunWith(RobolectricTestRunner.class)
public class KeyRepositoryTest {
    private StubServer server;
    private String imgKey;
    private String subKey;

    /** A suspend call of the repository, run to its end. */
    private interface SuspendCall {
        Object call(kotlin.coroutines.Continuation<? super Object> continuation);
    }

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0).start();
        AppSession.prefs.setApiBaseUrl(server.baseUrl());
        Map<String, Object> keys = Json.obj(server.catalog().data.get("sign_keys"));
        imgKey = Json.str(keys, "img_key", "");
        subKey = Json.str(keys, "sub_key", "");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Object run(SuspendCall call) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.call(continuation));
    }

    @Test
    public void loggedOutTheKeysComeFromTheNavigationAnswersImageNamesAndAreStored() throws Exception {
        // No login is set up in this test, so the keys come through the logged-out path.
        assertFalse(AppSession.apiClient.isLoggedIn());
        KeyPair fetched = (KeyPair) run(KeyRepository.INSTANCE::refreshCache);
        assertEquals(imgKey, fetched.imgKey);
        assertEquals(subKey, fetched.subKey);
        // fetchedAtEpochSec is in seconds, so currentTimeMillis is divided by 1000 to match, and
        // 60 s of slack covers the run.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - fetched.fetchedAtEpochSec) < 60);
        // This checks equality, not identity: the stored pair reads back as an equal pair.
        assertEquals(fetched, run(KeyRepository.INSTANCE::fetchStore));
        assertEquals(fetched, run(KeyRepository.INSTANCE::load));
    }

    @Test
    public void keptKeysServeWithinADayAndAreFetchedAgainAfterIt() throws Exception {
        KeyPair fetched = (KeyPair) run(KeyRepository.INSTANCE::refreshCache);
        // With the server stopped, any fetch fails with an IOException, so a returned pair proves
        // it came from what was kept.
        server.stop();
        long now = System.currentTimeMillis() / 1000;
        // now + 3600 is one hour after fetching, within a day, so the same object comes back
        // without a request.
        assertSame(fetched, run(continuation -> KeyRepository.INSTANCE.refreshTimestamp(now + 3600, continuation)));
        try {
            // now + 172800 s is two days on, past a day, so the repository fetches again and the
            // stopped server makes the call throw.
            run(continuation -> KeyRepository.INSTANCE.refreshTimestamp(now + 2 * 24 * 3600, continuation));
            fail("keys a day old should be fetched again");
        } catch (IOException expected) {
            assertNotNull(expected.getMessage());
        }
    }
}
