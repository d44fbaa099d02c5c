/*
 * Static pass-throughs. appendAndFinish and appendValue both hand their three arguments unchanged
 * to the inherited appendAndBuild, so the two are interchangeable, and combine forwards to
 * mixHash.
 */
package app.support;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/** R8 outline helper (see helpers.FloatHashing): StringBuilder, hash and string snippets. */
public final class FloatHashing extends helpers.FloatHashing {
    private FloatHashing() {
    }

    public static String appendAndFinish(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }

    public static String appendValue(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }

    public static int combine(String value, int hash, int multiplier) {
        return mixHash(value, hash, multiplier);
    }

    /** The not-null check on a platform list, then its iterator. */
    public static Iterator<?> checkedIterator(Iterable<?> items, String expression) {
        // A null items throws NullPointerException naming expression before iterator() is reached.
        Intrinsics.checkNotNullExpressionValue(items, expression);
        return items.iterator();
    }
}
