/*
 * Moves focus back to the search screen's tabs or to one child view, as a Runnable posted for
 * later. Whatever the id, run acts only while the stored view is still attached to a window. It
 * then asks the owner's parent fragment to focus its selected tab when that fragment implements
 * TabFocusable, and only otherwise requests focus on the group's child at the stored index.
 */
package app.home;

import androidx.fragment.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import app.actions.TabFocusable;

import com.google.android.material.tabs.TabLayout;

public final class FocusRetryTask implements Runnable {
    /**
     * Selects a branch of run; both branches take the same steps, so every id value behaves alike.
     */
    public final int _id;
    public final ViewGroup group;
    public final int index;
    public final SearchFragment owner;
    /**
     * Holds the TabLayout given to the constructor; whether it is attached to a window decides
     * whether run does anything.
     */
    public final View view;

    public FocusRetryTask(TabLayout feedTabLayout, SearchFragment searchFragment, ViewGroup viewGroup, int index, int id) {
        this._id = id;
        this.view = feedTabLayout;
        this.owner = searchFragment;
        this.group = viewGroup;
        this.index = index;
    }

    @Override
    public final void run() {
        TabFocusable tabFocusable;
        switch (this._id) {
            case 0:
                if (this.view.isAttachedToWindow()) {
                    Fragment fragment = this.owner.getParentFragment();
                    if (fragment instanceof TabFocusable) {
                        tabFocusable = (TabFocusable) fragment;
                    } else {
                        tabFocusable = null;
                    }
                    if (tabFocusable != null) {
                        tabFocusable.focusSelectedTab();
                        return;
                    }
                    // This fallback runs when the parent fragment is null or is not TabFocusable;
                    // getChildAt returns null for an index outside the group's children, and then
                    // nothing is focused.
                    View childAt = this.group.getChildAt(this.index);
                    if (childAt != null) {
                        childAt.requestFocus();
                        return;
                    }
                    return;
                }
                return;
            default:
                if (this.view.isAttachedToWindow()) {
                    Fragment fragment2 = this.owner.getParentFragment();
                    if (fragment2 instanceof TabFocusable) {
                        tabFocusable = (TabFocusable) fragment2;
                    } else {
                        tabFocusable = null;
                    }
                    if (tabFocusable != null) {
                        tabFocusable.focusSelectedTab();
                        return;
                    }
                    View childAt2 = this.group.getChildAt(this.index);
                    if (childAt2 != null) {
                        childAt2.requestFocus();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
