/*
 * Unlike the singleton states, it is built per use so that it can carry its data.
 */
package app.player;

/** Press state of ActionStateMachine: a press that ended with no short action, carrying its mapped data. */
public final class StateLongPress implements ActionState {
    public final Object data;

    public StateLongPress(Object data) {
        this.data = data;
    }
}
