/*
 * Zero-argument callback that sends the current checked states to onChange every time it runs and
 * returns Unit.
 */
package actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Called when a row of a multi-choice list was toggled: hands the checked states as they are now
 * (a copy) to onChange. kind 1 is the only form the code builds.
 */
public final class CheckToggle extends Lambda implements Function0 {
    public final int kind;
    public final Function1 onChange;
    public final boolean[] checked;

    public CheckToggle(int kind, Function1 onChange, boolean[] checked) {
        super(0);
        this.kind = kind;
        this.onChange = onChange;
        // The array itself is kept, not copied, so rows toggled in it later are seen on the next
        // invoke.
        this.checked = checked;
    }

    @Override
    public final Object invoke() {
        // Sending a clone means a receiver that keeps or edits its array cannot change the states
        // this callback reads later.
        this.onChange.invoke(this.checked.clone());
        return Unit.INSTANCE;
    }
}
