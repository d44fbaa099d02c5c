/*
 * Exercises UpdateChecker against a StubServer that is started for each test and set as the API
 * base URL in AppSession.prefs. check runs the suspending UpdateChecker.check to completion with
 * runBlocking. The tests then compare the version it reads against BUILT_IN with isNewer.
 * Publishing a release to the server, or pointing the base URL at a missing path, changes what
 * check returns.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.keys.AppSession;

import java.io.IOException;
import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The update check against the stand-in server's release answer, and the newer/older rule. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    /** The version this build ships with, as the callers pass it. */
    private static final String BUILT_IN = "0.1.29";

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and baseUrl reports the address that results.
        server = new StubServer(0).start();
        AppSession.prefs.setApiBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * runBlocking hands a continuation to the suspend function so Java can call it. The result
     * comes back as Object and is cast.
     */
    private static UpdateInfo check() throws Exception {
        return (UpdateInfo) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> UpdateChecker.INSTANCE.check(continuation));
    }

    @Test
    public void newerVersionsAreThoseWithAHigherNumberAtTheFirstDifference() {
        assertTrue(UpdateChecker.isNewer("0.1.30", BUILT_IN));
        assertTrue(UpdateChecker.isNewer("v0.2", BUILT_IN));
        assertTrue(UpdateChecker.isNewer("0.1.29.1", BUILT_IN));
        assertTrue(UpdateChecker.isNewer("1.0.0-beta", BUILT_IN));
        assertFalse(UpdateChecker.isNewer(BUILT_IN, BUILT_IN));
        assertFalse(UpdateChecker.isNewer("0.1.29.0", BUILT_IN));
        assertFalse(UpdateChecker.isNewer("0.1.28", BUILT_IN));
        assertFalse(UpdateChecker.isNewer("0.1.3", BUILT_IN));
        assertFalse(UpdateChecker.isNewer("", BUILT_IN));
        assertFalse(UpdateChecker.isNewer("latest", BUILT_IN));
        assertFalse(UpdateChecker.isNewer(null, BUILT_IN));
    }

    @Test
    public void checkReadsTheNewestReleaseWhichIsNewerThanTheBuiltInVersion() throws Exception {
        UpdateInfo info = check();
        assertEquals("0.1.30", info.version);
        assertTrue(UpdateChecker.isNewer(info.version, BUILT_IN));
        // titleFor puts the version after a fixed prefix.
        assertEquals("发现新版本 0.1.30", UpdateChecker.titleFor(info.version));
    }

    @Test
    public void anOlderPublishedReleaseIsNotOffered() throws Exception {
        // Publishes an older release to the server before checking. check still reports that
        // release, and only isNewer rejects it.
        AppSession.apiClient.postApi("/stub/update/publish", Collections.singletonMap("version", "0.1.28"));
        UpdateInfo info = check();
        assertEquals("0.1.28", info.version);
        assertFalse(UpdateChecker.isNewer(info.version, BUILT_IN));
    }

    @Test
    public void aMissingReleaseAnswerFailsWithItsHttpStatusAfterTheRetries() throws Exception {
        // Points the base URL at a path the server does not serve, so the release request gets a
        // 404. The exception message carries that status after check's retries.
        AppSession.prefs.setApiBaseUrl(server.baseUrl() + "/nowhere");
        try {
            check();
            fail("expected the check to fail");
        } catch (IOException e) {
            assertEquals("HTTP 404", e.getMessage());
        }
    }
}
