/*
 * Handles two buttons of the detail screen, chosen by mode: mode 0 closes the activity, and any
 * other mode toggles following. The toggle checks in order that the session cookies exist, that
 * the user is logged in, that no follow request is already running and that the target is not the
 * user's own id. Only then does it mark the request running, refresh the button and launch
 * UpFollowToggleTask on the activity's lifecycle scope with the opposite of the current follow
 * state.
 */
package app.up.detail;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import blbl.cat3399.feature.following.UpDetailActivity;
import blbl.cat3399.feature.login.QrLoginActivity;

import app.actions.ToastHelper;
import app.coroutines.CoroutineRunner;
import app.keys.AppSession;
import app.net.ApiClient;
import app.text.NumberParsing;
import app.text.Strings;
import kotlin.jvm.internal.Intrinsics;

public final class UpDetailClickListener implements View.OnClickListener {
    public final int mode;
    public final UpDetailActivity activity;

    public UpDetailClickListener(UpDetailActivity upDetailActivity, int i) {
        this.mode = i;
        this.activity = upDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // static read of the activity; the value is not used
                int i = UpDetailActivity.classInit;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.finish();
                return;
            default:
                UpDetailActivity activity = this.activity;
                int i2 = UpDetailActivity.classInit;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ApiClient apiClient = AppSession.cookies;
                // An uninitialized session throws here instead of being treated as logged out.
                if (apiClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cookies");
                    throw null;
                } else if (!apiClient.isLoggedIn()) {
                    activity.startActivity(new Intent(activity, QrLoginActivity.class));
                    ToastHelper.show(activity, "登录后才能关注");
                    return;
                } else if (activity.followRequestRunning) {
                    return;
                } else {
                    ApiClient apiClient2 = AppSession.cookies;
                    if (apiClient2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cookies");
                        throw null;
                    }
                    String str = apiClient2.getCookie("DedeUserID");
                    // Reads the DedeUserID cookie as a number after trimming; a missing or
                    // non-numeric cookie gives null, which skips the self check below.
                    Long l = str != null ? NumberParsing.toLongOrNull(Strings.trim(str).toString()) : null;
                    if (l != null) {
                        long mid = activity.getMid();
                        if (l.longValue() == mid) {
                            return;
                        }
                    }
                    // The task receives the desired new state, e.g. following=false passes true.
                    boolean z = !activity.following;
                    activity.followRequestRunning = true;
                    activity.updateFollowButton();
                    UpFollowToggleTask task = new UpFollowToggleTask(activity, z);
                    // Running on the lifecycle scope ties the task to the activity's lifetime.
                    CoroutineRunner.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, (Function2) (scope, cont) -> task.run((Continuation) cont), 3);
                    return;
                }
        }
    }
}
