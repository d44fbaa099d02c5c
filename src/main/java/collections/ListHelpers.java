/*
 * Adds nothing; its inherited ListUtils static helpers are called through this name.
 */
package collections;

/** Stands for kotlin.collections.CollectionsKt; the members are in collections.ListUtils. */
public final class ListHelpers extends collections.ListUtils {
    private ListHelpers() {
    }
}
