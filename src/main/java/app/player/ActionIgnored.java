/*
 * A stateless marker result with one shared INSTANCE, so callers can compare key results by
 * identity.
 */
package app.player;

/** Key result of ActionStateMachine: the key was not handled and goes on to the default handling. */
public final class ActionIgnored implements PlayerCallback {
    public static final ActionIgnored INSTANCE = new ActionIgnored();

    private ActionIgnored() {
    }

    @Override
    public String toString() {
        return "ActionIgnored";
    }
}
