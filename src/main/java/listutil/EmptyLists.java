/*
 * Adds no members, and its private constructor stops it being created.
 */
package listutil;

/** Stands for kotlin.collections.EmptyList; see collections.EmptyLists. */
public final class EmptyLists extends collections.EmptyLists {
    private EmptyLists() {
    }
}
