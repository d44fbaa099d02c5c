/*
 * Immutable value holding a view's descendant focusability and its two focusable flags. Its
 * equals, hashCode and toString work field by field, so snapshots compare by content and can serve
 * as map keys.
 */
package app.mainactivity.tasks;

public final class FocusabilitySnapshot {

    public final int descendantFocusability;
    public final boolean focusable;
    public final boolean focusableInTouchMode;

    public FocusabilitySnapshot(int descendantFocusability, boolean focusable, boolean focusableInTouchMode) {
        this.descendantFocusability = descendantFocusability;
        this.focusable = focusable;
        this.focusableInTouchMode = focusableInTouchMode;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj){
            return true;
        }
        if(!(obj instanceof FocusabilitySnapshot)){
            return false;
        }
        FocusabilitySnapshot that = (FocusabilitySnapshot) obj;
        if(this.descendantFocusability != that.descendantFocusability){
            return false;
        }
        if(this.focusable != that.focusable){
            return false;
        }
        return this.focusableInTouchMode == that.focusableInTouchMode;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31 and Boolean.hashCode's constants 1231 and 1237.
        // For example, (0, true, false) gives 1231, then 31*1231+1237 = 39398.
        int result = this.descendantFocusability;
        result = 31 * result + (this.focusable ? 1231 : 1237);
        result = 31 * result + (this.focusableInTouchMode ? 1231 : 1237);
        return result;
    }

    @Override
    public String toString() {
        return "FocusabilitySnapshot(" +
                "descendantFocusability=" + this.descendantFocusability +
                ", isFocusable=" + this.focusable +
                ", isFocusableInTouchMode=" + this.focusableInTouchMode + ")";
    }
}
