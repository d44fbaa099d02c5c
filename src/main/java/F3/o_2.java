/*
 * Size hint for presizing a result: the real size for a Collection and 10 for any other Iterable.
 */
package F3;

import kotlin.collections.CollectionsKt;

/** Stands for kotlin.collections.CollectionsKt (CollectionsKt__IterablesKt part). */
public final class o_2 extends collections.ListUtils {
    private o_2() {
    }

    /** collectionSizeOrDefault(items, 10) */
    public static int n0(Iterable<?> items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
