/*
 * Differs from its parent only in iterator, which returns an IndexIterator over the same first,
 * last and step.
 */
package app.progression;

import app.ranges.IntRange;

/** Stands for kotlin.ranges.IntRange; see app.ranges.IntRange. */
public final class IndexRange extends IntRange {
    public IndexRange(int first, int last, int step) {
        super(first, last, step);
    }

    @Override
    public IndexIterator iterator() {
        return new IndexIterator(getFirst(), getLast(), getStep());
    }
}
