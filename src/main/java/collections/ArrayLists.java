/*
 * Adds no members; it only exposes the inherited ListUtils helpers under this name.
 */
package collections;

/** Stands for kotlin.collections.CollectionsKt; the members are in collections.ListUtils. */
public final class ArrayLists extends collections.ListUtils {
    private ArrayLists() {
    }
}
