/*
 * Catalogue entry for one kind of tab. It holds a stable key, the label shown when managing tabs,
 * the tab title, a group key and order, a login requirement, an add-menu flag and the fragment
 * factory. Every field takes part in equality and the hash.
 */
package app.browse;

import app.util.FloatHashing;

import kotlin.jvm.internal.Intrinsics;

public final class Descriptor {
    public final String stableKey;
    public final String managerLabel;
    public final String tabTitle;
    public final String groupKey;
    public final int itemOrder;
    public final boolean requiresLogin;
    public final boolean showInAddMenu;
    public final R3.a_2 createFragment;

    public Descriptor(String stableKey, String managerLabel, String tabTitle, String groupKey, int itemOrder, boolean requiresLogin, R3.a_2 createFragment, int defaultsMask) {
        Intrinsics.checkNotNullParameter(stableKey, "stableKey");
        Intrinsics.checkNotNullParameter(managerLabel, "managerLabel");
        Intrinsics.checkNotNullParameter(createFragment, "createFragment");
        // Bit 32 of defaultsMask overrides the argument. Mask 32 with requiresLogin true stores
        // false, mask 0 keeps true, and no other bit is read.
        boolean requires_login = (defaultsMask & 32) != 0 ? false : requiresLogin;
        this.stableKey = stableKey;
        this.managerLabel = managerLabel;
        this.tabTitle = tabTitle;
        this.groupKey = groupKey;
        this.itemOrder = itemOrder;
        this.requiresLogin = requires_login;
        // No parameter sets this flag, so every Descriptor is built with true.
        this.showInAddMenu = true;
        this.createFragment = createFragment;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Descriptor)) return false;
        Descriptor other = (Descriptor) o;
        return Intrinsics.areEqual(stableKey, other.stableKey) &&
            Intrinsics.areEqual(managerLabel, other.managerLabel) &&
            Intrinsics.areEqual(tabTitle, other.tabTitle) &&
            Intrinsics.areEqual(groupKey, other.groupKey) &&
            itemOrder == other.itemOrder &&
            requiresLogin == other.requiresLogin &&
            showInAddMenu == other.showInAddMenu &&
            Intrinsics.areEqual(createFragment, other.createFragment);
    }

    /**
     * Folds the fields in declaration order, multiplying by 31 between steps. Booleans contribute
     * 1231 or 1237, the same values Boolean.hashCode uses. stableKey and createFragment must be
     * non-null, while tabTitle and groupKey go to hashCombine unchecked.
     */
    public int hashCode() {
        return (((FloatHashing.hashCombine(groupKey,
                FloatHashing.hashCombine(tabTitle, FloatHashing.hashCombine(managerLabel, stableKey.hashCode() * 31, 31), 31), 31) + itemOrder)
            * 31 + ((requiresLogin) ? 1231 : 1237)) * 31 +
            ((showInAddMenu) ? 1231 : 1237)) * 31 +
            createFragment.hashCode();
    }

    public String toString() {
        return "Descriptor(stableKey=" + stableKey + ", managerLabel=" + managerLabel + ", tabTitle=" + tabTitle + ", groupKey=" + groupKey +
            ", itemOrder=" + itemOrder + ", requiresLogin=" + requiresLogin + ", showInAddMenu=" + showInAddMenu + ", createFragment=" + createFragment + ")";
    }
}
