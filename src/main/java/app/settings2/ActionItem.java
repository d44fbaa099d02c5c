/*
 * An immutable value for one pickable action: the label shown, the complete page config to save
 * when it is chosen, and the source key to focus afterwards. Equality and hashing cover all three
 * fields, so two items built from equal parts are interchangeable.
 */
package app.settings2;

import app.settings.CustomPageConfig;
import app.util.FloatHashing;
import kotlin.jvm.internal.Intrinsics;

public final class ActionItem {
    public final String label;
    public final CustomPageConfig nextConfig;
    public final String nextFocusStableKey;

    public ActionItem(String str, CustomPageConfig customPageConfig, String str2) {
        this.label = str;
        this.nextConfig = customPageConfig;
        this.nextFocusStableKey = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionItem)) {
            return false;
        }
        ActionItem actionItem = (ActionItem) obj;
        if (Intrinsics.areEqual(this.label, actionItem.label) && Intrinsics.areEqual(this.nextConfig, actionItem.nextConfig) && Intrinsics.areEqual(this.nextFocusStableKey, actionItem.nextFocusStableKey)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // label and nextConfig are dereferenced directly, so they must not be null; only
        // nextFocusStableKey may be null, and it then contributes 0. Example: hashes 5, 7 and null
        // give (7 + 5*31)*31 + 0 = 5022.
        int hashCode = (this.nextConfig.hashCode() + (this.label.hashCode() * 31)) * 31;
        String str = this.nextFocusStableKey;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Action(label=");
        sb.append(this.label);
        sb.append(", nextConfig=");
        sb.append(this.nextConfig);
        sb.append(", nextFocusStableKey=");
        return FloatHashing.appendAndBuild(sb, this.nextFocusStableKey, ")");
    }
}
