/*
 * Cannot be instantiated. until lets Kotlin compute the half-open bounds and re-wraps them, so
 * until(0, 3) yields 0, 1, 2 and until(3, 3) is empty.
 */
package app.ranges;

import app.progression.IndexRange;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** Stands for the merged Kotlin RangesKt/MathKt/ResultKt helpers; shared members are in util.CoroutineUtils. */
public final class CoroutineUtils extends util.CoroutineUtils {
    private CoroutineUtils() {
    }

    /** from until to */
    public static IndexRange until(int from, int to) {
        IntRange range = RangesKt.until(from, to);
        return new IndexRange(range.getFirst(), range.getLast(), 1);
    }
}
