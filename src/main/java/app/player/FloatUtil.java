/*
 * Holds a tolerance check for floats and two shared static WeakHashMaps, whose entries can be
 * dropped once their keys are no longer reachable elsewhere.
 */
package app.player;

import java.util.WeakHashMap;

public abstract class FloatUtil {

    public static final WeakHashMap primaryWeakMap = new WeakHashMap();

    public static final WeakHashMap secondaryWeakMap = new WeakHashMap();

    /**
     * Example: 1.0f and 1.00005f count as equal; NaN or an infinity on either side always gives
     * false.
     */
    public static final boolean nearlyEqual(float first, float second) {
        boolean finite = false;
        if (!Float.isInfinite(first) && !Float.isNaN(first) && !Float.isInfinite(second) && !Float.isNaN(second)) {
            finite = true;
        }
        if (finite) {
            return Math.abs(first - second) < 1.0E-4f;
        }
        return false;
    }
}
