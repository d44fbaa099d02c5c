/*
 * Callback that reopens the action menu for a captured key code, trigger and action. It is skipped
 * when the shared forward flag shows that another screen has already been opened.
 */
package app.settings2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Ref.BooleanRef;
import app.util.Lambda;
import app.settings.ShortcutAction;
import app.settings.VideoSource;

public final class SelectionCallback extends Lambda implements Function0 {
    public final BooleanRef forward;
    public final PageEditor editor;
    public final int keyCode;
    public final VideoSource trigger;
    public final ShortcutAction action;

    public SelectionCallback(BooleanRef booleanRef, PageEditor pageEditor, int i, VideoSource videoSource, ShortcutAction shortcutAction) {
        super(0);
        this.forward = booleanRef;
        this.editor = pageEditor;
        this.keyCode = i;
        this.trigger = videoSource;
        this.action = shortcutAction;
    }

    @Override
    public final Object invoke() {
        // The flag is shared with the handlers that open the next screen; once one of them sets
        // it, this reopen is suppressed.
        if (!this.forward.element) {
            this.editor.showActionMenu(this.keyCode, this.trigger, this.action);
        }
        return Unit.INSTANCE;
    }
}
