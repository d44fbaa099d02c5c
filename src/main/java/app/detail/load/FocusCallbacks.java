/*
 * Holds one shared Function0 that answers true on every call. The private constructor prevents
 * instances.
 */
package app.detail.load;

import kotlin.jvm.functions.Function0;

/** The focus checks the grid's focus tasks pass on. */
public final class FocusCallbacks {
    /** Lets every retry move the focus. */
    public static final Function0 DEFAULT = () -> Boolean.TRUE;

    private FocusCallbacks() {
    }
}
