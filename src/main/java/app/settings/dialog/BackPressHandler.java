/*
 * Routes a back press to one of three handlers chosen when the callback is built, using the stored
 * target cast to the type that kind implies. The popup path lets the active modal consume the
 * press, and otherwise dismisses it only if it is cancelable. The main-activity path tries these
 * steps in order, stopping at the first that acts: close the user-info overlay, pop the fragment
 * back stack, confirm exit from the navigation, let the current fragment handle it, then switch to
 * the start tab. Only after all of them does it confirm and finish the activity.
 */
package app.settings.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.log.AppLog;
import app.mainactivity.tasks.KeyHandler;
import app.settings2.SelectionAdapter;
import blbl.cat3399.feature.my.BangumiDetailActivity;
import blbl.cat3399.ui.MainActivity;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The back-press action depends on kind. Kind 0 handles a popup host, and kind 2 finishes a detail
 * activity; any other value runs the main activity's handling. The merged library body (the
 * fragment manager's own back callback, kind 1) is left out: the real library runs its own.
 */
public final class BackPressHandler extends androidx.activity.OnBackPressedCallback {
    public R3.a_2 callback;
    public boolean handled;
    public final CopyOnWriteArrayList listeners;
    public int kind;
    /**
     * Cast in handleBack according to kind, so a target that does not match its kind throws
     * ClassCastException on the first back press.
     */
    public Object target;

    @Override
    public final void handleOnBackPressed() {
        handleBack();
    }

    public final void handleBack() {
        boolean cancelable;
        KeyHandler keyHandler;
        boolean handledByFragment = false;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                PopupHost popupHost = (PopupHost) obj;
                // The active popup's onBackPressed gets the first chance: if its a() returns true,
                // handling ends and the popup stays shown.
                ModalEntry modalEntry = popupHost.activePopup;
                if (modalEntry != null) {
                    R3.a_2 backPressed = modalEntry.onBackPressed;
                    if (backPressed != null && (Boolean) backPressed.a()) {
                        return;
                    }
                }
                if (modalEntry != null) {
                    cancelable = modalEntry.cancelable;
                } else {
                    cancelable = false;
                }
                // No active popup, or a popup that is not cancelable, swallows the press: nothing
                // is dismissed and no other handling runs.
                if (!cancelable) {
                    return;
                }
                PopupHost.checkMainThread();
                popupHost.dismiss(true, true);
                return;
            case 2:
                ((BangumiDetailActivity) obj).finish();
                return;
            default:
                int i = MainActivity.initMarker;
                MainActivity mainActivity = (MainActivity) obj;
                // An open user-info overlay is closed first and ends the press, so one press never
                // both closes the overlay and pops a fragment.
                if (mainActivity.isUserInfoOverlayShown()) {
                    mainActivity.closeUserInfoOverlay();
                    return;
                } else if (!mainActivity.getSupportFragmentManager().popBackStackImmediate()) {
                    View currentFocus = mainActivity.getCurrentFocus();
                    // With focus inside the navigation, confirmExit decides: false keeps the
                    // activity open, true falls through to finish.
                    if (currentFocus != null && mainActivity.isInNavigation(currentFocus)) {
                        if (!MainActivity.confirmExit(mainActivity)) {
                            return;
                        }
                    } else {
                        androidx.fragment.app.Fragment current = mainActivity.currentFragment();
                        if (current instanceof KeyHandler) {
                            keyHandler = (KeyHandler) current;
                        } else {
                            keyHandler = null;
                        }
                        // The current fragment consumes the press only if it implements KeyHandler
                        // and its handleBack returns true; the outcome is logged either way.
                        if (keyHandler != null && keyHandler.handleBack()) {
                            handledByFragment = true;
                        }
                        AppLog appLog = AppLog.instance;
                        AppLog.d("Back", "back current=" + (current != null ? current.getClass().getSimpleName() : null) + " handled=" + handledByFragment);
                        if (handledByFragment) {
                            return;
                        }
                        // A fragment mapped to no tab, or to a tab other than startNavId, causes a
                        // switch to the start tab instead of an exit. Example: on tab 3 with
                        // startNavId 1, selectItem(1, true) runs and the activity stays open.
                        Integer currentTab = MainActivity.navIdForFragment(current);
                        int selectedTab = mainActivity.startNavId;
                        if (currentTab == null || currentTab.intValue() != selectedTab) {
                            SelectionAdapter itemClickHandler = mainActivity.navAdapter;
                            if (itemClickHandler != null) {
                                itemClickHandler.selectItem(mainActivity.startNavId, true);
                                return;
                            } else {
                                // An unset navAdapter here throws the Kotlin
                                // uninitialized-property exception, which always throws, so the
                                // throw null that follows never runs.
                                Intrinsics.throwUninitializedPropertyAccessException("navAdapter");
                                throw null;
                            }
                        }
                        // The exit confirmation runs here only when the fragment is already on the
                        // start tab and focus is outside the navigation.
                        if (!MainActivity.confirmExit(mainActivity)) {
                            return;
                        }
                    }
                    mainActivity.finish();
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * Always registers the callback as enabled, then stores kind and target for handleBack.
     */
    public BackPressHandler(Object target, int kind) {
        this(true);
        this.kind = kind;
        this.target = target;
    }

    /**
     * The flag is the initial enabled state of the AndroidX callback and is also kept in handled.
     */
    public BackPressHandler(boolean handled) {
        super(handled);
        this.handled = handled;
        this.listeners = new CopyOnWriteArrayList();
    }
}
