/*
 * Holder class with a private constructor, so it is never instantiated and only names the members
 * it inherits.
 */
package app.ranges;

/** Stands for the merged Kotlin RangesKt/MathKt/ResultKt helpers; the members are in util.CoroutineUtils. */
public final class RangeUtils extends util.CoroutineUtils {
    private RangeUtils() {
    }
}
