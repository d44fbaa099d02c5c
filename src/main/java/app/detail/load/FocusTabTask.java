/*
 * Deferred focus step posted by TabFocusDelegate after it selects a tab. When run, it does nothing
 * if the tab layout has left the window; otherwise it asks the parent fragment for tab focus when
 * that parent is a TabFocusable, and only falls back to focusing the child of group at index. Both
 * kinds run the same steps.
 */
package app.detail.load;

import androidx.fragment.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import app.actions.TabFocusable;

public final class FocusTabTask implements Runnable {
    public final int kind;
    public final FeedFragment feed;
    public final int index;
    public final ViewGroup group;
    public final View view;

    /**
     * view holds the TabLayout; group and index name the child to focus when the parent is not a
     * TabFocusable.
     */
    public FocusTabTask(com.google.android.material.tabs.TabLayout tabLayout, FeedFragment feedFragment, ViewGroup viewGroup, int index, int kind) {
        this.kind = kind;
        this.view = tabLayout;
        this.feed = feedFragment;
        this.group = viewGroup;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The attachment check matters because the task runs after it was posted, when the
                // layout may already be detached.
                if (this.view.isAttachedToWindow()) {
                    Fragment parentFragment = this.feed.getParentFragment();
                    TabFocusable tabFocusable = parentFragment instanceof TabFocusable ? (TabFocusable) parentFragment : null;
                    if (tabFocusable != null) {
                        tabFocusable.requestTabFocus();
                    } else {
                        View childAt = this.group.getChildAt(this.index);
                        if (childAt != null) {
                            childAt.requestFocus();
                        }
                    }
                }
                return;
            default:
                if (this.view.isAttachedToWindow()) {
                    Fragment parentFragment2 = this.feed.getParentFragment();
                    TabFocusable tabFocusable2 = parentFragment2 instanceof TabFocusable ? (TabFocusable) parentFragment2 : null;
                    if (tabFocusable2 != null) {
                        tabFocusable2.requestTabFocus();
                    } else {
                        View childAt2 = this.group.getChildAt(this.index);
                        if (childAt2 != null) {
                            childAt2.requestFocus();
                        }
                    }
                }
                return;
        }
    }
}
