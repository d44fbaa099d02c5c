/*
 * Immutable value holding a key, a display label and an optional tab option, with equals, hashCode
 * and toString built from all three fields.
 */
package app.browse;

import kotlin.jvm.internal.Intrinsics;

public final class CustomPageAddGroup {
    /**
     * May be null, since the constructor checks only key and label.
     */
    public final CustomPageTabOption directOption;
    public final String key;
    public final String label;

    public CustomPageAddGroup(String key, String label, CustomPageTabOption customPageTabOption) {
        // Throws at construction if key or label is null, so equals and hashCode can use them
        // without null checks.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(label, "label");
        this.key = key;
        this.label = label;
        this.directOption = customPageTabOption;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustomPageAddGroup)) {
            return false;
        }
        CustomPageAddGroup customPageAddGroup = (CustomPageAddGroup) other;
        String otherKey = customPageAddGroup.key;
        if (!Intrinsics.areEqual(this.key, otherKey)) {
            return false;
        }
        String otherLabel = customPageAddGroup.label;
        if (!Intrinsics.areEqual(this.label, otherLabel)) {
            return false;
        }
        CustomPageTabOption customPageTabOption = this.directOption;
        // areEqual counts two null options as equal and a null against a non-null option as
        // different.
        return Intrinsics.areEqual(customPageTabOption, customPageAddGroup.directOption);
    }

    @Override
    public int hashCode() {
        // With a key hash of 1 and a label hash of 2 this gives (1*31+2)*31 = 1023, and a null
        // directOption adds 0, so the result is 1023.
        int result = ((this.key.hashCode() * 31) + this.label.hashCode()) * 31;
        CustomPageTabOption customPageTabOption = this.directOption;
        return result + (customPageTabOption == null ? 0 : customPageTabOption.hashCode());
    }

    @Override
    public String toString() {
        String str = this.key;
        String str2 = this.label;
        CustomPageTabOption customPageTabOption = this.directOption;
        return "CustomPageAddGroup(key=" + str + ", label=" + str2 + ", directOption=" + customPageTabOption + ")";
    }

}
