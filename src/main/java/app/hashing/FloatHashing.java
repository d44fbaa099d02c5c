/*
 * Static helpers: append forwards to the inherited appendAndBuild, prefixedHash concatenates
 * prefix and value, and putString writes one preference.
 */
package app.hashing;

import android.content.SharedPreferences;

/** R8 outline helper (see helpers.FloatHashing): StringBuilder, hash and string snippets. */
public final class FloatHashing extends helpers.FloatHashing {
    private FloatHashing() {
    }

    public static String append(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }

    public static String prefixedHash(int value, String prefix) {
        return prefix + value;
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        // apply writes to disk asynchronously, but the new value is visible to readers of prefs at
        // once.
        prefs.edit().putString(key, value).apply();
    }
}
