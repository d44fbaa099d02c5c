/*
 * Sends D-pad down presses on a view to the activity's onDpadDown and consumes them; both modes
 * behave the same.
 */
package app.up.detail;

import android.view.KeyEvent;
import android.view.View;

import blbl.cat3399.feature.following.UpDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UpDetailKeyListener implements View.OnKeyListener {
    public final int mode;
    public final UpDetailActivity activity;

    public UpDetailKeyListener(UpDetailActivity upDetailActivity, int i) {
        this.mode = i;
        this.activity = upDetailActivity;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        switch (this.mode) {
            case 0:
                // static read of the activity; the value is not used
                int i2 = UpDetailActivity.classInit;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // Action 0 is ACTION_DOWN and key code 20 is KEYCODE_DPAD_DOWN, so each press
                // triggers once. The matching key-up and all other keys return false and keep
                // their default handling.
                if (keyEvent.getAction() == 0 && i == 20) {
                    this.activity.onDpadDown();
                    return true;
                }
                return false;
            default:
                UpDetailActivity activity = this.activity;
                int i3 = UpDetailActivity.classInit;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (keyEvent.getAction() == 0 && i == 20) {
                    activity.onDpadDown();
                    return true;
                }
                return false;
        }
    }
}
