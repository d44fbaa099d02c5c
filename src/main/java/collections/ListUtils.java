/*
 * Static helpers that forward to Kotlin's CollectionsKt, reordering arguments or filling in fixed
 * values so plain Java callers can use them; the other helper names reach these members through
 * inheritance.
 */
package collections;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Stands for kotlin.collections.CollectionsKt. The other list and collection helper names in the
 * code (CollectionUtils, CollectionsKt2, ListHelpers, the F3 classes ...) extend this class.
 */
public class ListUtils {
    protected ListUtils() {
    }

    /** getOrNull, arguments in R8 order (index first). */
    public static <T> T getOrNull(int index, List<? extends T> list) {
        // Puts the arguments back in the library's list-then-index order; an index outside 0 to
        // size - 1 gives null instead of an exception.
        return CollectionsKt.getOrNull(list, index);
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    /** toMutableList */
    public static <T> List<T> toArrayList(Iterable<? extends T> items) {
        // Gives a new mutable list, so later changes to it leave items untouched.
        return CollectionsKt.toMutableList(items);
    }

    public static <T> Set<T> toSet(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }

    public static <T> Set<T> toMutableSet(Iterable<? extends T> items) {
        return CollectionsKt.toMutableSet(items);
    }

    /**
     * joinToString$default without limit and truncated; mask bits 0, 1, 2 and 5 mean the default
     * separator ", ", prefix "", postfix "" and no transform.
     */
    public static <T> String joinToString(Iterable<? extends T> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        // Each mask bit swaps one argument for its default: mask 37 (bits 1, 4 and 32) uses ", "
        // as separator, "" as postfix and no transform, while the passed prefix is kept; limit -1
        // means no truncation, so the "..." marker is never added.
        return CollectionsKt.joinToString(items,
                (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix,
                -1, "...",
                (mask & 32) != 0 ? null : transform);
    }

    /** collectionSizeOrDefault(items, 10) */
    public static int collectionSizeOrDefault(Iterable<?> items) {
        // 10 is the size assumed when items is not a Collection; the result is used to pre-size
        // new collections.
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }

    public static int sizeOf(Iterable<?> items) {
        // sizeOf and sizeOrDefault both give exactly collectionSizeOrDefault, so an iterable that
        // is not a Collection yields 10, not its real count.
        return collectionSizeOrDefault(items);
    }

    public static int sizeOrDefault(Iterable<?> items) {
        return collectionSizeOrDefault(items);
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return CollectionsKt.listOf(items);
    }

    public static int lastIndex(List<?> list) {
        // The last index is size - 1, so an empty list gives -1.
        return CollectionsKt.getLastIndex(list);
    }
}
