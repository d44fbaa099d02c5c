/*
 * Delegates stepping to a Kotlin iterator and mirrors its state in the public hasNext field, which
 * is refreshed at construction and after every nextInt.
 */
package app.ranges;

import kotlin.collections.IntIterator;

/**
 * Stands for kotlin.ranges.IntProgressionIterator, which it wraps; hasNext is also a field, as R8
 * left it.
 */
public class IntProgressionIterator extends IntIterator {
    private final kotlin.ranges.IntProgressionIterator iterator;
    public boolean hasNext;

    public IntProgressionIterator(int first, int last, int step) {
        this.iterator = new kotlin.ranges.IntProgressionIterator(first, last, step);
        this.hasNext = iterator.hasNext();
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public int nextInt() {
        int value = iterator.nextInt();
        // Over 1..3 with step 2, the field turns false right after nextInt returns 3.
        hasNext = iterator.hasNext();
        return value;
    }
}
