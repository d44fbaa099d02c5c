/*
 * Gives one-call access to Kotlin standard helpers for whitespace tests, reading streams,
 * rounding, stepping and clamping ranges, and result failures. Each method only forwards its
 * arguments, except e0, which rebuilds the range it gets. p and c0 work as a pair: p wraps a
 * throwable into a failure value, and c0 rethrows that throwable when it is handed such a value.
 */
package k0;

import java.io.InputStream;

import kotlin.ResultKt;
import kotlin.io.ByteStreamsKt;
import kotlin.math.MathKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.CharsKt;

/**
 * Stands for the Kotlin top-level helpers R8 merged into one class: RangesKt, MathKt, ResultKt,
 * CharsKt and ByteStreamsKt members under their minified names. See util.CoroutineUtils.
 */
public final class c_2 extends util.CoroutineUtils {
    private c_2() {
    }

    /** CharsKt.isWhitespace */
    public static boolean K(char c) {
        return CharsKt.isWhitespace(c);
    }

    /** ByteStreamsKt.readBytes */
    public static byte[] R(InputStream input) {
        // Reads until the stream ends and returns everything read as one array.
        return ByteStreamsKt.readBytes(input);
    }

    /** MathKt.roundToInt(double) */
    public static int T(double value) {
        // Halves round toward positive infinity, so 2.5 gives 3 and -2.5 gives -2. NaN throws, and
        // values past the int range clamp to its ends.
        return MathKt.roundToInt(value);
    }

    /** MathKt.roundToInt(float) */
    public static int U(float value) {
        return MathKt.roundToInt(value);
    }

    /** MathKt.roundToLong(double) */
    public static long V(double value) {
        // Rounds like T, but clamps to the long range instead.
        return MathKt.roundToLong(value);
    }

    /** RangesKt.step */
    public static IntProgression b0(IntProgression progression, int step) {
        // The step must be positive or the call throws. The first value stays, and the last is
        // pulled in to the last reachable value, so 1..10 stepped by 3 runs 1, 4, 7, 10.
        return RangesKt.step(progression, step);
    }

    /** ResultKt.throwOnFailure */
    public static void c0(Object result) {
        // Any value that is not a failure from p passes without effect.
        ResultKt.throwOnFailure(result);
    }

    /** RangesKt.until */
    public static X3.c_2 e0(int from, int to) {
        // to is exclusive, so e0(2, 5) gives first 2 and last 4. When to is not above from, the
        // last value falls below the first, and the range is empty.
        IntRange range = RangesKt.until(from, to);
        // The result always has step 1, built from the range's first and last values.
        return new X3.c_2(range.getFirst(), range.getLast(), 1);
    }

    /** coerceAtLeast(float) */
    public static float f(float value, float min) {
        return RangesKt.coerceAtLeast(value, min);
    }

    /** coerceAtLeast(long) */
    public static long g(long value, long min) {
        return RangesKt.coerceAtLeast(value, min);
    }

    /** coerceAtMost(long) */
    public static long h(long value, long max) {
        return RangesKt.coerceAtMost(value, max);
    }

    /** coerceIn(double) */
    public static double i(double value, double min, double max) {
        // The coerceIn overloads throw when min is above max. For example, k(15, 0, 10) gives 10
        // and k(-3, 0, 10) gives 0.
        return RangesKt.coerceIn(value, min, max);
    }

    /** coerceIn(float) */
    public static float j(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** coerceIn(int) */
    public static int k(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** coerceIn(long) */
    public static long l(long value, long min, long max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** ResultKt.createFailure */
    public static Object p(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
