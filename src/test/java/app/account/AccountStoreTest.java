package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import app.net.ApiClient;
import app.settings.AppSettings;

import java.util.Arrays;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {
    private static final HttpUrl SITE = HttpUrl.get("https://www.example.com/");

    private static Cookie cookie(String name, String value) {
        return new Cookie.Builder().name(name).value(value).domain("example.com").path("/").build();
    }

    /** Replaces the live cookies with a fresh login, as a completed login does. */
    private static void logIn(ApiClient client, String session, String mid) {
        client.cookieMap.clear();
        client.saveFromResponse(SITE, Arrays.asList(cookie("SESSDATA", session), cookie(AccountStore.MID_COOKIE, mid)));
    }

    @Test
    public void switchingToAnotherAccountRestoresItsCookies() {
        Context context = RuntimeEnvironment.getApplication();
        AppSettings prefs = new AppSettings(context);
        ApiClient client = new ApiClient(context.getSharedPreferences("account_test_cookies", Context.MODE_PRIVATE));
        AccountStore store = new AccountStore(context.getSharedPreferences("account_test_accounts", Context.MODE_PRIVATE));

        logIn(client, "first-session", "101");
        store.savePreLoginUser(prefs, client, "First", null, 101L);
        logIn(client, "second-session", "202");
        store.savePreLoginUser(prefs, client, "Second", null, 202L);
        assertEquals("mid:202", store.currentAccountKey());

        AccountEntry first = null;
        for (AccountEntry entry : store.accounts()) {
            if (entry.id.equals("mid:101")) {
                first = entry;
            }
        }
        assertNotNull(first);
        AccountStore.activate(first, prefs, client);
        store.saveAccounts(first.id, store.accounts());

        assertEquals("first-session", client.getCookie("SESSDATA"));
        assertEquals(Long.valueOf(101L), AccountStore.findMid(prefs, client));
        // The restored login is what the next start reads back.
        ApiClient reloaded = new ApiClient(context.getSharedPreferences("account_test_cookies", Context.MODE_PRIVATE));
        assertEquals("first-session", reloaded.getCookie("SESSDATA"));
        assertEquals("mid:101", new AccountStore(context.getSharedPreferences("account_test_accounts", Context.MODE_PRIVATE)).currentAccountKey());
    }
}
