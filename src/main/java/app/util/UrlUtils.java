/*
 * Moves D-pad focus from a page in a tab pager onto the pager's tab strip. Every handler finds the
 * strip through the parent fragment's view. A page with no parent fragment, no parent view or no
 * strip therefore gets false, meaning no move happened. Switching selects the new tab at once but
 * focuses it only on a later posted message.
 */
package app.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import blbl.cat3399.R;

/**
 * Edge moves of a page inside a tab pager: up focuses the pager's selected tab, right and left
 * switch to the next or previous tab and focus it.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** The tab strip of the pager hosting page, or null when it has none. */
    private static TabLayout tabsOf(Fragment page) {
        Fragment parent = page.getParentFragment();
        View view = parent != null ? parent.getView() : null;
        // A parent whose view is not created yet, or is already gone, yields null, so the handlers
        // do nothing.
        return view != null ? (TabLayout) view.findViewById(R.id.tabLayout) : null;
    }

    /** Focuses the tab view at index (the first tab when index is negative); true when one took focus. */
    private static boolean focusTab(TabLayout tabs, int index) {
        // TabLayout keeps its tab views inside one child strip, so child 0 is that strip and the
        // tabs are its children.
        View strip = tabs.getChildAt(0);
        if (!(strip instanceof ViewGroup)) {
            return false;
        }
        // getSelectedTabPosition is -1 with no selection, which clamps here to the first tab.
        View tabView = ((ViewGroup) strip).getChildAt(Math.max(index, 0));
        return tabView != null && tabView.requestFocus();
    }

    /** Selects the tab index steps away from the selected one and focuses it; false when there is none. */
    private static boolean switchTab(Fragment page, int step) {
        TabLayout tabs = tabsOf(page);
        // With one tab or none there is nowhere to switch, so no tab is selected or focused.
        if (tabs == null || tabs.getTabCount() <= 1) {
            return false;
        }
        // With no selection the move counts from tab 0, so step -1 gives -1 and fails. With 3 tabs
        // and tab 2 selected, step 1 gives 3, which is out of range, so false.
        int next = Math.max(tabs.getSelectedTabPosition(), 0) + step;
        TabLayout.Tab tab = next >= 0 && next < tabs.getTabCount() ? tabs.getTabAt(next) : null;
        if (tab == null) {
            return false;
        }
        tab.select();
        // Focus waits for a posted message so it runs after the selection has been handled. The
        // true result does not depend on whether that later focus succeeds.
        tabs.post(() -> focusTab(tabs, next));
        return true;
    }

    public static boolean handleTopEdge(Fragment page) {
        TabLayout tabs = tabsOf(page);
        // Focuses the selected tab without changing the selection; with nothing selected the first
        // tab takes focus.
        return tabs != null && focusTab(tabs, tabs.getSelectedTabPosition());
    }

    public static boolean handleRightEdge(Fragment page) {
        return switchTab(page, 1);
    }

    public static boolean handleLeftEdge(Fragment page) {
        return switchTab(page, -1);
    }
}
