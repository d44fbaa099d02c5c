/*
 * Returns to the page list dialog with the row for a given source id focused. Variant 1 and the
 * default do so only while the shared flag is unset. Variant 0 sets the flag and always navigates,
 * so any other callback sharing the flag skips its own step.
 */
package app.settings2;

public final class GuardedTextAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.internal.Ref.BooleanRef $pickerCancelled;
    public final String $sourceId;
    public final int $variant;
    public final PageEditor $editor;

    public GuardedTextAction(kotlin.jvm.internal.Ref.BooleanRef booleanRef, PageEditor pageEditor, String str, int i) {
        super(0);
        this.$variant = i;
        this.$pickerCancelled = booleanRef;
        this.$editor = pageEditor;
        this.$sourceId = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                this.$pickerCancelled.element = true;
                // A null or unknown source id focuses the first row.
                this.$editor.showCustomPageDialog(this.$sourceId);
                return kotlin.Unit.INSTANCE;
            case 1:
                if (!this.$pickerCancelled.element) {
                    this.$editor.showCustomPageDialog(this.$sourceId);
                }
                return kotlin.Unit.INSTANCE;
            default:
                if (!this.$pickerCancelled.element) {
                    this.$editor.showCustomPageDialog(this.$sourceId);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
