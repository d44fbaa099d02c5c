/*
 * A singleton like StateNone, reached through INSTANCE; other classes cannot construct it.
 */
package app.player;

/** Press state of ActionStateMachine: a key with a long action went down and its timeout runs. */
public final class StateStart implements ActionState {
    public static final StateStart INSTANCE = new StateStart();

    private StateStart() {
    }
}
