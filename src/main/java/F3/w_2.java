/*
 * One shared, immutable empty set that is reused instead of making new empty sets.
 */
package F3;

import java.util.Set;

import kotlin.collections.EmptySet;

/** Stands for kotlin.collections.EmptySet. */
public final class w_2 {
    public static final Set p = EmptySet.INSTANCE;

    private w_2() {
    }
}
