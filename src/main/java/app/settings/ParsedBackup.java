/*
 * Immutable result of reading a backup file, holding each parsed JSON part as the instance that
 * was passed in. Changing one of those objects later changes what the backup holds. The
 * constructor checks nothing, so it accepts any null and any mix of parts.
 */
package app.settings;

import org.json.JSONObject;

/**
 * A settings backup file read and checked: its preferences and, when it carries credentials, the
 * protected preferences, the cookies and the saved accounts.
 */
public final class ParsedBackup {
    public final boolean includesCredentials;
    /** The same as includesCredentials. */
    public final boolean includeSensitive;
    public final JSONObject prefsJson;
    public final JSONObject sensitivePrefsJson;
    public final JSONObject cookiesJson;
    /** Null when the backup has no accounts part. */
    public final JSONObject accountsJson;

    public ParsedBackup(boolean includesCredentials, JSONObject prefsJson, JSONObject sensitivePrefsJson, JSONObject cookiesJson, JSONObject accountsJson) {
        this.includesCredentials = includesCredentials;
        this.includeSensitive = includesCredentials;
        this.prefsJson = prefsJson;
        this.sensitivePrefsJson = sensitivePrefsJson;
        this.cookiesJson = cookiesJson;
        this.accountsJson = accountsJson;
    }
}
