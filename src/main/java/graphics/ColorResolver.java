/*
 * A static-only holder: the private constructor blocks instances, and placeholder passes its
 * single argument straight to the Kotlin standard library.
 */
package graphics;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Stands for kotlin.collections.CollectionsKt.listOf(element), a one-item list. */
public final class ColorResolver {
    private ColorResolver() {
    }

    /** CollectionsKt.listOf(element) */
    public static <T> List<T> placeholder(T element) {
        return CollectionsKt.listOf(element);
    }
}
