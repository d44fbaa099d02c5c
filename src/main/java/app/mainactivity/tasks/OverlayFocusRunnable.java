/*
 * Deferred focus steps for the user info overlay, chosen by kind. Every kind except 1 moves focus
 * onto the overlay's focusTarget; kind 1 hands focus back to the content through refocusContent.
 */
package app.mainactivity.tasks;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import blbl.cat3399.ui.MainActivity;

import g2.UserInfoOverlayBinding;


public final class OverlayFocusRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public OverlayFocusRunnable(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0: {
                int marker = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                UserInfoOverlayBinding userInfoOverlay = mainActivity.userInfoOverlay;
                if(userInfoOverlay==null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userInfoOverlay");
                    throw null;
                }
                // Throws through the uninitialized-property path if userInfoOverlay is not
                // assigned yet, so this must run after the overlay binding exists.
                userInfoOverlay.focusTarget.requestFocus();
                return;
            }
            case 1: {
                int marker = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                View focused = mainActivity.getCurrentFocus();
                // Unlike FirstItemFocuser, empty focus does nothing here: refocusContent runs only
                // when some view has focus and shouldRefocus accepts it.
                if(focused!=null&&mainActivity.shouldRefocus(focused)) {
                    mainActivity.refocusContent();
                    return;
                }
                return;
            }
            default: {
                int marker = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                UserInfoOverlayBinding userInfoOverlay2 = mainActivity.userInfoOverlay;
                if(userInfoOverlay2==null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userInfoOverlay");
                    throw null;
                }
                userInfoOverlay2.focusTarget.requestFocus();
                return;
            }
        }
    }
}
