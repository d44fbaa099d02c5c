/*
 * Int range that answers contains by asking Kotlin's IntRange built over the same first and last
 * bounds.
 */
package app.ranges;

/** Stands for kotlin.ranges.IntRange (final in Kotlin), made as first..last with step 1. */
public class IntRange extends IntProgression {
    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }

    public boolean contains(int value) {
        return new kotlin.ranges.IntRange(getFirst(), getLast()).contains(value);
    }
}
