/*
 * Immutable value holding the Function0 that ViewCallback.refresh checks before asking for more,
 * plus the row threshold, with equals, hashCode and toString over both fields.
 */
package app.actions;

import java.util.Objects;

public final class FocusConfig {

    public final kotlin.jvm.functions.Function0 isEnabled;
    public final int maxVisibleRows;

    public FocusConfig(kotlin.jvm.functions.Function0 isEnabled) {
        this.isEnabled = isEnabled;
        // Always 8. ViewCallback multiplies it by the span count, so a single-column list asks for
        // more once 8 or fewer items remain after the last visible one.
        this.maxVisibleRows = 8;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        if (this == obj) {
            result = true;
        } else if (obj instanceof FocusConfig) {
            FocusConfig other = (FocusConfig) obj;
            if (Objects.equals(this.isEnabled, other.isEnabled)) {
                boolean r = this.maxVisibleRows == other.maxVisibleRows;
                result = r;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // isEnabled must be non-null here. Configs that are equal hash alike because both fields
        // enter the sum.
        int result = 31 * this.isEnabled.hashCode() + this.maxVisibleRows;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Config(isEnabled=");
        sb.append(this.isEnabled);
        sb.append(", maxVisibleRows=");
        sb.append(this.maxVisibleRows);
        sb.append(')');
        return sb.toString();
    }
}
