/*
 * Immutable value for one shortcut action: a key, a display label and whether the action needs a
 * value. Equality, hashing and the string form all cover these three fields.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import helpers.FloatHashing;

public final class ActionSpec {

    public final String type;
    public final String label;
    public final boolean requiresValue;

    public ActionSpec(String str, String label, boolean z) {
        type = str;
        this.label = label;
        requiresValue = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ActionSpec)) return false;
        ActionSpec other = (ActionSpec) obj;
        // Intrinsics.areEqual is a null-safe equals, so two null keys count as equal.
        if (!Intrinsics.areEqual(type, other.type)) return false;
        if (!Intrinsics.areEqual(label, other.label)) return false;
        return requiresValue == other.requiresValue;
    }

    @Override
    public final int hashCode() {
        // A null type throws here. The label is folded in by FloatHashing.mixHash with multiplier
        // 31, then 1231 or 1237 is added for the flag, the same constants Boolean.hashCode uses.
        int result = type.hashCode() * 31;
        return FloatHashing.mixHash(label, result, 31) + (requiresValue ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return FloatHashing.closeWith(new StringBuilder("PlayerCustomShortcutActionOption(type=").append(type)
                .append(", label=").append(label).append(", requiresValue="), requiresValue, ")");
    }
}
