/*
 * Adds no members; callers reach the inherited ListUtils helpers through this name.
 */
package collections;

/** Stands for kotlin.collections.CollectionsKt; the members are in collections.ListUtils. */
public final class CollectionUtils extends collections.ListUtils {
    private CollectionUtils() {
    }
}
