/*
 * Immutable sidebar entry that RootNavRegistry.buildNavItems builds from an enabled spec's navId,
 * resolved title and icon resource. Equality and hashing use all three fields.
 */
package app.mainactivity.tasks;

import kotlin.jvm.internal.Intrinsics;
import app.util.FloatHashing;
import app.text.LogFormat;

public final class NavItem {
    public final int id;
    public final String title;
    public final int iconRes;

    public NavItem(String title, int id, int iconRes) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
    }

    /**
     * Two items are equal only when id, title and iconRes all match, and the title comparison
     * tolerates null.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavItem)) {
            return false;
        }
        NavItem navItem = (NavItem) other;
        if (this.id != navItem.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, navItem.title)) {
            return false;
        }
        return this.iconRes == navItem.iconRes;
    }

    public int hashCode() {
        return FloatHashing.mix(this.title, this.id * 31, 31) + this.iconRes;
    }

    public String toString() {
        return LogFormat.append(new StringBuilder("NavItem(id=").append(this.id).append(", title=").append(this.title).append(", iconRes="), this.iconRes, ")");
    }
}
