/*
 * Holds one account's identity and cookie snapshot, and converts it to and from the JSON object
 * that AccountStore keeps in its saved list. fromJson accepts what toJson writes and tolerates
 * missing fields.
 */
package app.account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One saved account: its id ("mid:<mid>"), who it is, and the snapshot of its login cookies that
 * is put back when the account is switched to.
 */
public final class AccountEntry {
    public final String id;
    public final Long mid;
    public final String name;
    public final String face;
    /** Cookies in the form ApiClient.cookiesJson writes. */
    public final JSONObject cookies;
    /**
     * Milliseconds since the epoch: snapshotAccount takes it from the clock at the time of the
     * snapshot, and a missing value reads back as 0.
     */
    public final long lastActiveAt;

    public AccountEntry(String id, Long mid, String name, String face, JSONObject cookies, long lastActiveAt) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.face = face;
        this.cookies = cookies;
        this.lastActiveAt = lastActiveAt;
    }

    /** The name to show: the user name, or the id while the name is unknown. */
    public String displayName() {
        // Only blankness is judged after trimming; a usable name is returned untrimmed.
        return name != null && !name.trim().isEmpty() ? name : id;
    }

    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            // Null mid, name and face are left out, and fromJson reads the absence back as null.
            if (mid != null) {
                json.put("mid", mid.longValue());
            }
            if (name != null) {
                json.put("name", name);
            }
            if (face != null) {
                json.put("face", face);
            }
            json.put("cookies", cookies);
            json.put("last_active_at", lastActiveAt);
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Null when the object has no usable id. */
    public static AccountEntry fromJson(JSONObject json) {
        String id = AccountStore.optStringOrNull("id", json);
        if (id == null) {
            return null;
        }
        // A missing or non-positive mid becomes null.
        long midValue = json.optLong("mid", 0L);
        // Missing cookies become an empty object, so a read entry's cookies are never null.
        JSONObject cookies = json.optJSONObject("cookies");
        return new AccountEntry(
                id,
                midValue > 0 ? Long.valueOf(midValue) : null,
                AccountStore.optStringOrNull("name", json),
                AccountStore.optStringOrNull("face", json),
                cookies != null ? cookies : new JSONObject(),
                json.optLong("last_active_at", 0L));
    }
}
