/*
 * Has no members of its own and cannot be instantiated.
 */
package app.collections;

/** Stands for kotlin.collections.CollectionsKt; the members are in collections.ListUtils. */
public final class CollectionsKt2 extends collections.ListUtils {
    private CollectionsKt2() {
    }
}
