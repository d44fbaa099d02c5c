/*
 * List helpers that call into CollectionsKt, plus a conversion of a collection's indices into this
 * code's own progression type X3.a_2.
 */
package F3;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

/** Stands for kotlin.collections.CollectionsKt (CollectionsKt__CollectionsKt part). */
public final class n_2 extends collections.ListUtils {
    private n_2() {
    }

    /** indices, as a range whose iterator is an X3.b_2 */
    public static X3.a_2 h0(Collection<?> items) {
        IntRange indices = CollectionsKt.getIndices(items);
        // Step 1 from 0 to size-1; an empty collection gives first 0 and last -1, which is an
        // empty progression.
        return new X3.a_2(indices.getFirst(), indices.getLast(), 1);
    }

    /** lastIndex */
    public static int i0(List<?> list) {
        // Gives -1 for an empty list.
        return CollectionsKt.getLastIndex(list);
    }

    /** listOf(vararg) */
    @SafeVarargs
    public static <T> List<T> j0(T... items) {
        return CollectionsKt.listOf(items);
    }

    /** throwIndexOverflow */
    public static void m0() {
        CollectionsKt.throwIndexOverflow();
    }
}
