/*
 * Posted task that moves focus back to the tab row when it runs. If the stored view is no longer
 * attached it does nothing. Otherwise it asks the category fragment's parent to focus its tabs
 * when that parent implements TabFocusable, and if not, it focuses the child of container at
 * index. Every mode value takes this same path.
 */
package app.category2;

import androidx.fragment.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import app.actions.TabFocusable;
import com.google.android.material.tabs.TabLayout;

public final class FocusRequester implements Runnable {
    public final int mode;
    public final View view;
    public final CategoryFragment fragment;
    public final ViewGroup container;
    public final int index;

    /**
     * The TabLayout is stored as a plain View and is only checked for attachment; container and
     * index give the fallback target.
     */
    public FocusRequester(TabLayout view, CategoryFragment fragment, ViewGroup container, int index, int mode) {
        this.mode = mode;
        this.view = view;
        this.fragment = fragment;
        this.container = container;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // A posted task can run after its view has left the window, so it stops here in
                // that case.
                if (!view.isAttachedToWindow()) return;
                TabFocusable focusable;
                {
                    Fragment placeholder = fragment.getParentFragment();
                    focusable = (placeholder instanceof TabFocusable) ? (TabFocusable) placeholder : null;
                }
                if (focusable != null) {
                    focusable.requestTabFocus();
                } else {
                    View child = container.getChildAt(index);
                    if (child != null) child.requestFocus();
                }
                break;
            default:
                if (!view.isAttachedToWindow()) return;
                TabFocusable f;
                {
                    Fragment placeholder = fragment.getParentFragment();
                    f = (placeholder instanceof TabFocusable) ? (TabFocusable) placeholder : null;
                }
                if (f != null) {
                    f.requestTabFocus();
                } else {
                    View child = container.getChildAt(index);
                    if (child != null) child.requestFocus();
                }
                break;
        }
    }
}
