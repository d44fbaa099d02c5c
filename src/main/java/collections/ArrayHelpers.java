/*
 * Static forwarding class with a private constructor, so it is never instantiated.
 */
package collections;

import java.util.List;

import kotlin.collections.ArraysKt;

/** Stands for kotlin.collections.ArraysKt. */
public final class ArrayHelpers {
    private ArrayHelpers() {
    }

    public static <T> List<T> filterNotNull(T[] items) {
        // Gives the array's non-null elements in their original order.
        return ArraysKt.filterNotNull(items);
    }
}
