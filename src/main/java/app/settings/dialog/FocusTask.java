/*
 * Runnable that restores focus into a PopupHost's popup. Every mode first checks that the entry it
 * was built with is still the host's active popup, so a task that runs after that popup stopped
 * being active does nothing. Mode 1 also skips the restore when the window's current focus already
 * lies inside the popup's root view. Modes 0, 2 and 3 call PopupHost.restoreFocus directly.
 */
package app.settings.dialog;

import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

public final class FocusTask implements Runnable {
    /**
     * FocusChangeListener uses 2 for cleared focus and 3 for focus that moved outside; 0, 2 and 3
     * behave alike, and 1 adds a containment check.
     */
    public final int mode;
    public final PopupHost owner;
    public final ModalEntry entry;

    public FocusTask(PopupHost popupHost, ModalEntry activePopup, int n) {
        this.mode = n;
        this.owner = popupHost;
        this.entry = activePopup;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                PopupHost popupHost = this.owner;
                Intrinsics.checkNotNullParameter(popupHost, "this$0");
                ModalEntry activePopup = this.entry;
                Intrinsics.checkNotNullParameter(activePopup, "$entry");
                // Compares by identity, so a different ModalEntry cancels the restore even if it
                // describes a similar popup.
                if (popupHost.activePopup == activePopup) {
                    PopupHost.restoreFocus(activePopup);
                }
                return;
            }
            case 1: {
                PopupHost popupHost = this.owner;
                Intrinsics.checkNotNullParameter(popupHost, "this$0");
                ModalEntry activePopup = this.entry;
                Intrinsics.checkNotNullParameter(activePopup, "$entry");
                if (popupHost.activePopup == activePopup) {
                    Window window = popupHost.activity.getWindow();
                    View decorView;
                    View view;
                    // Without a window or decor view the focused view counts as null, and
                    // restoreFocus runs without the containment check.
                    if (window != null && (decorView = window.getDecorView()) != null) {
                        view = decorView.findFocus();
                    } else {
                        view = null;
                    }
                    if (view != null) {
                        View anchor = activePopup.rootView;
                        Intrinsics.checkNotNullParameter(anchor, "ancestor");
                        // Focus is still inside the popup, nothing to restore.
                        while (view != null) {
                            if (view == anchor) {
                                return;
                            }
                            ViewParent parent = view.getParent();
                            if (parent instanceof View) {
                                view = (View) parent;
                                continue;
                            }
                            view = null;
                        }
                    }
                    // Reached when nothing in the window has focus or the focused view lies
                    // outside the popup's root.
                    PopupHost.restoreFocus(activePopup);
                }
                return;
            }
            case 2: {
                PopupHost popupHost = this.owner;
                Intrinsics.checkNotNullParameter(popupHost, "this$0");
                ModalEntry current = popupHost.activePopup;
                ModalEntry activePopup = this.entry;
                if (current == activePopup) {
                    PopupHost.restoreFocus(activePopup);
                }
                return;
            }
            default: {
                PopupHost popupHost = this.owner;
                Intrinsics.checkNotNullParameter(popupHost, "this$0");
                ModalEntry current = popupHost.activePopup;
                ModalEntry activePopup = this.entry;
                if (current == activePopup) {
                    PopupHost.restoreFocus(activePopup);
                }
                return;
            }
        }
    }
}
