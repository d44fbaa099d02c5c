/*
 * Adds report to the static helpers inherited from util.CoroutineUtils.
 */
package coroutines;

/** Stands for the merged Kotlin RangesKt/MathKt/ResultKt helpers; shared members are in util.CoroutineUtils. */
public final class CoroutineUtils extends util.CoroutineUtils {
    private CoroutineUtils() {
    }

    /** createFailure with the result dropped: runCatching { ... } whose failure is ignored. */
    public static Object report(Throwable exception) {
        // Hands back the inherited createFailure result for the exception unchanged; callers may
        // ignore it.
        return createFailure(exception);
    }
}
