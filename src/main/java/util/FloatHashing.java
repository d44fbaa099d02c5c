/*
 * Thin helpers for building strings, mixing a float into a hash, reading a JSON string with a
 * fallback and saving a boolean preference; most of them forward to inherited helpers.FloatHashing
 * methods.
 */
package util;

import android.content.SharedPreferences;

import org.json.JSONObject;

/** R8 outline helper (see helpers.FloatHashing): StringBuilder, hash and string snippets. */
public final class FloatHashing extends helpers.FloatHashing {
    private FloatHashing() {
    }

    public static String finish(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }

    public static String formatProgress(int value, String prefix, String suffix) {
        // formatProgress(42, "Loaded ", "%") gives "Loaded 42%".
        return prefix + value + suffix;
    }

    public static int hashFloat(int hash, float value, int multiplier) {
        return mixFloat(hash, value, multiplier);
    }

    public static String optStringOrDefault(JSONObject json, String key, String fallback, String expression) {
        return optString(json, key, fallback, expression);
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // reporting no failure to the caller.
        prefs.edit().putBoolean(key, value).apply();
    }
}
