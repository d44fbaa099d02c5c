/*
 * Keeps Kotlin's bounds and step handling and swaps only the iterator. A for-loop over it, or over
 * a subclass that does not override iterator, steps through IntProgressionIterator.
 */
package app.ranges;

/**
 * Stands for kotlin.ranges.IntProgression, with an iterator whose hasNext is a field (as R8 left
 * it). app.ranges.IntRange, app.progression.IndexRange and the X3 classes extend it.
 */
public class IntProgression extends kotlin.ranges.IntProgression {
    public IntProgression(int first, int last, int step) {
        super(first, last, step);
    }

    @Override
    public IntProgressionIterator iterator() {
        return new IntProgressionIterator(getFirst(), getLast(), getStep());
    }
}
