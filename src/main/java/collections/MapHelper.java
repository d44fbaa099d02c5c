/*
 * Forwards to MapsKt.mapCapacity, turning an expected entry count into a HashMap initial capacity.
 */
package collections;

import kotlin.collections.MapsKt;

/** Stands for kotlin.collections.MapsKt. */
public final class MapHelper {
    private MapHelper() {
    }

    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
