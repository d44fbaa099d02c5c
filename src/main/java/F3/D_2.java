/*
 * Static helpers for subtracting from a set and building a set from arguments, each a direct call
 * into SetsKt.
 */
package F3;

import java.util.Set;

import kotlin.collections.SetsKt;

/** Stands for kotlin.collections.SetsKt. */
public final class D_2 {
    private D_2() {
    }

    /** minus */
    public static <T> Set<T> b0(Set<? extends T> items, Iterable<? extends T> other) {
        // Returns a new set and leaves items unchanged.
        return SetsKt.minus(items, other);
    }

    /** setOf(vararg) */
    @SafeVarargs
    public static <T> Set<T> c0(T... items) {
        return SetsKt.setOf(items);
    }
}
