/*
 * Installs per-row input listeners on RecyclerView children as they attach to the window, and
 * removes them again as they detach, so a detached row keeps none of the listeners this class set.
 * The mode passed at construction selects the wiring. Mode 0 gives a KeyHandler with role 6 and a
 * mode-0 FocusPositionTracker. Mode 1 stores a KeyNavigationListener under a view tag and adds a
 * mode-1 FocusPositionTracker. Any other mode sets only a KeyHandler with role 7. Each detach
 * branch undoes what the attach branch of the same mode set.
 */
package app.search.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

public final class FocusAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    /**
     * Both callbacks switch on this value, and every value other than 0 and 1 goes to the default
     * branch.
     */
    public final int mode;
    public final SearchViewController owner;

    public FocusAttachListener(SearchViewController searchViewController, int i) {
        this.mode = i;
        this.owner = searchViewController;
    }

    @Override
    public final void onChildViewAttachedToWindow(View view) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(view, "view");
                SearchViewController owner;
                SearchViewController searchViewController = owner = this.owner;
                int role = 6;
                KeyHandler keyHandler = new KeyHandler(searchViewController, role);
                android.view.View.OnKeyListener keyHandlerItem = keyHandler;
                // Replaces any key listener the row already had. Detach sets it back to null, not
                // to the earlier listener.
                view.setOnKeyListener(keyHandlerItem);
                SearchViewController searchViewController2 = owner = this.owner;
                role = 0;
                View.OnFocusChangeListener focusChangeListener = new FocusPositionTracker(searchViewController2, role);
                view.setOnFocusChangeListener(focusChangeListener);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(view, "view");
                SearchViewController owner;
                SearchViewController searchViewController = owner = this.owner;
                KeyNavigationListener keyNavigationListener = new KeyNavigationListener(searchViewController);
                // The key handler is stored as a tag, so the view's own OnKeyListener is left
                // alone. Detach clears the same tag id.
                view.setTag(2131362506, keyNavigationListener);
                SearchViewController searchViewController2 = owner = this.owner;
                int role = 1;
                // Mode 1 makes the tracker record suggestion-row positions instead of key-row
                // positions.
                FocusPositionTracker focusChangeListener = new FocusPositionTracker(searchViewController2, role);
                view.setOnFocusChangeListener(focusChangeListener);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(view, "view");
                KeyHandler keyHandlerItem = new KeyHandler(this.owner, 7);
                android.view.View.OnKeyListener keyHandlerView = keyHandlerItem;
                view.setOnKeyListener(keyHandlerView);
                return;
            }
        }
    }

    @Override
    public final void onChildViewDetachedFromWindow(View view) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(view, "view");
                android.view.View.OnKeyListener keyHandlerItem = null;
                // Clearing both listeners drops the controller references that attach installed on
                // this recycled view.
                view.setOnKeyListener(keyHandlerItem);
                view.setOnFocusChangeListener(null);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(view, "view");
                android.view.View view2 = null;
                view.setTag(2131362506, view2);
                view.setOnFocusChangeListener(null);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(view, "view");
                android.view.View.OnKeyListener keyHandlerItem = null;
                view.setOnKeyListener(keyHandlerItem);
                return;
            }
        }
    }
}
