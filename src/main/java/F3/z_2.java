/*
 * Builds a one-entry map from a Pair, and the map cannot be changed; the pair (a, 1) gives {a=1}.
 */
package F3;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Stands for kotlin.collections.MapsKt. */
public final class z_2 {
    private z_2() {
    }

    /** mapOf(pair) */
    public static <K, V> Map<K, V> h0(Pair<? extends K, ? extends V> pair) {
        return MapsKt.mapOf(pair);
    }
}
