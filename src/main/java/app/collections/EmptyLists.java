/*
 * Gives Java callers Kotlin's shared empty list singleton as a static field.
 */
package app.collections;

import java.util.List;

import kotlin.collections.EmptyList;

/** Stands for kotlin.collections.EmptyList; see collections.EmptyLists. */
public final class EmptyLists extends collections.EmptyLists {
    public static final List items = EmptyList.INSTANCE;

    private EmptyLists() {
    }
}
