/*
 * Runs when a settings dialog closes, guarded by a flag it shares with that dialog's other
 * callbacks: once any of them sets the flag, invoke does nothing. The variant decides what the
 * owner is and where control goes. Variants 0 and 1 treat the owner as a PlayerSession and
 * reselect a section of its pages. The last variant treats the owner as a PageEditor and reopens
 * the shortcut list focused on the stored key and trigger.
 */
package app.settings2;

import render.SearchRenderer;
import app.settings.VideoSource;

// Dismiss callback: goes back to the previous screen unless a choice was made.
public final class ActionCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int $focusIndex;
    public final Enum $focusId;
    public final kotlin.jvm.internal.Ref.BooleanRef $pickerCancelled;
    public final int $variant;
    public final Object $owner;

    public ActionCallback(kotlin.jvm.internal.Ref.BooleanRef booleanRef, Object obj, int i, Enum focusId, int i2) {
        super(0);
        this.$variant = i2;
        this.$pickerCancelled = booleanRef;
        this.$owner = obj;
        this.$focusIndex = i;
        this.$focusId = focusId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // If a variant is paired with the wrong owner or focus type, the cast below fails with
        // ClassCastException.
        switch (this.$variant) {
            case 0:
                if (!this.$pickerCancelled.element) {
                    SearchRenderer.selectSection$default(((PlayerSession) this.$owner).getPages(), this.$focusIndex, false, (UserId) this.$focusId, 2);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                if (!this.$pickerCancelled.element) {
                    SearchRenderer.selectSection$default(((PlayerSession) this.$owner).getPages(), this.$focusIndex, false, (UserId) this.$focusId, 2);
                }
                return kotlin.Unit.INSTANCE;
            default:
                if (!this.$pickerCancelled.element) {
                    ((PageEditor) this.$owner).showCustomShortcutDialog((Integer) this.$focusIndex, (VideoSource) this.$focusId);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
