/*
 * Immutable value that records a view's descendant focusability, which may be null, and its two
 * focusable flags. Its equals, hashCode and toString all depend only on these three fields.
 */
package app.settings.dialog;

import kotlin.jvm.internal.Intrinsics;

public final class FocusabilitySnapshot {
    public final Integer descendantFocusability;
    public final boolean isFocusable;
    public final boolean isFocusableInTouchMode;

    public FocusabilitySnapshot(Integer descendantFocusability, boolean isFocusable, boolean isFocusableInTouchMode) {
        this.descendantFocusability = descendantFocusability;
        this.isFocusable = isFocusable;
        this.isFocusableInTouchMode = isFocusableInTouchMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FocusabilitySnapshot)) {
            return false;
        }
        FocusabilitySnapshot focusabilitySnapshot = (FocusabilitySnapshot) obj;
        // Two snapshots are equal only when all three fields match; two null
        // descendantFocusability values count as equal.
        if (!Intrinsics.areEqual(this.descendantFocusability, focusabilitySnapshot.descendantFocusability) || this.isFocusable != focusabilitySnapshot.isFocusable || this.isFocusableInTouchMode != focusabilitySnapshot.isFocusableInTouchMode) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int focusabilityHash;
        Integer focusability = this.descendantFocusability;
        if (focusability == null) {
            focusabilityHash = 0;
        } else {
            focusabilityHash = focusability.hashCode();
        }
        // Booleans hash as 1231 for true and 1237 for false, and each term is mixed in with factor
        // 31. Example: null, true, false gives (0 + 1231) * 31 + 1237 = 39398.
        int result = focusabilityHash * 31;
        int touchModeHash = 1231;
        int focusableHash = 1237;
        if (this.isFocusable) {
            focusableHash = 1231;
        }
        int withFocusable = (result + focusableHash) * 31;
        if (!this.isFocusableInTouchMode) {
            touchModeHash = 1237;
        }
        return withFocusable + touchModeHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FocusabilitySnapshot(descendantFocusability=");
        sb.append(this.descendantFocusability);
        sb.append(", isFocusable=");
        sb.append(this.isFocusable);
        sb.append(", isFocusableInTouchMode=");
        return G.f_2.n(sb, this.isFocusableInTouchMode, ")");
    }
}
