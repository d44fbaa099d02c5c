package app.net;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login session's cookie store. Cookies are kept per domain, persisted as JSON in
 * SharedPreferences, and handed to OkHttp as its CookieJar. The user counts as logged in while
 * the session cookie is present and unexpired.
 */
public final class ApiClient implements CookieJar {
    /** Cookie that carries the login session. */
    public static final String SESSION_COOKIE = "SESSDATA";

    private static final String PREF_COOKIES = "cookies";

    public final SharedPreferences store;
    /** Domain to the cookies stored for it. Callers may edit a list and then call save. */
    public final ConcurrentHashMap<String, List<Cookie>> cookieMap;

    public ApiClient(SharedPreferences store) {
        this.store = store;
        ConcurrentHashMap<String, List<Cookie>> loaded;
        try {
            loaded = parseCookies(new JSONObject(store.getString(PREF_COOKIES, "{}")));
        } catch (JSONException e) {
            // A damaged saved value starts an empty store rather than failing the app start.
            loaded = new ConcurrentHashMap<>();
        }
        this.cookieMap = loaded;
    }

    public boolean isLoggedIn() {
        return hasSessData();
    }

    public boolean hasSessData() {
        String value = getCookie(SESSION_COOKIE);
        return value != null && !value.trim().isEmpty();
    }

    /**
     * Value of the first unexpired cookie with this name, in any domain, or null.
     */
    public String getCookie(String name) {
        long now = System.currentTimeMillis();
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
        for (Map.Entry<String, List<Cookie>> entry : cookieMap.entrySet()) {
            List<Cookie> kept = new ArrayList<>();
            for (Cookie cookie : entry.getValue()) {
                if (cookie.expiresAt() > now) {
                    kept.add(cookie);
                }
            }
            if (kept.isEmpty()) {
                cookieMap.remove(entry.getKey());
            } else if (kept.size() != entry.getValue().size()) {
                cookieMap.put(entry.getKey(), kept);
            }
        }
        SharedPreferences.Editor editor = store.edit().putString(PREF_COOKIES, cookiesJson().toString());
        if (sync) {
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
        if (json == null) {
            return map;
        }
        Iterator<String> domains = json.keys();
        while (domains.hasNext()) {
            String domain = domains.next();
            JSONArray array = json.optJSONArray(domain);
            if (array == null) {
                continue;
            }
            List<Cookie> cookies = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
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
        Cookie.Builder builder = new Cookie.Builder()
                .name(name)
                .value(item.optString("value", ""))
                .path(item.optString("path", "/"))
                .expiresAt(item.optLong("expires_at", Long.MAX_VALUE));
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
        if (cookies.isEmpty()) {
            return;
        }
        synchronized (cookieMap) {
            for (Cookie cookie : cookies) {
                List<Cookie> current = cookieMap.get(cookie.domain());
                List<Cookie> updated = new ArrayList<>();
                if (current != null) {
                    for (Cookie old : current) {
                        if (!(old.name().equals(cookie.name()) && old.path().equals(cookie.path()))) {
                            updated.add(old);
                        }
                    }
                }
                updated.add(cookie);
                cookieMap.put(cookie.domain(), updated);
            }
        }
        save(false);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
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
}
