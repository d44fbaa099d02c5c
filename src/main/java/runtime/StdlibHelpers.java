/*
 * Forwards three Kotlin standard library calls for Java callers. throwOnFailure rethrows the
 * exception held by a failed Result value and otherwise returns, createFailure wraps an exception
 * as that failed value, and coerceAtLeast returns the larger of value and minimumValue.
 */
package runtime;

import kotlin.ResultKt;
import kotlin.ranges.RangesKt;

/** Stands for the Kotlin stdlib helpers that R8 merged into one class: ResultKt and RangesKt. */
public final class StdlibHelpers {
    private StdlibHelpers() {
    }

    /** ResultKt.throwOnFailure. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** ResultKt.createFailure. */
    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** RangesKt.coerceAtLeast. */
    public static long coerceAtLeast(long value, long minimumValue) {
        return RangesKt.coerceAtLeast(value, minimumValue);
    }
}
