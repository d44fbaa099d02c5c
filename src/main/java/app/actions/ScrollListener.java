/*
 * A constant answer fixed at construction, for APIs that expect a guard function rather than a
 * plain boolean.
 */
package app.actions;

import kotlin.jvm.functions.Function0;

/** A Function0 answering the flag it was made with (the search tabs' select-on-focus switch). */
public final class ScrollListener implements Function0<Boolean> {
    public final boolean value;

    public ScrollListener(boolean value) {
        this.value = value;
    }

    @Override
    public Boolean invoke() {
        return value;
    }
}
