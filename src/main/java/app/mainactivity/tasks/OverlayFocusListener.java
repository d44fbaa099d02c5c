/*
 * Focus-change listener that invalidates the user info overlay's panel and root so both redraw
 * when focus moves. Neither the view nor hasFocus is read, so gaining and losing focus are handled
 * alike. The two kind branches run identical steps.
 */
package app.mainactivity.tasks;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import blbl.cat3399.ui.MainActivity;

import g2.UserInfoOverlayBinding;


public final class OverlayFocusListener implements View.OnFocusChangeListener {
    /**
     * Stored and switched on, although both branches do the same work.
     */
    public final int kind;
    public final MainActivity activity;

    public OverlayFocusListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    // Redraw the user info overlay on every focus change
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch(this.kind) {
            case 0: {
                int marker = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(this.activity,"this$0");
                UserInfoOverlayBinding userInfoOverlay = this.activity.userInfoOverlay;
                if (userInfoOverlay==null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userInfoOverlay");
                    throw null;
                }
                // The panel is invalidated first, then the root. Each read of userInfoOverlay is
                // null-checked, so a listener that fires before the overlay binding is assigned
                // throws instead of redrawing.
                userInfoOverlay.panel.invalidate();
                UserInfoOverlayBinding userInfoOverlay2 = this.activity.userInfoOverlay;
                if(userInfoOverlay2==null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userInfoOverlay");
                    throw null;
                }
                userInfoOverlay2.root.invalidate();
                return;
            }
            default: {
                int marker = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(this.activity,"this$0");
                UserInfoOverlayBinding userInfoOverlay3 = this.activity.userInfoOverlay;
                if(userInfoOverlay3==null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userInfoOverlay");
                    throw null;
                }
                userInfoOverlay3.panel.invalidate();
                UserInfoOverlayBinding userInfoOverlay4 = this.activity.userInfoOverlay;
                if(userInfoOverlay4==null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userInfoOverlay");
                    throw null;
                }
                userInfoOverlay4.root.invalidate();
                return;
            }
        }
    }
}
