/*
 * Copies the bytes in [fromIndex, toIndex) into a new array; fromIndex 1 and toIndex 3 copy two
 * bytes.
 */
package F3;

import kotlin.collections.ArraysKt;

/** Stands for kotlin.collections.ArraysKt. */
public final class j_2 {
    private j_2() {
    }

    /** copyOfRange */
    public static byte[] o0(byte[] bytes, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(bytes, fromIndex, toIndex);
    }
}
