/*
 * Holds an immutable snapshot of an action overlay: the list of actions and the currently selected
 * index. Two snapshots with the same list contents and the same index compare equal and hash
 * alike.
 */
package app.detail.load;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ActionOverlayUi {
    public final List actions;
    public final int selectedIndex;

    /**
     * The index comes first in the argument order, while the fields are declared with the list
     * first.
     */
    public ActionOverlayUi(int i, List list) {
        this.actions = list;
        this.selectedIndex = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionOverlayUi)) {
            return false;
        }
        ActionOverlayUi actionOverlayUi = (ActionOverlayUi) obj;
        return Intrinsics.areEqual(this.actions, actionOverlayUi.actions) && this.selectedIndex == actionOverlayUi.selectedIndex;
    }

    @Override
    public final int hashCode() {
        // Combines the two fields with the usual multiply-by-31 scheme. For example, a list
        // hashing to 2 with index 3 gives 2 * 31 + 3 = 65.
        return (this.actions.hashCode() * 31) + this.selectedIndex;
    }

    @Override
    public final String toString() {
        return "ActionOverlayUi(actions=" + this.actions + ", selectedIndex=" + this.selectedIndex + ")";
    }
}
