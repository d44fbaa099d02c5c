/*
 * Runnable posted for the QR login activity that does one of three things, chosen when it is
 * built. Branches 0 and 1 both move focus to the action button, and any other value starts QR
 * login. The focus branches need the activity's binding to be set, or they throw.
 */
package login;


import kotlin.jvm.internal.Intrinsics;
import blbl.cat3399.feature.login.QrLoginActivity;

import com.google.android.material.button.MaterialButton;

import databinding.ActivityBinding;

public final class QrLoginFocusTask implements Runnable {

    /**
     * 0 or 1 moves focus to the action button; any other value restarts QR login.
     */
    public final int branch;

    public final QrLoginActivity activity;

    public QrLoginFocusTask(QrLoginActivity qrLoginActivity, int branch) {
        this.branch = branch;
        this.activity = qrLoginActivity;
    }

    @Override
    public final void run() {
        QrLoginActivity qrLoginActivity = this.activity;
        switch (this.branch) {
            // Cases 0 and 1 do the same thing: they ask for focus on the action button.
            case 0: {
                int classInit = QrLoginActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(qrLoginActivity, "this$0");
                ActivityBinding binding = qrLoginActivity.binding;
                if (binding != null) {
                    ((MaterialButton) binding.actionButton).requestFocus();
                    return;
                } else {
                    // Throws UninitializedPropertyAccessException, naming binding, if the layout
                    // has not been bound yet.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 1: {
                int classInit = QrLoginActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(qrLoginActivity, "this$0");
                ActivityBinding binding = qrLoginActivity.binding;
                if (binding != null) {
                    ((MaterialButton) binding.actionButton).requestFocus();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // This branch needs no binding, so it also works before the layout is bound.
            default: {
                int classInit = QrLoginActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(qrLoginActivity, "this$0");
                // Called straight on the activity, so the login starts on whichever thread runs
                // this task.
                qrLoginActivity.startQrLogin();
                return;
            }
        }
    }
}
