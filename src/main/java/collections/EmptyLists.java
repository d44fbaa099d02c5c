/*
 * Exposes Kotlin's shared empty list singleton through two raw-typed static fields that both hold
 * the same instance, so either name compares equal by reference.
 */
package collections;

import java.util.List;

import kotlin.collections.EmptyList;

/**
 * Stands for kotlin.collections.EmptyList: its INSTANCE under the field names the code uses. The
 * other EmptyLists names extend this class.
 */
public class EmptyLists {
    public static final List INSTANCE = EmptyList.INSTANCE;
    public static final List EMPTY = EmptyList.INSTANCE;

    protected EmptyLists() {
    }
}
