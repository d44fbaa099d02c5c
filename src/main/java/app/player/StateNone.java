/*
 * A single shared instance; the private constructor keeps it the only one.
 */
package app.player;

/** Press state of ActionStateMachine: no shortcut is concerned. */
public final class StateNone implements ActionState {
    public static final StateNone INSTANCE = new StateNone();

    private StateNone() {
    }
}
