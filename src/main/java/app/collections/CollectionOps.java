/*
 * Appends one element through Kotlin's plus, which returns a new list and leaves the given
 * collection unchanged.
 */
package app.collections;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Stands for kotlin.collections.CollectionsKt; shared members are in collections.ListUtils. */
public final class CollectionOps extends collections.ListUtils {
    private CollectionOps() {
    }

    public static <T> List<T> plus(Collection<? extends T> items, T element) {
        return CollectionsKt.plus(items, element);
    }
}
