package app.settings2;

import functions.Callback;
import lang.Unit;
import runtime.BooleanRef;
import app.util.Lambda;

/**
 * One of three callbacks picked by index; the shared flag records that a dialog already moved on,
 * so a dismissal callback does nothing after a forward step.
 */
public final class DeferredAction extends Lambda implements Callback {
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
                if (!this.forward.value) {
                    PageEditor.showTriggerPicker(this.editor);
                }
                return Unit.INSTANCE;
            case 1:
                // Set the flag before reopening so this dialog's own dismissal does not open the
                // picker a second time.
                this.forward.value = true;
                PageEditor.showTriggerPicker(this.editor);
                return Unit.INSTANCE;
            default:
                if (!this.forward.value) {
                    this.editor.showCustomShortcutDialog(null, null);
                }
                return Unit.INSTANCE;
        }
    }
}
