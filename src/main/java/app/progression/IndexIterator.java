/*
 * Adds no behaviour: it is a subclass under its own name that passes first, last and step straight
 * to its parent.
 */
package app.progression;

import app.ranges.IntProgressionIterator;

/** Stands for kotlin.ranges.IntProgressionIterator; see app.ranges.IntProgressionIterator. */
public final class IndexIterator extends IntProgressionIterator {
    public IndexIterator(int first, int last, int step) {
        super(first, last, step);
    }
}
