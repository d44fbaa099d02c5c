/*
 * Mutable holder whose public fields its user reads and writes directly; reset empties it between
 * presses.
 */
package common;

/** The key press ActionStateMachine is deciding on: key code (0 = none), mapped data, its actions and whether the long action ran. */
public final class PendingKeyState {
    public int keyCode;
    public Object payload;
    public Object shortAction;
    public Object longAction;
    public boolean handled;

    public final void reset() {
        // keyCode 0 is the no-key value, so after reset the next press starts from an empty state.
        keyCode = 0;
        payload = null;
        shortAction = null;
        longAction = null;
        handled = false;
    }
}
