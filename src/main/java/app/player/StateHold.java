/*
 * A stateless singleton, reached and compared through INSTANCE.
 */
package app.player;

/** Press state of ActionStateMachine: the pending key is held or its long action already ran. */
public final class StateHold implements ActionState {
    public static final StateHold INSTANCE = new StateHold();

    private StateHold() {
    }
}
