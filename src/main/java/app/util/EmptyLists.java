/*
 * Cannot be instantiated; its static fields are inherited from collections.EmptyLists.
 */
package app.util;

/** Stands for kotlin.collections.EmptyList; the fields are in collections.EmptyLists. */
public final class EmptyLists extends collections.EmptyLists {
    private EmptyLists() {
    }
}
