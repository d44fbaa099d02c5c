/*
 * Static numeric and Result helpers that each forward to one Kotlin standard library or okhttp
 * call. Several names make the same call: clamp, clampInt, coerceIn and coerceInt all run
 * coerceIn, and createFailure, logError and logThrowable all build one failure value. The
 * protected constructor lets subclasses inherit everything unchanged; nothing holds state.
 */
package util;

import kotlin.ResultKt;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import okhttp3.internal.concurrent.TaskLoggerKt;
import okhttp3.internal.concurrent.TaskRunner;

/**
 * Stands for the Kotlin top-level helpers R8 merged into one class (k0.c_2): kotlin.ranges.RangesKt
 * (coerceIn ...), kotlin.math.MathKt (roundToInt ...) and kotlin.ResultKt (throwOnFailure,
 * createFailure). The other CoroutineUtils/RangeUtils names and k0.c_2 extend this class.
 */
public class CoroutineUtils {
    protected CoroutineUtils() {
    }

    /**
     * Keeps value inside min..max, so clamp(15, 0, 10) is 10 and clamp(-3, 0, 10) is 0. A min
     * above max throws IllegalArgumentException instead of choosing a bound.
     */
    public static int clamp(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /**
     * A NaN value passes both comparisons and comes back as NaN.
     */
    public static float clamp(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static int clampInt(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static long clampLong(long value, long min, long max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static float clampFloat(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static double clampDouble(double value, double min, double max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static int coerceIn(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static long coerceIn(long value, long min, long max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static float coerceIn(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static int coerceInt(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static float coerceFloat(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /**
     * Returns the larger of value and min: coerceAtLeast(3, 5) is 5.
     */
    public static long coerceAtLeast(long value, long min) {
        return RangesKt.coerceAtLeast(value, min);
    }

    public static float coerceAtLeast(float value, float min) {
        return RangesKt.coerceAtLeast(value, min);
    }

    public static float atLeast(float value, float min) {
        return RangesKt.coerceAtLeast(value, min);
    }

    public static float atLeastFloat(float value, float min) {
        return RangesKt.coerceAtLeast(value, min);
    }

    public static long atLeastLong(long value, long min) {
        return RangesKt.coerceAtLeast(value, min);
    }

    public static long coerceAtMost(long value, long max) {
        return RangesKt.coerceAtMost(value, max);
    }

    /**
     * Halves round up, so 2.5f gives 3 and -2.5f gives -2. NaN throws IllegalArgumentException,
     * and values beyond the Int range stop at its ends.
     */
    public static int roundToInt(float value) {
        return MathKt.roundToInt(value);
    }

    public static long roundToLong(double value) {
        return MathKt.roundToLong(value);
    }

    /**
     * Rethrows the exception inside a failed result; a successful value returns with no effect.
     */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** The failure value of runCatching. */
    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** createFailure with the result dropped: runCatching { ... } whose failure is ignored. */
    public static Object logError(Throwable exception) {
        // Builds the same failure value as createFailure; the exception is only wrapped and
        // returned, and nothing is written anywhere.
        return ResultKt.createFailure(exception);
    }

    /** createFailure with the result dropped: runCatching { ... } whose failure is ignored. */
    public static Object logThrowable(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** okhttp's task log line: queue, message padded to 22, task. */
    public static void log(Object task, Object queue, String message) {
        // %-22s pads message with spaces on the right to 22 characters and leaves longer text
        // whole. The line is built even when FINE logging is off.
        TaskRunner.Companion.getLogger().fine(queue + " " + String.format("%-22s", message) + ": " + task);
    }

    /** okhttp's formatDuration: nanoseconds as "  12 ms" style text. */
    public static String formatNanos(long nanos) {
        // Rounds to the nearest s, ms or µs and right-aligns the text to six characters:
        // 12_400_000 ns becomes " 12 ms".
        return TaskLoggerKt.formatDuration(nanos);
    }
}
