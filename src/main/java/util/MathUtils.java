/*
 * Adds atLeast(long), which forwards to the inherited coerceAtLeast: atLeast(3, 5) returns 5 and
 * atLeast(7, 5) returns 7.
 */
package util;

/** Stands for the merged Kotlin RangesKt/MathKt helpers; shared members are in util.CoroutineUtils. */
public final class MathUtils extends CoroutineUtils {
    private MathUtils() {
    }

    /** RangesKt.coerceAtLeast(long) */
    public static long atLeast(long value, long min) {
        return coerceAtLeast(value, min);
    }
}
