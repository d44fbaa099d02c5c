/*
 * Only stores the action; when and how often it runs is left to whoever reads the field.
 */
package app.keys;

import kotlin.jvm.functions.Function0;

/** Holds the action the comments panel may run at most at the pace its owner allows. */
public final class ActionThrottle {
    public final Function0<?> action;

    public ActionThrottle(Function0<?> action) {
        this.action = action;
    }
}
