/*
 * Cookies arrive through saveFromResponse, which OkHttp calls for each answer, and go out through
 * loadForRequest before each request; both work on cookieMap, which save persists and the
 * constructor reloads through cookiesJson and parseCookies. URLs pass through resolve and then
 * url. The request helpers run through readJson, and getApi and postApi add checkCode. okHttp
 * builds one client lazily, with this object as its cookie jar, so every helper shares a single
 * client and cookie store.
 */
package app.net;

import android.content.SharedPreferences;

import app.feed.BiliApiException;
import app.keys.AppSession;
import app.settings.AppSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login session's cookie store and the client that makes API requests with it. Cookies are
 * kept per domain, persisted as JSON in SharedPreferences, and handed to OkHttp as its CookieJar.
 * The user counts as logged in while the session cookie is present and unexpired. Requests go to
 * the base URL of the apiBaseUrl setting (see resolve) and answer JSON read with org.json; a
 * non-zero service code becomes a BiliApiException.
 */
public final class ApiClient implements CookieJar {
    /** Cookie that carries the login session. */
    public static final String SESSION_COOKIE = "SESSDATA";

    /**
     * Key in store for the JSON that save writes and the constructor reads.
     */
    private static final String PREF_COOKIES = "cookies";

    public final SharedPreferences store;
    /** Domain to the cookies stored for it. Callers may edit a list and then call save. */
    public final ConcurrentHashMap<String, List<Cookie>> cookieMap;

    /**
     * volatile, so the double-checked creation in okHttp hands other threads a fully built client.
     */
    private volatile OkHttpClient okHttp;

    public ApiClient(SharedPreferences store) {
        this.store = store;
        ConcurrentHashMap<String, List<Cookie>> loaded;
        try {
            // A missing key reads as "{}", which gives an empty store on first start.
            loaded = parseCookies(new JSONObject(store.getString(PREF_COOKIES, "{}")));
        } catch (JSONException e) {
            // A damaged saved value starts an empty store rather than failing the app start.
            loaded = new ConcurrentHashMap<>();
        }
        this.cookieMap = loaded;
    }

    /**
     * Login here means only a non-blank, unexpired session cookie; no request is made, so a cookie
     * the server no longer accepts still counts.
     */
    public boolean isLoggedIn() {
        return hasSessData();
    }

    public boolean hasSessData() {
        String value = getCookie(SESSION_COOKIE);
        // A value made only of spaces counts as absent.
        return value != null && !value.trim().isEmpty();
    }

    /**
     * Value of the first unexpired cookie with this name, in any domain, or null.
     */
    public String getCookie(String name) {
        // Expiry is compared with the device clock in milliseconds, the unit expiresAt uses.
        long now = System.currentTimeMillis();
        // Domains are scanned in ConcurrentHashMap's unspecified order, so when two domains hold
        // the same name, either value may come back.
        for (List<Cookie> cookies : cookieMap.values()) {
            for (Cookie cookie : cookies) {
                if (cookie.name().equals(name) && cookie.expiresAt() > now) {
                    return cookie.value();
                }
            }
        }
        return null;
    }

    /**
     * Writes the store to SharedPreferences, dropping expired cookies first. With sync the write
     * finishes before this returns (for a restart right after); otherwise it is queued.
     */
    public void save(boolean sync) {
        long now = System.currentTimeMillis();
        // Removing and putting while iterating is allowed here, because ConcurrentHashMap's
        // iterator is weakly consistent and does not throw ConcurrentModificationException.
        for (Map.Entry<String, List<Cookie>> entry : cookieMap.entrySet()) {
            List<Cookie> kept = new ArrayList<>();
            for (Cookie cookie : entry.getValue()) {
                if (cookie.expiresAt() > now) {
                    kept.add(cookie);
                }
            }
            // A domain whose cookies have all expired is removed, as parseCookies never adds an
            // empty domain. A list is replaced only when something in it expired.
            if (kept.isEmpty()) {
                cookieMap.remove(entry.getKey());
            } else if (kept.size() != entry.getValue().size()) {
                cookieMap.put(entry.getKey(), kept);
            }
        }
        // The JSON is built after pruning, so expired cookies are never written.
        SharedPreferences.Editor editor = store.edit().putString(PREF_COOKIES, cookiesJson().toString());
        if (sync) {
            // commit finishes the disk write before returning; apply only queues it.
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * The store as JSON: {domain: [{name, value, domain, path, expires_at, secure, http_only,
     * host_only}]}, the form parseCookies reads.
     */
    public JSONObject cookiesJson() {
        JSONObject root = new JSONObject();
        try {
            for (Map.Entry<String, List<Cookie>> entry : cookieMap.entrySet()) {
                JSONArray array = new JSONArray();
                for (Cookie cookie : entry.getValue()) {
                    JSONObject item = new JSONObject();
                    item.put("name", cookie.name());
                    item.put("value", cookie.value());
                    item.put("domain", cookie.domain());
                    item.put("path", cookie.path());
                    item.put("expires_at", cookie.expiresAt());
                    item.put("secure", cookie.secure());
                    item.put("http_only", cookie.httpOnly());
                    item.put("host_only", cookie.hostOnly());
                    array.put(item);
                }
                root.put(entry.getKey(), array);
            }
        } catch (JSONException e) {
            // Rethrown unchecked, so cookiesJson declares no checked exception.
            throw new IllegalStateException(e);
        }
        return root;
    }

    /**
     * Reads the form cookiesJson writes. Entries without a name or domain are skipped, and a
     * domain left without cookies is not added.
     */
    public static ConcurrentHashMap<String, List<Cookie>> parseCookies(JSONObject json) {
        ConcurrentHashMap<String, List<Cookie>> map = new ConcurrentHashMap<>();
        // A null root gives an empty map instead of throwing.
        if (json == null) {
            return map;
        }
        Iterator<String> domains = json.keys();
        while (domains.hasNext()) {
            String domain = domains.next();
            JSONArray array = json.optJSONArray(domain);
            // A domain whose value is not an array is skipped.
            if (array == null) {
                continue;
            }
            List<Cookie> cookies = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // Elements that are not objects, or that cookieFromJson rejects, are dropped one
                // at a time without losing the rest of the domain.
                Cookie cookie = item != null ? cookieFromJson(item) : null;
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }
            if (!cookies.isEmpty()) {
                map.put(domain, cookies);
            }
        }
        return map;
    }

    private static Cookie cookieFromJson(JSONObject item) {
        String name = item.optString("name", "");
        String domain = item.optString("domain", "");
        if (name.isEmpty() || domain.isEmpty()) {
            return null;
        }
        // A missing path becomes "/" and a missing expires_at becomes Long.MAX_VALUE, so such a
        // cookie passes every expiresAt > now check in this class.
        Cookie.Builder builder = new Cookie.Builder()
                .name(name)
                .value(item.optString("value", ""))
                .path(item.optString("path", "/"))
                .expiresAt(item.optLong("expires_at", Long.MAX_VALUE));
        // hostOnlyDomain matches only that exact host, while domain also matches its subdomains,
        // which keeps the stored scope after a reload.
        if (item.optBoolean("host_only", false)) {
            builder.hostOnlyDomain(domain);
        } else {
            builder.domain(domain);
        }
        if (item.optBoolean("secure", false)) {
            builder.secure();
        }
        if (item.optBoolean("http_only", false)) {
            builder.httpOnly();
        }
        // Cookie.Builder throws IllegalArgumentException for a domain it cannot accept; such an
        // entry is skipped, like one without a name.
        try {
            return builder.build();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Stores the response's cookies, each replacing one of the same name, domain and path, and
     * saves the store.
     */
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // An answer without cookies returns early and triggers no save.
        if (cookies.isEmpty()) {
            return;
        }
        // The lock makes each domain's read, copy and put a single step for concurrent
        // saveFromResponse calls; getCookie, loadForRequest and save do not take it.
        synchronized (cookieMap) {
            for (Cookie cookie : cookies) {
                List<Cookie> current = cookieMap.get(cookie.domain());
                // A new list is built instead of editing the old one, so a reader already
                // iterating the old list never sees it change.
                List<Cookie> updated = new ArrayList<>();
                if (current != null) {
                    for (Cookie old : current) {
                        // A cookie is dropped only when both name and path match within the same
                        // domain key. Storing SESSDATA for path / replaces the old SESSDATA for /
                        // but not one for /x.
                        if (!(old.name().equals(cookie.name()) && old.path().equals(cookie.path()))) {
                            updated.add(old);
                        }
                    }
                }
                // The new cookie goes last even when it is already expired. A cookie the server
                // deletes by sending a past expiry replaces the old one, and save below then drops
                // it, so the old value is gone.
                updated.add(cookie);
                cookieMap.put(cookie.domain(), updated);
            }
        }
        // Saved outside the lock with apply, so the disk write is queued rather than awaited.
        save(false);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // Each request gets only the unexpired cookies that Cookie.matches accepts for the URL's
        // host, path and scheme.
        long now = System.currentTimeMillis();
        List<Cookie> matching = new ArrayList<>();
        for (List<Cookie> cookies : cookieMap.values()) {
            for (Cookie cookie : cookies) {
                if (cookie.expiresAt() > now && cookie.matches(url)) {
                    matching.add(cookie);
                }
            }
        }
        return matching;
    }

    /** The OkHttp client for API requests, made on first use; it sends and keeps this store's cookies. */
    public OkHttpClient okHttp() {
        // Double-checked creation: the unlocked volatile read serves the usual case, and the
        // second read inside the lock stops two threads from building two clients.
        OkHttpClient client = okHttp;
        if (client == null) {
            synchronized (this) {
                client = okHttp;
                if (client == null) {
                    // Connecting times out after 15 s, and each read or write wait after 120 s.
                    client = new OkHttpClient.Builder()
                            .cookieJar(this)
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(120, TimeUnit.SECONDS)
                            .writeTimeout(120, TimeUnit.SECONDS)
                            .build();
                    okHttp = client;
                }
            }
        }
        return client;
    }

    /** The apiBaseUrl setting, or "" before AppSession.init. */
    public String apiBaseUrl() {
        AppSettings settings = AppSession.prefs;
        // AppSession.prefs is read on every call, so a changed base URL applies to the next
        // request without rebuilding the client.
        return settings == null ? "" : settings.getApiBaseUrl();
    }

    /**
     * The URL of an API request. A path ("/x/...") goes onto the base URL of the apiBaseUrl
     * setting. An absolute URL keeps its path and query, and while a base is set its scheme, host
     * and port become the base's (a path on the base comes before its path), so one server at the
     * base answers for every host the code names. With no base, a path throws.
     */
    public HttpUrl resolve(String pathOrUrl) throws IOException {
        // parse returns null for anything that is not an absolute http or https URL, and that is
        // how a bare path is told apart.
        HttpUrl absolute = HttpUrl.parse(pathOrUrl);
        String base = apiBaseUrl();
        // With no base set, absolute URLs pass through unchanged.
        if (base.isEmpty()) {
            if (absolute == null) {
                throw new IOException("no API base URL set for " + pathOrUrl);
            }
            return absolute;
        }
        // A base that is set but is not http(s) makes every request fail, absolute ones included.
        HttpUrl baseUrl = HttpUrl.parse(base);
        if (baseUrl == null) {
            throw new IOException("API base URL is not an http(s) URL: " + base);
        }
        String path;
        String query;
        if (absolute != null) {
            path = absolute.encodedPath();
            query = absolute.encodedQuery();
        } else {
            // For a bare path the query is split off at the first '?' and kept as already-encoded
            // text.
            int mark = pathOrUrl.indexOf('?');
            path = mark < 0 ? pathOrUrl : pathOrUrl.substring(0, mark);
            query = mark < 0 ? null : pathOrUrl.substring(mark + 1);
        }
        // A trailing slash on the base path is dropped so the join has exactly one slash: base
        // path /api/ and /x/a?b=1 give path /api/x/a with query b=1 on the base's scheme, host and
        // port.
        String prefix = baseUrl.encodedPath();
        if (prefix.endsWith("/")) {
            prefix = prefix.substring(0, prefix.length() - 1);
        }
        // A path without a leading slash, such as x/a, still joins as /x/a.
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        // encodedQuery(null) clears any query the base URL had, so only the request's own query
        // remains.
        return baseUrl.newBuilder().encodedPath(prefix + path).encodedQuery(query).build();
    }

    /** resolve(pathOrUrl) with the query parameters added; null values are left out. */
    public HttpUrl url(String pathOrUrl, Map<String, ?> query) throws IOException {
        HttpUrl url = resolve(pathOrUrl);
        // Parameters are appended after any query already in pathOrUrl, so a key present in both
        // appears twice.
        if (query == null || query.isEmpty()) {
            return url;
        }
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, ?> entry : query.entrySet()) {
            if (entry.getValue() != null) {
                // Values go through String.valueOf and are encoded by addQueryParameter; id 5
                // becomes id=5.
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder.build();
    }

    /**
     * GET of a JSON answer, returned whole whatever its code (for answers whose callers read a
     * non-zero code themselves, like the login state). Blocking: call it off the main thread.
     */
    public JSONObject getJson(String pathOrUrl, Map<String, ?> query) throws IOException {
        return readJson(new Request.Builder().url(url(pathOrUrl, query)).get().build());
    }

    /** POST of a form (null values left out), answer returned whole whatever its code. Blocking. */
    public JSONObject postFormJson(String pathOrUrl, Map<String, ?> form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        if (form != null) {
            for (Map.Entry<String, ?> entry : form.entrySet()) {
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        // The form travels in the body as application/x-www-form-urlencoded; the URL carries only
        // the query written in pathOrUrl.
        return readJson(new Request.Builder().url(resolve(pathOrUrl)).post(body.build()).build());
    }

    /** getJson that throws BiliApiException for a non-zero code. */
    public JSONObject getApi(String pathOrUrl, Map<String, ?> query) throws IOException {
        return checkCode(getJson(pathOrUrl, query));
    }

    /** postFormJson that throws BiliApiException for a non-zero code. */
    public JSONObject postApi(String pathOrUrl, Map<String, ?> form) throws IOException {
        return checkCode(postFormJson(pathOrUrl, form));
    }

    /** GET of a binary answer (protobuf segments, images). A non-2xx answer throws. Blocking. */
    public byte[] getBytes(String pathOrUrl, Map<String, ?> query) throws IOException {
        HttpUrl url = url(pathOrUrl, query);
        // try-with-resources closes the response and its body on every path.
        try (Response response = okHttp().newCall(new Request.Builder().url(url).get().build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // The whole body is read into memory.
            return body.bytes();
        }
    }

    /**
     * The answer's root when its code is 0 (or absent); otherwise a BiliApiException with the
     * code and the message ("message", else "msg").
     */
    public static JSONObject checkCode(JSONObject root) throws BiliApiException {
        // A missing code counts as 0, and so does one that cannot be read as a number, so both
        // pass.
        int code = root.optInt("code", 0);
        if (code != 0) {
            String message = root.optString("message", "");
            // An empty message falls back to msg; when both are empty, the exception's message is
            // empty.
            throw new BiliApiException(code, message.isEmpty() ? root.optString("msg", "") : message);
        }
        return root;
    }

    /**
     * Runs the request and parses the body as a JSON object. A body that is not JSON throws,
     * naming the HTTP status when it was not 2xx; a JSON body is returned even with an error
     * status, so its code reaches the caller.
     */
    private JSONObject readJson(Request request) throws IOException {
        try (Response response = okHttp().newCall(request).execute()) {
            ResponseBody body = response.body();
            // A missing body is parsed as empty text, which fails as not JSON.
            String text = body == null ? "" : body.string();
            try {
                return new JSONObject(text);
            } catch (JSONException e) {
                // A 502 carrying an HTML page gives "HTTP 502, no JSON answer from" plus the URL;
                // a 200 with broken text leaves out the status.
                String status = response.isSuccessful() ? "" : "HTTP " + response.code() + ", ";
                throw new IOException(status + "no JSON answer from " + request.url(), e);
            }
        }
    }
}
