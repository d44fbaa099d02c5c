/*
 * Key listener for the row at position in a list of count rows. It drives D-pad navigation and
 * activation, and both kinds behave the same apart from the name in the null-check message. Up is
 * consumed on the first row and down on the last, so focus cannot leave the list at either end.
 * Left and right are always consumed, and releasing center or Enter runs onAction.
 */
package app.settings.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.view.KeyEvent;
import android.view.View;

import R3.a_2;

public final class KeyAction implements View.OnKeyListener {
    public final int count;
    public final int position;
    public final a_2 onAction;
    public final int kind;

    /**
     * The lambda must also be an a_2, or this cast throws when the listener is built.
     */
    public KeyAction(int position, int count, S3.i lambda, int kind) {
        this.kind = kind;
        this.position = position;
        this.count = count;
        this.onAction = (a_2) lambda;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                a_2 onToggle = this.onAction;
                Intrinsics.checkNotNullParameter(onToggle, "$onToggle");
                // 19, 20, 21 and 22 are the D-pad up, down, left and right codes, 23 is
                // DPAD_CENTER and 66 is ENTER. Example with count 3: up at position 0 and down at
                // position 2 return true and are consumed, while up at position 1 returns false,
                // so the framework moves focus as usual.
                switch (keyCode) {
                    case 19: {
                        if (this.position > 0) {
                            return false;
                        }
                        return true;
                    }
                    case 20: {
                        if (this.position < this.count - 1) {
                            return false;
                        }
                        return true;
                    }
                    case 21: 
                    case 22: {
                        return true;
                    }
                    case 23: 
                    case 66: {
                        // Only ACTION_UP (1) runs the action, so one press fires it once; the
                        // matching down event returns false.
                        if (keyEvent.getAction() != 1) {
                            return false;
                        }
                        onToggle.a();
                        return true;
                    }
                }
                // Any other key code is left unhandled.
                return false;
            default:
                a_2 onClick = this.onAction;
                Intrinsics.checkNotNullParameter(onClick, "$onClick");
                switch (keyCode) {
                    case 19: {
                        if (this.position > 0) {
                            return false;
                        }
                        return true;
                    }
                    case 20: {
                        if (this.position < this.count - 1) {
                            return false;
                        }
                        return true;
                    }
                    case 21: 
                    case 22: {
                        return true;
                    }
                    case 23: 
                    case 66: {
                        if (keyEvent.getAction() != 1) {
                            return false;
                        }
                        onClick.a();
                        return true;
                    }
                }
                return false;
        }
    }
}
