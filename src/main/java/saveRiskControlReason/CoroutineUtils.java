/*
 * Adds range, which turns a half-open from-until-to range into first and last bounds for a_2 with
 * step 1.
 */
package saveRiskControlReason;

import X3.a_2;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** Stands for the merged Kotlin RangesKt/MathKt/ResultKt helpers; shared members are in util.CoroutineUtils. */
public final class CoroutineUtils extends util.CoroutineUtils {
    private CoroutineUtils() {
    }

    /** from until to */
    public static a_2 range(int from, int to) {
        // until excludes to, so range(2, 5) gives first 2 and last 4, while range(5, 2) gives a
        // last below its first, an empty range.
        IntRange range = RangesKt.until(from, to);
        return new a_2(range.getFirst(), range.getLast(), 1);
    }
}
