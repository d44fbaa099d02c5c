/*
 * Step callback for the shortcut editor, chosen by index and sharing a forward flag with the other
 * dialog callbacks. Index 0 reopens the trigger picker unless the flag is set. Index 1 sets the
 * flag and opens the picker unconditionally. Any other index reopens the custom-shortcut dialog
 * with no key or trigger unless the flag is set.
 */
package app.settings2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Ref.BooleanRef;
import app.util.Lambda;

public final class DeferredAction extends Lambda implements Function0 {
    public final int index;
    public final BooleanRef forward;
    public final PageEditor editor;

    public DeferredAction(BooleanRef booleanRef, PageEditor pageEditor, int i) {
        super(0);
        this.index = i;
        this.forward = booleanRef;
        this.editor = pageEditor;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                if (!this.forward.element) {
                    PageEditor.showTriggerPicker(this.editor);
                }
                return Unit.INSTANCE;
            case 1:
                // Setting the flag before opening the picker stops other callbacks sharing it from
                // opening their own screen as well.
                this.forward.element = true;
                PageEditor.showTriggerPicker(this.editor);
                return Unit.INSTANCE;
            default:
                if (!this.forward.element) {
                    this.editor.showCustomShortcutDialog(null, null);
                }
                return Unit.INSTANCE;
        }
    }
}
