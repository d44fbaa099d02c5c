/*
 * Pairs the action bound to a short press with the action bound to a long press. Either may be
 * null, and equality compares both slots.
 */
package app.player;

import app.settings.ShortcutAction;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerCustomShortcutBindings {

    /**
     * Both slots may be null. Equality treats two nulls as equal, and a null slot adds 0 to the
     * hash.
     */
    public final Object shortAction;
    public final Object longAction;

    public PlayerCustomShortcutBindings(ShortcutAction shortAction, ShortcutAction longAction) {
        this.shortAction = shortAction;
        this.longAction = longAction;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PlayerCustomShortcutBindings)) return false;
        PlayerCustomShortcutBindings other = (PlayerCustomShortcutBindings) obj;
        if (!Intrinsics.areEqual(shortAction, other.shortAction)) return false;
        return Intrinsics.areEqual(longAction, other.longAction);
    }

    @Override
    public final int hashCode() {
        // Example: with only a long action whose hash is 7, the result is 0*31+7=7.
        int result = shortAction == null ? 0 : shortAction.hashCode();
        return result * 31 + (longAction != null ? longAction.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PlayerCustomShortcutBindings(shortAction=" + shortAction + ", longAction=" + longAction + ")";
    }
}
