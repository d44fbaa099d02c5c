/*
 * Adds no members, and its private constructor stops it being created.
 */
package ranges;

/** Stands for the merged Kotlin RangesKt/MathKt/ResultKt helpers; the members are in util.CoroutineUtils. */
public final class CoroutineUtils extends util.CoroutineUtils {
    private CoroutineUtils() {
    }
}
