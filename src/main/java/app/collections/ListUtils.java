/*
 * Gives Java callers Kotlin list operations as static methods, each returning a new list. distinct
 * keeps the first occurrence of each element in order, and sortedWith sorts stably by the
 * comparator. The ArrayList-typed helpers narrow Kotlin's List results so callers can use them
 * directly.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Stands for kotlin.collections.CollectionsKt; shared members are in collections.ListUtils. */
public final class ListUtils extends collections.ListUtils {
    private ListUtils() {
    }

    public static <T> List<T> distinct(Iterable<? extends T> items) {
        return CollectionsKt.distinct(items);
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    /** toMutableList of a collection, which is always an ArrayList. */
    public static <T> ArrayList<T> toMutableList(Collection<? extends T> items) {
        return (ArrayList<T>) CollectionsKt.toMutableList(items);
    }

    /** plus of a collection and more elements, which is always an ArrayList. */
    public static <T> ArrayList<T> plus(Collection<? extends T> items, Iterable<? extends T> more) {
        return (ArrayList<T>) CollectionsKt.plus(items, more);
    }

    /** existing + appended, arguments in R8 order (appended first). */
    public static <T> List<T> merge(Iterable<? extends T> appended, Collection<? extends T> existing) {
        // For example, merge([3], [1, 2]) gives [1, 2, 3]. Neither argument is changed.
        return CollectionsKt.plus(existing, appended);
    }

    public static <T> String joinToString$default(Iterable<? extends T> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        // Every argument, mask included, goes unchanged to the inherited joinToString.
        return joinToString(items, separator, prefix, postfix, transform, mask);
    }
}
