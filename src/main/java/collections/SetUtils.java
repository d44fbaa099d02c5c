/*
 * Adds set subtraction to the inherited ListUtils helpers.
 */
package collections;

import java.util.Set;

import kotlin.collections.CollectionsKt;

/** Stands for kotlin.collections.CollectionsKt (subtract); shared members are in collections.ListUtils. */
public final class SetUtils extends ListUtils {
    private SetUtils() {
    }

    public static <T> Set<T> subtract(Iterable<? extends T> items, Iterable<? extends T> other) {
        // Gives a set of the elements of items that are not in other; duplicates in items collapse
        // because the result is a set.
        return CollectionsKt.subtract(items, other);
    }
}
