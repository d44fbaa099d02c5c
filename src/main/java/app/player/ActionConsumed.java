/*
 * A stateless marker result whose single shared INSTANCE lets callers compare key results by
 * identity.
 */
package app.player;

/** Key result of ActionStateMachine: the key was taken by a shortcut (or is still being decided). */
public final class ActionConsumed implements PlayerCallback {
    public static final ActionConsumed INSTANCE = new ActionConsumed();

    private ActionConsumed() {
    }

    @Override
    public String toString() {
        return "ActionConsumed";
    }
}
