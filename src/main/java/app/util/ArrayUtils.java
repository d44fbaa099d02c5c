/*
 * No instances; its static members are inherited from collections.ListUtils.
 */
package app.util;

/** Stands for kotlin.collections.CollectionsKt (listOf over an array); the members are in collections.ListUtils. */
public final class ArrayUtils extends collections.ListUtils {
    private ArrayUtils() {
    }
}
