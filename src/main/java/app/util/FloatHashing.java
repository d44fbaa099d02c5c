/*
 * Static helpers of three sorts. String builders forward to the inherited appendAndBuild, hash
 * mixers forward to mixHash or mixFloat, and the iterator and SharedPreferences shortcuts do their
 * own small work. Same-shaped methods behave identically, so callers may use any of them.
 */
package app.util;

import android.content.SharedPreferences;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/** R8 outline helper (see helpers.FloatHashing): StringBuilder, hash and string snippets. */
public final class FloatHashing extends helpers.FloatHashing {
    private FloatHashing() {
    }

    public static String appendBoolean(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }

    public static String appendBooleanAndBuild(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }

    public static int combine(int hash, float value, int multiplier) {
        return mixFloat(hash, value, multiplier);
    }

    public static String concat(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }

    public static String describe(int value, String prefix) {
        // The prefix comes first despite the parameter order: describe(5, "n=") gives "n=5".
        return prefix + value;
    }

    public static String describe(long value, String prefix, String suffix) {
        // describe(7L, "t=", "ms") gives "t=7ms".
        return prefix + value + suffix;
    }

    public static int hashCombine(String value, int hash, int multiplier) {
        return mixHash(value, hash, multiplier);
    }

    public static Iterator<?> iteratorOf(Iterable<?> items, String expression) {
        // A null items throws NullPointerException naming expression; requireValue below does the
        // same.
        Intrinsics.checkNotNullExpressionValue(items, expression);
        return items.iterator();
    }

    public static Iterator<?> requireValue(Iterable<?> items, String expression) {
        Intrinsics.checkNotNullExpressionValue(items, expression);
        return items.iterator();
    }

    public static int mix(String value, int hash, int multiplier) {
        return mixHash(value, hash, multiplier);
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        // apply updates memory at once and writes to disk asynchronously, reporting no result.
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        // A null value removes key, as SharedPreferences.Editor.putString does.
        prefs.edit().putString(key, value).apply();
    }
}
