/*
 * Each variant checks a flag shared with the item callback of the same dialog and, unless the flag
 * is set, reopens an earlier editor dialog. Variant 0 and the default reopen the add-source
 * picker, variant 3 the search picker, and variant 1 the page list with no row focused.
 */
package app.settings2;

// Dismiss and button callback of the page editor dialogs; the variant selects which dialog to show next.
public final class GuardedAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.internal.Ref.BooleanRef $pickerCancelled;
    public final int $variant;
    public final PageEditor $editor;

    public GuardedAction(kotlin.jvm.internal.Ref.BooleanRef booleanRef, PageEditor pageEditor, int i) {
        super(0);
        this.$variant = i;
        this.$pickerCancelled = booleanRef;
        this.$editor = pageEditor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PageEditor pageEditor = this.$editor;
        kotlin.jvm.internal.Ref.BooleanRef booleanRef = this.$pickerCancelled;
        switch (this.$variant) {
            case 0:
                if (!booleanRef.element) {
                    pageEditor.showAddSourceDialog();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                if (!booleanRef.element) {
                    pageEditor.showCustomPageDialog(null);
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                // This variant serves as the page list's add button. It sets the flag first, so
                // the page list's close callback, which shares the flag, does not reselect a
                // section; then it opens the source picker regardless.
                booleanRef.element = true;
                pageEditor.showAddSourceDialog();
                return kotlin.Unit.INSTANCE;
            case 3:
                if (!booleanRef.element) {
                    pageEditor.showAddSearchDialog();
                }
                return kotlin.Unit.INSTANCE;
            default:
                if (!booleanRef.element) {
                    pageEditor.showAddSourceDialog();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
