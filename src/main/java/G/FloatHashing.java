/*
 * Static helpers that each call one inherited helpers.FloatHashing method; several names share a
 * body, and appendClose and appendStringAndFinish both reach appendAndBuild.
 */
package G;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

/** R8 outline helper (see helpers.FloatHashing): StringBuilder, hash and string snippets. */
public final class FloatHashing extends helpers.FloatHashing {
    private FloatHashing() {
    }

    public static String appendClose(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }

    public static String appendStringAndFinish(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }

    public static Iterator<?> checkedIterator(Iterable<?> items, String expression) {
        // A null items fails here with the expression text in its message, instead of a bare
        // NullPointerException from iterator().
        Intrinsics.checkNotNullExpressionValue(items, expression);
        return items.iterator();
    }

    /**
     * The two combineHash overloads differ in argument order and in target: a String goes to
     * mixHash, any Object to addHash.
     */
    public static int combineHash(String value, int hash, int multiplier) {
        return mixHash(value, hash, multiplier);
    }

    public static int combineHash(int hash, int multiplier, Object value) {
        return addHash(hash, multiplier, value);
    }

    public static String optStringOr(JSONObject json, String key, String fallback, String expression) {
        return optString(json, key, fallback, expression);
    }
}
