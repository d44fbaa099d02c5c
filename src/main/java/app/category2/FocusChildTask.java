/*
 * Deferred focus step that moves focus once a tab layout is on screen: it prefers the parent
 * fragment's own focusTab hook and otherwise focuses one child of the given group by index. Both
 * mode branches run the same steps, so the mode value does not change the outcome.
 */
package app.category2;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.actions.TabFocusable;

import com.google.android.material.tabs.TabLayout;

public final class FocusChildTask implements Runnable {
    public final int mode;
    public final View view;
    public final SearchViewModel owner;
    public final ViewGroup group;
    public final int index;

    public FocusChildTask(TabLayout view, SearchViewModel owner, ViewGroup group, int index,
                          int fresh) {
        this.mode = fresh;
        this.view = view;
        this.owner = owner;
        this.group = group;
        this.index = index;
    }

    @Override
    public final void run() {
        TabFocusable tabFocus;
        switch (mode) {
            case 0: {
                // Once the tab layout has left the window, nothing is focused, so a task posted
                // before the view was torn down does no work.
                if (view.isAttachedToWindow()) {
                    Fragment parent = owner.getParentFragment();
                    if (parent instanceof TabFocusable) {
                        tabFocus = (TabFocusable) parent;
                    } else {
                        tabFocus = null;
                    }
                    // The parent's focusTab takes priority, and the group child is used only when
                    // the parent fragment is not TabFocusable.
                    if (tabFocus != null) {
                        tabFocus.focusTab();
                    } else {
                        // getChildAt returns null for an index outside the group's children, so an
                        // out-of-range index focuses nothing.
                        View child = group.getChildAt(index);
                        if (child != null) {
                            child.requestFocus();
                        }
                    }
                }
                return;
            }
            default: {
                if (view.isAttachedToWindow()) {
                    Fragment parent = owner.getParentFragment();
                    if (parent instanceof TabFocusable) {
                        tabFocus = (TabFocusable) parent;
                    } else {
                        tabFocus = null;
                    }
                    if (tabFocus != null) {
                        tabFocus.focusTab();
                    } else {
                        View child = group.getChildAt(index);
                        if (child != null) {
                            child.requestFocus();
                        }
                    }
                }
                return;
            }
        }
    }
}
