/*
 * Pairs a list of choices with the index of the checked one, with equality and hashing over both.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class OptionGroup {
    public final List choices;
    public final int checkedIndex;

    /**
     * The list is kept as passed, not copied, so later changes to it also change equals and
     * hashCode results.
     */
    public OptionGroup(int i, ArrayList arrayList) {
        this.choices = arrayList;
        this.checkedIndex = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptionGroup)) {
            return false;
        }
        OptionGroup playerCustomShortcutValuePickerConfig = (OptionGroup) obj;
        if (!Intrinsics.areEqual(this.choices, playerCustomShortcutValuePickerConfig.choices)) {
            return false;
        }
        if (this.checkedIndex != playerCustomShortcutValuePickerConfig.checkedIndex) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as the choices hash times 31 plus checkedIndex; for example, a list hash of 2
        // with checkedIndex 1 gives 63.
        return (this.choices.hashCode() * 31) + this.checkedIndex;
    }

    @Override
    public final String toString() {
        return "PlayerCustomShortcutValuePickerConfig(choices=" + this.choices + ", checkedIndex=" + this.checkedIndex + ")";
    }
}
