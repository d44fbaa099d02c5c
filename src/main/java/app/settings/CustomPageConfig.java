/*
 * Value type compared by content. equals and hashCode use both fields, so two configs with the
 * same flag and equal tab lists match whatever List class holds them, and toString prints both.
 * tabs must be non-null, since equals and hashCode call methods on it. copy$default builds a
 * changed copy chosen by a bit mask.
 */
package app.settings;

import java.util.List;

/**
 * The user's custom page: whether it is shown in the sidebar and its tabs in display order.
 */
public final class CustomPageConfig {
    public final boolean enabled;
    public final List<CustomPageTabConfig> tabs;

    public CustomPageConfig(boolean enabled, List<CustomPageTabConfig> tabs) {
        this.enabled = enabled;
        this.tabs = tabs;
    }

    /**
     * Copy with some fields replaced. A set bit in mask keeps that field of config and ignores the
     * argument: bit 0 is enabled, bit 1 is tabs. So mask 1 replaces only the tabs.
     */
    public static CustomPageConfig copy$default(CustomPageConfig config, boolean enabled, List tabs, int mask) {
        // mask 2 keeps config.tabs and takes the given enabled; mask 3 returns an equal copy and
        // ignores both arguments.
        return new CustomPageConfig((mask & 1) != 0 ? config.enabled : enabled, (mask & 2) != 0 ? config.tabs : tabs);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CustomPageConfig)) {
            return false;
        }
        CustomPageConfig other = (CustomPageConfig) o;
        // List.equals compares elements in order, so the same tabs in a different order make two
        // configs unequal.
        return enabled == other.enabled && tabs.equals(other.tabs);
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are what Boolean.hashCode gives for true and false, so this equals 31 *
        // Boolean.hashCode(enabled) + tabs.hashCode().
        return (enabled ? 1231 : 1237) * 31 + tabs.hashCode();
    }

    @Override
    public String toString() {
        return "CustomPageConfig(enabled=" + enabled + ", tabs=" + tabs + ")";
    }
}
