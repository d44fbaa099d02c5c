/*
 * Four shared single-argument functions, one per static instance, chosen by classId: a key-code
 * filter, a KeyEvent copier, a comparison against 10000 and integer negation. invoke() casts its
 * argument to Number or KeyEvent as the id requires, so an argument of the wrong type throws
 * ClassCastException.
 */
package app.category2;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.util.Lambda;

public final class KeyEventFunctions extends Lambda implements Function1 {
    public static final KeyEventFunctions IS_ORDINARY_KEY = new KeyEventFunctions(1, 0);
    public static final KeyEventFunctions COPY_EVENT = new KeyEventFunctions(1, 1);
    public static final KeyEventFunctions IS_NOT_10000 = new KeyEventFunctions(1, 2);
    public static final KeyEventFunctions NEGATE = new KeyEventFunctions(1, 3);
    /**
     * The value is fixed per instance, and any id outside 0–2 takes the negation branch.
     */
    public final int classId;

    public KeyEventFunctions(int arity, int i) {
        super(arity);
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0: {
                // Excludes back/escape/B and the confirm keys.
                int intValue = ((Number) obj).intValue();
                // Returns true for any positive key code not listed, and false for 0 and negative
                // codes. For example, 21 gives true and 4 gives false.
                return intValue > 0 && intValue != 0 && intValue != 4 && intValue != 111 && intValue != 97
                        && intValue != 23 && intValue != 66 && intValue != 160;
            }
            case 1: {
                KeyEvent event = (KeyEvent) obj;
                Intrinsics.checkNotNullParameter(event, "source");
                // Returns a new event built by KeyEvent's copy constructor, so later changes to
                // the source don't reach it.
                return new KeyEvent(event);
            }
            case 2:
                return ((Number) obj).intValue() != 10000;
            default:
                // Returns the boxed negated int; for example, 3 gives -3.
                return -((Number) obj).intValue();
        }
    }
}
