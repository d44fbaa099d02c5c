/*
 * Records the tab scroll state on the activity and calls onTabScrollIdle once a pending focus
 * request meets state 0. The pending flag is cleared before any focus check, so each request fires
 * at most once.
 */
package app.up.detail;

import android.view.View;
import android.view.ViewParent;

import blbl.cat3399.core.ui.UserScaleTabLayout;
import blbl.cat3399.feature.following.UpDetailActivity;

import g2.UpDetailBinding;
import app.pager.ScrollStateListener;
import kotlin.jvm.internal.Intrinsics;

public final class UpDetailTabListener implements ScrollStateListener {
    public final UpDetailActivity activity;

    public UpDetailTabListener(UpDetailActivity upDetailActivity) {
        this.activity = upDetailActivity;
    }

    @Override // app.pager.ScrollStateListener
    public final void onScrollStateChanged(int i) {
        // static read of the activity; the value is not used
        int i2 = UpDetailActivity.classInit;
        UpDetailActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Stored on every change, not only when a focus request is pending.
        activity.tabScrollState = i;
        if (activity.focusAfterTabScroll && i == 0) {
            // Cleared even when the focus check below returns early, so that request is dropped.
            activity.focusAfterTabScroll = false;
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                UpDetailBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                UserScaleTabLayout userScaleTabLayout = binding.tabLayout;
                Intrinsics.checkNotNullExpressionValue(userScaleTabLayout, "tabLayout");
                View view = currentFocus;
                boolean z = false;
                // Walks up the parent chain from the focused view; reaching a parent that is not a
                // View ends the walk with z false.
                while (true) {
                    if (view == null) {
                        break;
                    } else if (view == userScaleTabLayout) {
                        z = true;
                        break;
                    } else {
                        ViewParent parent = view.getParent();
                        view = parent instanceof View ? (View) parent : null;
                    }
                }
                // only continues when the focus lies inside the tab layout
                if (!z) {
                    return;
                }
            }
            // Also reached when no view has focus at all.
            activity.onTabScrollIdle();
        }
    }
}
