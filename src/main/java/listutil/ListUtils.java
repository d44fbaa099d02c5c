/*
 * Adds no members, and its private constructor stops it being created.
 */
package listutil;

/** Stands for kotlin.collections.CollectionsKt; the members are in collections.ListUtils. */
public final class ListUtils extends collections.ListUtils {
    private ListUtils() {
    }
}
