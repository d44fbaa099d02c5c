/*
 * Int range whose b method answers whether value is in the range, using the inherited contains.
 */
package X3;

import app.ranges.IntRange;

/** Stands for kotlin.ranges.IntRange; b(value) is contains(value). See app.ranges.IntRange. */
public final class c_2 extends IntRange {
    public c_2(int first, int last, int step) {
        super(first, last, step);
    }

    public boolean b(int value) {
        return contains(value);
    }
}
