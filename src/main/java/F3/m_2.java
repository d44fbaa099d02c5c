/*
 * Static list helpers, each a call into one CollectionsKt function, except joinToString, which
 * goes to the inherited ListUtils method.
 */
package F3;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Stands for kotlin.collections.CollectionsKt (CollectionsKt___CollectionsKt part). */
public final class m_2 extends collections.ListUtils {
    private m_2() {
    }

    /** joinToString$default */
    public static <T> String B0(Iterable<? extends T> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        return joinToString(items, separator, prefix, postfix, transform, mask);
    }

    /** lastOrNull */
    public static <T> T D0(List<? extends T> list) {
        // Gives null both for an empty list and for a list whose last element is null.
        return CollectionsKt.lastOrNull(list);
    }

    /** plus(element) */
    public static <T> List<T> F0(Collection<? extends T> items, T element) {
        // Returns a new list and leaves items untouched; [1, 2] plus 3 gives [1, 2, 3].
        return CollectionsKt.plus(items, element);
    }

    /** sortedWith */
    public static <T> List<T> I0(Iterable<? extends T> items, Comparator<? super T> comparator) {
        // The sort is stable, so equal elements keep their input order, such as DanmakuItems with
        // the same time under B.i.
        return CollectionsKt.sortedWith(items, comparator);
    }

    /** take */
    public static <T> List<T> J0(Iterable<? extends T> items, int n) {
        // If n exceeds the size, all items come back; a negative n throws
        // IllegalArgumentException.
        return CollectionsKt.take(items, n);
    }

    /** toList */
    public static <T> List<T> L0(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    /** toMutableList */
    public static <T> List<T> M0(Collection<? extends T> items) {
        return CollectionsKt.toMutableList(items);
    }

    /** toMutableSet */
    public static <T> Set<T> O0(Iterable<? extends T> items) {
        return CollectionsKt.toMutableSet(items);
    }

    /** toSet */
    public static <T> Set<T> P0(Iterable<? extends T> items) {
        // Keeps the order of first appearance and drops duplicates; [b, a, b] gives {b, a}.
        return CollectionsKt.toSet(items);
    }

    /** distinct */
    public static <T> List<T> u0(Iterable<? extends T> items) {
        // Drops duplicates by equals and keeps the first one; [1, 2, 1] gives [1, 2].
        return CollectionsKt.distinct(items);
    }

    /** first */
    public static <T> T w0(List<? extends T> list) {
        // Throws NoSuchElementException on an empty list, whereas x0 returns null.
        return CollectionsKt.first(list);
    }

    /** firstOrNull */
    public static <T> T x0(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** getOrNull, arguments in R8 order (index first) */
    public static <T> T y0(int index, List<? extends T> list) {
        // The index comes first; any out-of-range index, negative ones included, gives null, so
        // index 5 on a three-element list gives null.
        return CollectionsKt.getOrNull(list, index);
    }
}
