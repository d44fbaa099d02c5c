/*
 * Int progression whose iterator() returns a new b_2 over the same first, last and step on every
 * call.
 */
package X3;

import app.ranges.IntProgression;

/** Stands for kotlin.ranges.IntProgression; see app.ranges.IntProgression. */
public final class a_2 extends IntProgression {
    public a_2(int first, int last, int step) {
        super(first, last, step);
    }

    @Override
    public b_2 iterator() {
        return new b_2(getFirst(), getLast(), getStep());
    }
}
