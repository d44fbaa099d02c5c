/*
 * Sorts list in place with comparator, so the list must be mutable; the sort is stable, so equal
 * elements keep their order.
 */
package F3;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Stands for kotlin.collections.CollectionsKt (CollectionsKt__MutableCollectionsJVMKt part). */
public final class r_2 extends collections.ListUtils {
    private r_2() {
    }

    /** sortWith */
    public static <T> void p0(List<T> list, Comparator<? super T> comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}
