/*
 * Runnables that prepare the tab layout on the up-detail screen, chosen by mode. Mode 0 selects
 * the first tab and requests initial focus, at most once. Any other mode attaches focus listeners
 * and key handling to each tab view. Both return early if the activity is finishing or destroyed.
 */
package app.up.detail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.actions.ViewExtensions;
import g2.UpDetailBinding;
import app.category.KeyNavListener;
import com.google.android.material.tabs.TabLayout;
import kotlin.jvm.internal.Intrinsics;
import blbl.cat3399.core.ui.UserScaleTabLayout;
import blbl.cat3399.feature.following.UpDetailActivity;

public final class TabFocusTask implements Runnable {
    public final int mode;
    public final UpDetailActivity activity;
    public final UserScaleTabLayout layout;

    public TabFocusTask(UpDetailActivity upDetailActivity, UserScaleTabLayout userScaleTabLayout, int i) {
        this.mode = i;
        this.activity = upDetailActivity;
        this.layout = userScaleTabLayout;
    }

    @Override
    public final void run() {
        TabLayout.Tab tab;
        switch (this.mode) {
            case 0:
                UpDetailActivity upDetailActivity = this.activity;
                if (upDetailActivity.isFinishing() || upDetailActivity.isDestroyed()) {
                    return;
                }
                UpDetailBinding upDetailBinding = upDetailActivity.binding;
                if (upDetailBinding != null) {
                    // In touch mode the task returns before setting initialFocusDone, so a later
                    // run outside touch mode can still do the initial focus.
                    if (upDetailBinding.root.isInTouchMode()) {
                        return;
                    }
                    // The initialFocusDone flag on the activity limits the tab selection and the
                    // focus request to one time.
                    if (!upDetailActivity.initialFocusDone) {
                        upDetailActivity.initialFocusDone = true;
                        tab = this.layout.getTabAt(0);
                        if (tab != null) {
                            tab.select();
                        }
                        upDetailActivity.requestInitialFocus();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                Activity activity = this.activity;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                UserScaleTabLayout userScaleTabLayout = this.layout;
                // The focus listeners read the UI scale through the shared PrefsSupplier.
                ViewExtensions.setupTabFocusListeners(userScaleTabLayout, PrefsSupplier.INSTANCE, null);
                // Tab views are the children of the layout's first child. If that child is not a
                // ViewGroup, the per-tab setup is skipped.
                View firstChild = userScaleTabLayout.getChildAt(0);
                ViewGroup tabStrip = firstChild instanceof ViewGroup ? (ViewGroup) firstChild : null;
                if (tabStrip != null) {
                    int childCount = tabStrip.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View tabView = tabStrip.getChildAt(i);
                        // Each tab view becomes focusable in touch mode and gets a key listener
                        // built for this activity.
                        tabView.setFocusableInTouchMode(true);
                        tabView.setOnKeyListener(new KeyNavListener(activity, 2));
                    }
                }
                return;
        }
    }
}
