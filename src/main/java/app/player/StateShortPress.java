/*
 * Each instance pairs a source with an action. Both fields are final, so a state never changes
 * once built.
 */
package app.player;

import app.settings.ShortcutAction;
import app.settings.VideoSource;

/** Press state of ActionStateMachine: run action, triggered as source. */
public final class StateShortPress implements ActionState {
    public final VideoSource source;
    public final ShortcutAction action;

    public StateShortPress(VideoSource source, ShortcutAction action) {
        this.source = source;
        this.action = action;
    }
}
