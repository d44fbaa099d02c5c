/*
 * Progression iterator that copies the inherited hasNext into the public field r, once when built
 * and again after each nextInt.
 */
package X3;

import app.ranges.IntProgressionIterator;

/** Stands for kotlin.ranges.IntProgressionIterator: r is hasNext, a() is nextInt(). */
public final class b_2 extends IntProgressionIterator {
    public boolean r;

    public b_2(int first, int last, int step) {
        super(first, last, step);
        this.r = hasNext;
    }

    @Override
    public int nextInt() {
        int value = super.nextInt();
        // For the range 0..1, r starts true, stays true after 0 and turns false after 1.
        r = hasNext;
        return value;
    }

    public int a() {
        return nextInt();
    }
}
