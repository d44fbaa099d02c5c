/*
 * Immutable description of one popup button: its role, its label, whether a click closes the
 * popup, and an optional callback. Equality and hashing cover all four fields, so two actions with
 * the same role and text are unequal unless their callbacks also compare equal.
 */
package app.settings.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PopupAction {
    public final ButtonRole role;
    public final CharSequence text;
    public final boolean dismissOnClick;
    public final Function0 onClick;

    /**
     * Defaulting constructor: dismissOnClick is always true, and the 8 bit of mask discards the
     * callback; e.g. mask 8 or 12 gives a null onClick, while mask 0 keeps it.
     */
    public PopupAction(ButtonRole buttonRole, CharSequence charSequence, Function0 callback, int mask) {
        this(buttonRole, charSequence, true, (mask & 8) != 0 ? null : callback);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PopupAction)) {
            return false;
        }
        PopupAction popupAction = (PopupAction) object;
        if (this.role != popupAction.role) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, popupAction.text)) {
            return false;
        }
        if (this.dismissOnClick != popupAction.dismissOnClick) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onClick, popupAction.onClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int n = this.role.hashCode();
        // text was null-checked at construction; 1231 and 1237 are the values Boolean.hashCode
        // gives for true and false, and a null onClick adds 0.
        n = 31 * n + this.text.hashCode();
        n = 31 * n + (this.dismissOnClick ? 1231 : 1237);
        Function0 callback = this.onClick;
        n = 31 * n + (callback == null ? 0 : callback.hashCode());
        return n;
    }

    @Override
    public final String toString() {
        ButtonRole buttonRole = this.role;
        CharSequence charSequence = this.text;
        boolean bl = this.dismissOnClick;
        Function0 callback = this.onClick;
        return "PopupAction(role=" + buttonRole + ", text=" + charSequence + ", dismissOnClick=" + bl + ", onClick=" + callback + ")";
    }

    public PopupAction(ButtonRole buttonRole, CharSequence charSequence, boolean bl, Function0 callback) {
        // Every constructor ends here, so text is never null; role and onClick are stored without
        // a check.
        Intrinsics.checkNotNullParameter(charSequence, "text");
        this.role = buttonRole;
        this.text = charSequence;
        this.dismissOnClick = bl;
        this.onClick = callback;
    }
    /** A button that closes the popup after its callback. */
    public PopupAction(ButtonRole buttonRole, CharSequence charSequence, Function0 callback) {
        this(buttonRole, charSequence, true, callback);
    }
}
