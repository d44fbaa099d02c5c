/*
 * Value type for one tab choice: a stable key and a label, both required non-null, plus a tab
 * config. Equality covers all three fields.
 */
package app.browse;

import app.settings.CustomPageTabConfig;
import app.util.FloatHashing;

import kotlin.jvm.internal.Intrinsics;

public final class CustomPageTabOption {
    public final String stableKey;
    public final String label;
    public final CustomPageTabConfig config;

    public CustomPageTabOption(String stableKey, String label, CustomPageTabConfig config) {
        Intrinsics.checkNotNullParameter(stableKey, "stableKey");
        Intrinsics.checkNotNullParameter(label, "label");
        this.stableKey = stableKey;
        this.label = label;
        this.config = config;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CustomPageTabOption)) return false;
        CustomPageTabOption other = (CustomPageTabOption) o;
        return Intrinsics.areEqual(stableKey, other.stableKey) && Intrinsics.areEqual(label, other.label) && Intrinsics.areEqual(config, other.config);
    }

    /**
     * config.hashCode() is called directly, so hashing needs a non-null config even though the
     * constructor does not check it.
     */
    public int hashCode() {
        return config.hashCode() + FloatHashing.hashCombine(label, stableKey.hashCode() * 31, 31);
    }

    public String toString() {
        return "CustomPageTabOption(stableKey=" + stableKey + ", label=" + label + ", config=" + config + ")";
    }
}
