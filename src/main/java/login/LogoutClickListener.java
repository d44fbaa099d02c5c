/*
 * Handles clicks for the QR login screen, with one constructor-chosen branch per instance: branch
 * 0 starts QR login again, and any other value logs out. Logging out passes the session-wide
 * preferences and cookie client to the account store, then writes a cleared-login message to the
 * screen's status and detail text views. The activity's binding must exist before a click arrives.
 */
package login;


import kotlin.jvm.internal.Intrinsics;
import app.account.AccountStore;

import app.keys.AppSession;

import app.settings.AppSettings;

import app.net.ApiClient;

import android.view.View;
import android.widget.TextView;

import blbl.cat3399.feature.login.QrLoginActivity;

import databinding.ActivityBinding;

public final class LogoutClickListener implements View.OnClickListener {

    /**
     * Selects the action in onClick: 0 means start QR login, and every other value, including
     * negatives, means log out.
     */
    public final int branch;

    public final QrLoginActivity activity;

    public LogoutClickListener(QrLoginActivity qrLoginActivity, int branch) {
        this.branch = branch;
        this.activity = qrLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        QrLoginActivity qrLoginActivity = this.activity;
        // Only 0 is matched explicitly, so a branch of 1 or 7 both take the logout path.
        switch (this.branch) {
            case 0: {
                int classInit = QrLoginActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(qrLoginActivity, "this$0");
                qrLoginActivity.startQrLogin();
                return;
            }
            default: {
                int classInit = QrLoginActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(qrLoginActivity, "this$0");
                // Each AppSession field is checked before use; if one is still unset, an
                // UninitializedPropertyAccessException naming that field is thrown and logout
                // never runs.
                AccountStore accountStore = AppSession.accounts;
                if (accountStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("accounts");
                    throw null;
                }
                AppSettings appSettings = AppSession.prefs;
                if (appSettings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                ApiClient apiClient = AppSession.cookies;
                if (apiClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cookies");
                    throw null;
                }
                // The logout comes first, so the text below changes only after the store has
                // cleared the account, and never if a session field was missing.
                accountStore.logout(appSettings, apiClient);
                ActivityBinding statusBinding = qrLoginActivity.binding;
                if (statusBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) statusBinding.statusText).setText("已清除登录状态");
                // The binding is read again instead of reusing statusBinding, so the same unset
                // check is repeated before the detail text is written.
                ActivityBinding detailBinding = qrLoginActivity.binding;
                if (detailBinding != null) {
                    ((TextView) detailBinding.detailText).setText("login cleared");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }
}
