/*
 * Runnable that moves focus into a list fragment's content, but only while the tab strip it holds
 * is still attached to a window. It first hands the job to the owner's parent fragment when that
 * parent implements TabFocusable. Otherwise it asks the container's child at the stored index to
 * take focus. Both switch branches follow the same path, so kind does not change the outcome.
 */
package app.browse;

import androidx.fragment.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import app.actions.TabFocusable;

import com.google.android.material.tabs.TabLayout;

public final class FocusRestoreRunnable implements Runnable {
    public final int kind;
    public final View view;
    public final ItemListFragment owner;
    /**
     * container and index are read only when the parent fragment is not a TabFocusable.
     */
    public final ViewGroup container;
    public final int index;

    public FocusRestoreRunnable(TabLayout view, ItemListFragment owner, ViewGroup container, int index, int kind) {
        this.kind = kind;
        this.view = view;
        this.owner = owner;
        this.container = container;
        this.index = index;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        View view = this.view;
        ViewGroup viewGroup = this.container;
        switch (kind) {
            case 0:
                // If the tab strip is detached from its window, the runnable does nothing, so
                // focus is never requested inside a hierarchy that is no longer in a window.
                if (view.isAttachedToWindow()) {
                    ItemListFragment itemListFragment = this.owner;
                    Fragment fragment = itemListFragment.getParentFragment();
                    // A null parent, or one that does not implement TabFocusable, falls through to
                    // the container child.
                    TabFocusable tabFocusable = fragment instanceof TabFocusable ? (TabFocusable) fragment : null;
                    if (tabFocusable != null) {
                        tabFocusable.focusContent();
                    } else {
                        // getChildAt returns null for an index outside 0..childCount-1, so a stale
                        // index left after the container shrinks is skipped rather than throwing.
                        View childAt = viewGroup.getChildAt(this.index);
                        if (childAt != null) {
                            childAt.requestFocus();
                        }
                    }
                    return;
                }
                return;
            default:
                if (view.isAttachedToWindow()) {
                    ItemListFragment itemListFragment2 = this.owner;
                    Fragment fragment2 = itemListFragment2.getParentFragment();
                    TabFocusable tabFocusable2 = fragment2 instanceof TabFocusable ? (TabFocusable) fragment2 : null;
                    if (tabFocusable2 != null) {
                        tabFocusable2.focusContent();
                    } else {
                        View childAt2 = viewGroup.getChildAt(this.index);
                        if (childAt2 != null) {
                            childAt2.requestFocus();
                        }
                    }
                    return;
                }
                return;
        }
    }
}
