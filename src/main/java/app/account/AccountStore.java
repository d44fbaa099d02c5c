/*
 * Keeps the account entries and the current id in memory, and on every change through saveAccounts
 * mirrors both into one JSON string in the given SharedPreferences. The login, logout and import
 * handlers build a new list, with withEntry or by filtering, and then call saveAccounts, which
 * replaces both fields and writes them synchronously. The static helpers move cookies between an
 * AccountEntry and the ApiClient: snapshotAccount takes the live cookies out, activate puts a
 * saved set back, clearCurrent empties them, and findMid reads the user's mid from the login
 * cookie.
 */
package app.account;

import android.content.SharedPreferences;

import app.net.ApiClient;
import app.settings.AppSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The saved accounts and which one is current. Each account keeps a snapshot of its login
 * cookies; switching to an account puts them back into the cookie client. The login lives wholly
 * in the cookies, so the settings passed along are not read. Callers hold the store's lock around
 * multi-step changes; every method here also takes it.
 */
public final class AccountStore {
    /** Cookie that holds the logged-in user's mid. */
    public static final String MID_COOKIE = "DedeUserID";

    /**
     * The preference key and the array key inside its JSON share a name but are separate: the
     * stored value is {accounts: [...], active_account_id: ...}.
     */
    private static final String PREF_ACCOUNTS = "accounts";
    private static final String KEY_ACCOUNTS = "accounts";
    private static final String KEY_ACTIVE = "active_account_id";

    public final SharedPreferences store;
    /**
     * Only ever replaced as a whole, by the constructor and saveAccounts; accounts() and all()
     * hand out copies.
     */
    private List<AccountEntry> entries = new ArrayList<>();
    private String activeId;

    public AccountStore(SharedPreferences store) {
        this.store = store;
        // Without a saved value the store starts with no accounts and no current id.
        String saved = store.getString(PREF_ACCOUNTS, null);
        if (saved != null) {
            try {
                JSONObject root = new JSONObject(saved);
                JSONArray array = root.optJSONArray(KEY_ACCOUNTS);
                entries = parseAccounts(array != null ? array : new JSONArray());
                activeId = optStringOrNull(KEY_ACTIVE, root);
            } catch (JSONException e) {
                // A damaged list starts empty; the live login is kept by the cookie client.
                entries = new ArrayList<>();
                activeId = null;
            }
        }
    }

    /** Id of the current account, or null when none is current. */
    public synchronized String currentAccountKey() {
        return activeId;
    }

    public synchronized List<AccountEntry> accounts() {
        // A copy in a read-only wrapper, so later saves do not change what the caller holds.
        return Collections.unmodifiableList(new ArrayList<>(entries));
    }

    /** Every saved account in saved order, the current one flagged. */
    public synchronized List<AccountInfo> all() {
        List<AccountInfo> infos = new ArrayList<>(entries.size());
        for (AccountEntry entry : entries) {
            infos.add(infoFor(entry, activeId));
        }
        return infos;
    }

    /** Replaces the saved list and the current id, and writes both. */
    public synchronized void saveAccounts(String activeId, List<AccountEntry> accounts) {
        // The given list is copied, so the caller may go on using its own.
        this.entries = new ArrayList<>(accounts);
        this.activeId = activeId;
        try {
            JSONArray array = new JSONArray();
            for (AccountEntry entry : entries) {
                array.put(entry.toJson());
            }
            JSONObject root = new JSONObject();
            root.put(KEY_ACCOUNTS, array);
            // A null current id is omitted and reads back as null in the constructor.
            if (activeId != null) {
                root.put(KEY_ACTIVE, activeId);
            }
            // commit writes synchronously, so the saved string matches memory when this returns.
            store.edit().putString(PREF_ACCOUNTS, root.toString()).commit();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Records the logged-in user (from the user-info response) as an account with a fresh
     * snapshot of the live session, and makes it current. Nothing happens without a login or a
     * mid.
     */
    public synchronized void savePreLoginUser(AppSettings prefs, ApiClient client, String name, String face, long mid) {
        if (mid <= 0 || !client.isLoggedIn()) {
            return;
        }
        // With mask 0 the given name, face and mid are used as passed; a mid of 42 gives the id
        // "mid:42".
        AccountEntry snapshot = snapshotAccount(this, prefs, client, "mid:" + mid, name, face, Long.valueOf(mid), 0);
        if (snapshot != null) {
            // The account replaces any entry with its id, moves to the end of the list and becomes
            // current; a null snapshot (no login) leaves everything unchanged.
            saveAccounts(snapshot.id, withEntry(entries, snapshot));
        }
    }

    /** Logs out: the current account is removed and the live session cleared. */
    public synchronized void logout(AppSettings prefs, ApiClient client) {
        String currentId = activeId;
        if (currentId == null) {
            // Without a current id, the account to remove is the one named after the cookie's mid;
            // when there is none, currentId stays null and no entry matches.
            Long mid = findMid(prefs, client);
            currentId = mid != null ? "mid:" + mid : null;
        }
        List<AccountEntry> remaining = new ArrayList<>();
        for (AccountEntry entry : entries) {
            if (!entry.id.equals(currentId)) {
                remaining.add(entry);
            }
        }
        // The list is written with no current account before the cookies are cleared.
        saveAccounts(null, remaining);
        clearCurrent(prefs, client);
    }

    /**
     * After a backup import that replaced the cookies and the account list: the imported live
     * session becomes the current account's snapshot.
     */
    public synchronized void onImported(AppSettings prefs, ApiClient client) {
        if (!client.isLoggedIn()) {
            // Without a login, the imported list is rewritten as it is and no account is current.
            saveAccounts(null, entries);
            return;
        }
        Long mid = findMid(prefs, client);
        String id = activeId;
        AccountEntry active = find(entries, id);
        // The backup's current id is kept only when it is the user the cookies belong to.
        if (active == null || (mid != null && active.mid != null && !active.mid.equals(mid))) {
            // For example, a backup naming "mid:5" (mid 5) as current while the cookie holds mid 7
            // switches to "mid:7"; a missing cookie mid keeps the backup's choice.
            id = mid != null ? "mid:" + mid : null;
        }
        if (id == null) {
            saveAccounts(null, entries);
            return;
        }
        // 0x38 is 0x08 | 0x10 | 0x20, so name, face and mid all come from the saved entry with
        // this id, and the mid falls back to the cookie.
        AccountEntry snapshot = snapshotAccount(this, prefs, client, id, null, null, null, 0x38);
        saveAccounts(id, snapshot != null ? withEntry(entries, snapshot) : entries);
    }

    /**
     * After a backup import that replaced the cookies but carried no account list: the device's saved accounts stay, and the imported session is adopted as the
     * current account in the same way.
     */
    public synchronized void onImportedWithoutAccounts(AppSettings prefs, ApiClient client) {
        // Does exactly what onImported does; there is no separate path.
        onImported(prefs, client);
    }

    /**
     * The live session as an account entry with the given id, or null when there is no login to
     * save. Set bits of defaultsMask take a value from the saved entry with that id instead of the
     * argument: 0x08 name, 0x10 face, 0x20 mid (the mid then falls back to the cookie).
     */
    public static AccountEntry snapshotAccount(AccountStore store, AppSettings prefs, ApiClient client, String id, String name, String face, Long mid, int defaultsMask) {
        if (id == null || !client.isLoggedIn()) {
            return null;
        }
        AccountEntry saved;
        // The method is static, so it locks the store itself while reading entries.
        synchronized (store) {
            saved = find(store.entries, id);
        }
        if ((defaultsMask & 0x08) != 0) {
            // When a bit is set and no saved entry exists, the name or face is null rather than
            // the argument.
            name = saved != null ? saved.name : null;
        }
        if ((defaultsMask & 0x10) != 0) {
            face = saved != null ? saved.face : null;
        }
        if ((defaultsMask & 0x20) != 0) {
            mid = saved != null && saved.mid != null ? saved.mid : findMid(prefs, client);
        }
        // The cookies are taken from the client at this moment and stamped with the current time.
        return new AccountEntry(id, mid, name, face, client.cookiesJson(), System.currentTimeMillis());
    }

    /** Puts the account's saved cookies back as the live session. */
    public static void activate(AccountEntry entry, AppSettings prefs, ApiClient client) {
        // Parsed before the lock; the clear and the refill then run under the map's own lock as
        // one step for any code that locks it too.
        Map<String, List<Cookie>> cookies = ApiClient.parseCookies(entry.cookies);
        synchronized (client.cookieMap) {
            client.cookieMap.clear();
            client.cookieMap.putAll(cookies);
        }
        client.save(true);
    }

    /** Clears the live session: every cookie. */
    public static void clearCurrent(AppSettings prefs, ApiClient client) {
        client.cookieMap.clear();
        client.save(true);
    }

    /** The logged-in user's mid from the login cookie, or null. */
    public static Long findMid(AppSettings prefs, ApiClient client) {
        // Returns null when the cookie is missing, not a number, zero or negative; surrounding
        // spaces are trimmed before parsing.
        String value = client.getCookie(MID_COOKIE);
        if (value == null) {
            return null;
        }
        try {
            long mid = Long.parseLong(value.trim());
            return mid > 0 ? Long.valueOf(mid) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static AccountInfo infoFor(AccountEntry entry, String currentId) {
        // A null current id flags no entry.
        return new AccountInfo(entry.id, entry.displayName(), entry.id.equals(currentId));
    }

    /** Accounts from a JSON array; entries without an id are skipped. */
    public static List<AccountEntry> parseAccounts(JSONArray array) {
        List<AccountEntry> parsed = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            AccountEntry entry = item != null ? AccountEntry.fromJson(item) : null;
            if (entry != null) {
                parsed.add(entry);
            }
        }
        return parsed;
    }

    /** The trimmed string at key, or null when it is absent, JSON null or blank. */
    public static String optStringOrNull(String key, JSONObject json) {
        // A JSON null counts as absent instead of being read as text.
        if (!json.has(key) || json.isNull(key)) {
            return null;
        }
        String value = json.optString(key, "").trim();
        return value.isEmpty() ? null : value;
    }

    private static AccountEntry find(List<AccountEntry> list, String id) {
        // The first entry with the id wins; a null id finds nothing.
        if (id == null) {
            return null;
        }
        for (AccountEntry entry : list) {
            if (entry.id.equals(id)) {
                return entry;
            }
        }
        return null;
    }

    /** The list with the entry of the same id replaced by this one, which goes last. */
    private static List<AccountEntry> withEntry(List<AccountEntry> list, AccountEntry replacement) {
        // For example, [a, b, c] with a new b gives [a, c, b]; an id not yet saved is simply
        // appended.
        List<AccountEntry> updated = new ArrayList<>();
        for (AccountEntry entry : list) {
            if (!entry.id.equals(replacement.id)) {
                updated.add(entry);
            }
        }
        updated.add(replacement);
        return updated;
    }
}
