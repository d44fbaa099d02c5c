/*
 * Turns a confirm key on a remote or keyboard into a click by running the stored zero-argument
 * callback. Both variants behave the same.
 */
package app.settings2;

import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClickKeyListener implements View.OnKeyListener {
    public final Function0 $onClick;
    public final int $variant;

    public ClickKeyListener(kotlin.jvm.internal.Lambda lambda, int i) {
        this.$variant = i;
        this.$onClick = (Function0) lambda;
    }

    // Runs the click on key-up of D-pad center, Enter or numpad Enter.
    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        switch (this.$variant) {
            case 0:
                Function0 callback = this.$onClick;
                // The callback is checked for null on every key event, and the check throws if it
                // is null.
                Intrinsics.checkNotNullParameter(callback, "$onClick");
                boolean z = false;
                // Only key-up (action 1, KeyEvent.ACTION_UP) fires, so one press runs the callback
                // once. Key-down of the same keys and every other key return false and continue to
                // normal handling.
                if (i == 23 || i == 66 || i == 160) {
                    if (keyEvent.getAction() == 1) {
                        callback.invoke();
                        z = true;
                    }
                }
                return z;
            default:
                Function0 callback2 = this.$onClick;
                Intrinsics.checkNotNullParameter(callback2, "$onClick");
                boolean z2 = false;
                if (i == 23 || i == 66 || i == 160) {
                    if (keyEvent.getAction() == 1) {
                        callback2.invoke();
                        z2 = true;
                    }
                }
                return z2;
        }
    }
}
