/*
 * Gives Java callers Kotlin's indices of a collection: 0 until size, which is an empty range for
 * an empty collection.
 */
package app.collections;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

/** Stands for kotlin.collections.CollectionsKt; shared members are in collections.ListUtils. */
public final class CollectionBounds extends collections.ListUtils {
    private CollectionBounds() {
    }

    public static IntRange indices(Collection<?> items) {
        return CollectionsKt.getIndices(items);
    }
}
