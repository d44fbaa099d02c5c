/*
 * A static holder that init fills once; the alias fields point at the very same objects as their
 * twins. requirePrefs gives a checked read, and fetchBytes is the blocking download through
 * cdnOkHttp.
 */
package app.keys;

import android.content.Context;

import app.account.AccountStore;
import app.net.ApiClient;
import app.settings.AppSettings;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The process-wide session: settings, the login cookie client, the saved accounts and the
 * OkHttp clients for media CDN requests. The Application fills it in init; a field read before
 * that is null.
 */
public class AppSession {
    public static AppSettings prefs;
    /** The same object as prefs. */
    public static AppSettings settings;
    public static ApiClient cookies;
    /** The same object as cookies. */
    public static ApiClient apiClient;
    public static AccountStore accounts;
    /** Client for CDN requests of web-platform streams and images. */
    public static OkHttpClient cdnOkHttp;
    /** Client for CDN requests of app-platform streams. */
    public static OkHttpClient appCdnOkHttp;

    protected AppSession() {
    }

    /**
     * Synchronized, so two concurrent init calls do not interleave their assignments; a second
     * call replaces every object.
     */
    public static synchronized void init(Context context) {
        // The application context is used, so the session does not hold on to an Activity.
        Context app = context.getApplicationContext();
        AppSettings appSettings = new AppSettings(app);
        prefs = appSettings;
        settings = appSettings;
        // Cookies and accounts each live in their own private SharedPreferences file.
        ApiClient client = new ApiClient(app.getSharedPreferences("cookies", Context.MODE_PRIVATE));
        cookies = client;
        apiClient = client;
        accounts = new AccountStore(app.getSharedPreferences("accounts", Context.MODE_PRIVATE));
        OkHttpClient cdn = new OkHttpClient();
        cdnOkHttp = cdn;
        // A second client over the same connection pool and dispatcher.
        appCdnOkHttp = cdn.newBuilder().build();
    }

    public static AppSettings requirePrefs() {
        AppSettings current = prefs;
        // Fails loudly instead of handing a null settings object on.
        if (current == null) {
            throw new IllegalStateException("AppSession.prefs is used before AppSession.init");
        }
        return current;
    }

    /**
     * Downloads url with the CDN client. Blocking: call it off the main thread. A non-2xx answer
     * throws.
     */
    public static byte[] fetchBytes(String url) throws IOException {
        // Request.Builder.url throws IllegalArgumentException for a url that is not http or https.
        Request request = new Request.Builder().url(url).get().build();
        // try-with-resources closes the response, and so frees the connection, on every path,
        // including the throws.
        try (Response response = cdnOkHttp.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // For example, a 404 answer throws "HTTP 404 for" followed by the url.
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("empty body for " + url);
            }
            // The whole body is read into memory at once.
            return body.bytes();
        }
    }
}
