/*
 * Pairs a display label with a ShortcutAction, compared and hashed by both fields.
 */
package app.player;

import app.settings.ShortcutAction;
import kotlin.jvm.internal.Intrinsics;

public final class OptionItem {
    public final ShortcutAction action;
    public final String label;

    public OptionItem(String str, ShortcutAction shortcutAction) {
        // Only label is null-checked; action is stored as given.
        Intrinsics.checkNotNullParameter(str, "label");
        this.label = str;
        this.action = shortcutAction;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptionItem)) {
            return false;
        }
        OptionItem playerCustomShortcutValueChoice = (OptionItem) obj;
        if (!Intrinsics.areEqual(this.label, playerCustomShortcutValueChoice.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, playerCustomShortcutValueChoice.action)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.label.hashCode() * 31;
        // The hash is label.hashCode()*31 plus the action's hash, in step with equals comparing
        // both fields.
        return this.action.hashCode() + iHashCode;
    }

    @Override
    public final String toString() {
        return "PlayerCustomShortcutValueChoice(label=" + this.label + ", action=" + this.action + ")";
    }
}
