/*
 * Immutable settings-list row with a key, a title and an optional subtitle, compared and hashed by
 * all three.
 */
package app.player;

import app.common.FloatHashing;
import kotlin.jvm.internal.Intrinsics;

public final class SettingItem {
    public final String key;
    public final String title;
    public final String subtitle;

    /**
     * Nothing is checked here, but hashCode calls key.hashCode directly, so key must be non-null
     * for hashing. equals and toString accept null in any field.
     */
    public SettingItem(String key, String title, String subtitle) {
        this.key = key;
        this.title = title;
        this.subtitle = subtitle;
    }
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingItem)) {
            return false;
        }
        SettingItem other = (SettingItem) obj;
        if (!Intrinsics.areEqual(this.key, other.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, other.subtitle)) {
            return false;
        }
        return true;
    }
    public final int hashCode() {
        // Starts from keyHash * 31, folds in the title through FloatHashing.addStringHash, then
        // adds the subtitle hash, which counts 0 when subtitle is null.
        return FloatHashing.addStringHash(this.title, this.key.hashCode() * 31, 31)
                + (this.subtitle == null ? 0 : this.subtitle.hashCode());
    }
    public final String toString() {
        StringBuilder sb = new StringBuilder("SettingItem(key=");
        sb.append(this.key);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", subtitle=");
        return FloatHashing.closeWithValue(sb, this.subtitle, ")");
    }
}
