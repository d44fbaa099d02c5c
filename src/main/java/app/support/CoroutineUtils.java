/*
 * Range stepping and float rounding as static calls.
 */
package app.support;

import kotlin.math.MathKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

/** Stands for the merged Kotlin RangesKt/MathKt/ResultKt helpers; shared members are in util.CoroutineUtils. */
public final class CoroutineUtils extends util.CoroutineUtils {
    private CoroutineUtils() {
    }

    /** RangesKt.step */
    public static IntProgression step(IntProgression progression, int step) {
        // step must be positive, else IllegalArgumentException; (0..10) step 3 yields 0, 3, 6, 9.
        return RangesKt.step(progression, step);
    }

    /** MathKt.roundToInt */
    public static int round(float value) {
        // Ties go up: 2.5f gives 3 and -2.5f gives -2. NaN throws.
        return MathKt.roundToInt(value);
    }
}
