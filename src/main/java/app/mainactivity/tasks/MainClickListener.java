/*
 * Click handler for main-screen buttons, where kind picks one action on the shared MainActivity.
 * The actions are: closing the user info overlay, opening the following list, the login screen or
 * settings, showing the account switcher, showing a toast, confirming logout, or opening the user
 * info overlay. Most branches delegate to a single activity method; kind 7 does its work inline.
 * It opens the overlay only for a logged-in session, records the current focus, and fits the panel
 * width to the screen. It then changes descendant focusability of the side column and content
 * frame, shows the overlay, disables navigation, and posts a focus request into the overlay.
 */
package app.mainactivity.tasks;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import blbl.cat3399.feature.following.FollowingListActivity;
import blbl.cat3399.feature.settings.SettingsActivity;
import blbl.cat3399.ui.MainActivity;

import g2.MainBinding;
import g2.UserInfoOverlayBinding;


import app.actions.ToastHelper;

import app.keys.AppSession;

import app.account.AccountStore;

import app.net.ApiClient;

import app.settings.dialog.DialogHelper;

public final class MainClickListener implements View.OnClickListener {
    /**
     * Set at construction. Values 0 to 7 have their own branches, and any other value opens
     * SettingsActivity.
     */
    public final int kind;
    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0: {
                int marker = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(this.activity,"this$0");
                this.activity.closeUserInfoOverlay();
                return;
            }
            case 1: {
                int marker = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(this.activity,"this$0");
                this.activity.closeUserInfoOverlay();
                this.activity.startActivity(new Intent(this.activity,FollowingListActivity.class));
                return;
            }
            case 2: {
                int marker = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(this.activity,"this$0");
                // Shows a fixed toast message only; no screen is opened for this button.
                ToastHelper.show(this.activity, "粉丝列表未实现");
                return;
            }
            case 3: {
                int marker = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(this.activity,"this$0");
                this.activity.showAccountSwitcher(true);
                return;
            }
            case 4: {
                int marker = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(this.activity,"this$0");
                this.activity.openLogin();
                return;
            }
            case 5: {
                int marker = MainActivity.initMarker;
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity,"this$0");
                AccountStore accounts = AppSession.accounts;
                if(accounts==null) {
                    Intrinsics.throwUninitializedPropertyAccessException("accounts");
                    throw null;
                }
                // The number of saved accounts picks the dialog text. With more than one, the
                // message says the current account is removed and another saved account is
                // switched to; with one or none, it says the login is cleared and a new login is
                // needed.
                int size = accounts.all().size();
                Handler mainHandler = DialogHelper.mainHandler;
                // The branch itself changes no state; logout is delegated to the
                // MainActivityAction with kind 8 that is handed to the dialog.
                DialogHelper.showConfirm(mainActivity,
                    "退出登录",
                    size > 1
                            ? "将移除当前帐号，并自动切换到其他已保存帐号。确定继续吗？"
                            : "将清除当前登录状态，需要重新登录。确定继续吗？",
                    "确定退出",
                    "取消",
                    false,
                    new MainActivityAction(mainActivity,8),
                    null,416);
                return;
            }
            case 6: {
                int marker = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(this.activity,"this$0");
                // Same action as kind 4.
                this.activity.openLogin();
                return;
            }
            case 7: {
                int marker = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(this.activity,"this$0");
                ApiClient apiClient = AppSession.cookies;
                if(apiClient==null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cookies");
                    throw null;
                }
                // Without a login the overlay is never opened; the login screen opens instead.
                if(!apiClient.isLoggedIn()) {
                    this.activity.openLogin();
                    return;
                } else if(!this.activity.isUserInfoOverlayShown()) {
                    // The overlay is flagged open and the focused view saved before anything else
                    // changes, so the saved focus is the one from before the overlay appeared.
                    this.activity.setUserInfoOverlayOpen(true);
                    this.activity.focusTracker.save(this.activity.getCurrentFocus());
                    UserInfoOverlayBinding userInfoOverlay=this.activity.userInfoOverlay;
                    if(userInfoOverlay==null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userInfoOverlay");
                        throw null;
                    }
                    ViewGroup.LayoutParams layoutParams = userInfoOverlay.panel.getLayoutParams();
                    // Layout params that are not MarginLayoutParams leave In null, and the whole
                    // width step is skipped.
                    ViewGroup.MarginLayoutParams In = !(layoutParams instanceof ViewGroup.MarginLayoutParams) ? null : (ViewGroup.MarginLayoutParams)layoutParams;
                    // Keep the panel's first positive width and clamp it to the screen
                    applyWidth: {
                        if(In!=null) {
                            Integer savedWidth = this.activity.overlayWidth;
                            int targetWidth;
                            if (savedWidth != null) {
                                targetWidth = savedWidth;
                            } else {
                                int width = In.width;
                                Integer num = width;
                                // A non-positive width is not a pixel size, so it is neither
                                // stored nor applied. When no width is stored either, the block is
                                // left through break applyWidth.
                                if (width <= 0) {
                                    num = null;
                                }
                                if (num != null) {
                                    this.activity.overlayWidth = num.intValue();
                                } else {
                                    num = null;
                                }
                                if (num == null) {
                                    break applyWidth;
                                }
                                targetWidth = num;
                            }
                            // The available width is the screen width minus both margins, with a
                            // floor of 1. For example, a width of 1920 with margins 40 and 40
                            // gives 1840, so a stored 2000 is cut to 1840 while a stored 900 stays
                            // 900.
                            int si = (this.activity.getResources().getDisplayMetrics().widthPixels-In.leftMargin)-In.rightMargin;
                            if(si<1) {
                                si=1;
                            }
                            if(targetWidth>si) {
                                targetWidth=si;
                            }
                            // Layout params are reassigned only when the width actually changes,
                            // which avoids a needless layout request.
                            if(In.width!=targetWidth) {
                                In.width=targetWidth;
                                UserInfoOverlayBinding userInfoOverlay2 =this.activity.userInfoOverlay;
                                if(userInfoOverlay2==null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("userInfoOverlay");
                                    throw null;
                                }
                                userInfoOverlay2.panel.setLayoutParams(In);
                            }
                        }
                    }
                    // The side column and content frame both get the same descendant focusability
                    // value before the overlay is shown, so focus into their children follows that
                    // setting while the overlay is open.
                    MainBinding adapterBuilder=this.activity.binding;
                    if(adapterBuilder==null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((LinearLayout)adapterBuilder.sideColumn).setDescendantFocusability(393216);
                    MainBinding adapterBuilder2 =this.activity.binding;
                    if(adapterBuilder2==null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((FrameLayout)adapterBuilder2.contentFrame).setDescendantFocusability(393216);
                    UserInfoOverlayBinding userInfoOverlay3 = this.activity.userInfoOverlay;
                    if(userInfoOverlay3==null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userInfoOverlay");
                        throw null;
                    }
                    // setVisibility(0) makes the overlay root visible; only after that is
                    // navigation disabled and focus handed over.
                    userInfoOverlay3.root.setVisibility(0);
                    this.activity.setNavigationEnabled(false);
                    UserInfoOverlayBinding userInfoOverlay4 = this.activity.userInfoOverlay;
                    if(userInfoOverlay4==null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userInfoOverlay");
                        throw null;
                    }
                    // The focus request is posted rather than made now, so it runs on a later
                    // UI-thread turn after the root became visible. OverlayFocusRunnable kind 0
                    // focuses the overlay's focusTarget.
                    userInfoOverlay4.root.post(new OverlayFocusRunnable(this.activity,0));
                    return;
                } else {
                    return;
                }
            }
            default: {
                int marker = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(this.activity,"this$0");
                this.activity.startActivity(new Intent(this.activity,SettingsActivity.class));
                return;
            }
        }
    }
}
