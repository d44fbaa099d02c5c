/*
 * Checks that ApiClient's login state follows a SESSDATA cookie saved through saveFromResponse. A
 * cookie that expires in an hour logs the client in, and a second client over the same
 * SharedPreferences sees the login too. The same cookie sent again already expired logs out both.
 */
package app.net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private static final HttpUrl SITE = HttpUrl.get("https://www.example.com/");

    /**
     * Only the expiry differs between calls, so the second cookie has the same name, domain and
     * path as the first and replaces it.
     */
    private static Cookie sessionCookie(long expiresAt) {
        return new Cookie.Builder().name("SESSDATA").value("session").domain("example.com").path("/").expiresAt(expiresAt).build();
    }

    @Test
    public void loginFollowsTheSessionCookieAndSurvivesARestart() {
        // A named preference file of the Robolectric application, shared by both clients so the
        // second shows what was persisted.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("api_client_test", Context.MODE_PRIVATE);
        ApiClient client = new ApiClient(prefs);
        assertFalse(client.isLoggedIn());

        client.saveFromResponse(SITE, Collections.singletonList(sessionCookie(System.currentTimeMillis() + 3_600_000L)));
        assertTrue(client.isLoggedIn());
        // A new client over the same preferences checks what a restart would read.
        assertTrue(new ApiClient(prefs).isLoggedIn());

        // The server ends the session by sending the cookie again, already expired.
        client.saveFromResponse(SITE, Collections.singletonList(sessionCookie(System.currentTimeMillis() - 60_000L)));
        assertFalse(client.isLoggedIn());
        assertFalse(new ApiClient(prefs).isLoggedIn());
    }
}
