/*
 * Adds in-place sorting to the inherited ListUtils helpers.
 */
package collections;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Stands for kotlin.collections.CollectionsKt; shared members are in collections.ListUtils. */
public final class ListHelper extends ListUtils {
    private ListHelper() {
    }

    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        // Sorts the caller's mutable list in place using the comparator; nothing is returned.
        CollectionsKt.sortWith(list, comparator);
    }
}
