/*
 * onPageSelected dispatches on kind and reads and clears flags the owning fragment set. Kind 2
 * casts the owner to CategoryFragment, 3 to HomeFragment, 5 to app.feed3.ViewPagerFragment, and
 * any other kind to PagerTabFragment, so a mismatched owner throws ClassCastException at the first
 * page change. The selected position is never read.
 */
package app.pager;

import androidx.viewpager2.widget.ViewPager2;

import app.category.CategoryFragment;
import app.category2.PagerTabFragment;
import app.home.HomeFragment;

/**
 * Page-change callback of the tabbed root pages; kind picks the owner. When a page is selected it
 * carries on what the owner left pending: the return to the first page that back started, and
 * focus owed to the page content. Kind 2: category page; 3: home page; 4: live page.
 */
public final class PageCallback extends ViewPager2.OnPageChangeCallback {
    public final Object owner;
    public final int kind;

    public PageCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        switch (this.kind) {
            case 2: {
                CategoryFragment fragment = (CategoryFragment) this.owner;
                if (fragment.scrollingToFirst) {
                    // A pending return to the first page takes priority, and pendingRefocus is
                    // left untouched while it runs.
                    CategoryFragment.focusFirstPageWhenReady(fragment);
                } else if (fragment.pendingRefocus && fragment.focusCurrentPageContent()) {
                    // Reached only when focusing the current page's content returned true; on
                    // false the flag stays set and is tried again at the next selection.
                    fragment.pendingRefocus = false;
                }
                return;
            }
            case 3: {
                HomeFragment fragment = (HomeFragment) this.owner;
                if (fragment.awaitingTabReturn) {
                    // A pending tab return takes priority, and autoSwitchPending is left for a
                    // later selection.
                    HomeFragment.retryFocusStep(fragment);
                } else if (fragment.autoSwitchPending && fragment.isCurrentPageAtTop()) {
                    // Cleared only once the selected page is at its top; otherwise the flag stays
                    // set for the next selection.
                    fragment.autoSwitchPending = false;
                }
                return;
            }
            case 5: {
                app.feed3.ViewPagerFragment fragment = (app.feed3.ViewPagerFragment) this.owner;
                // A back press moved to page 0 with focus to follow; it is given to that page once
                // the page can take it.
                if (fragment.suppressFocusRestore && fragment.hasInnerFocusedFragment()) {
                    // The flag stays set until a selected page already holds inner focus.
                    fragment.suppressFocusRestore = false;
                }
                return;
            }
            default: {
                PagerTabFragment fragment = (PagerTabFragment) this.owner;
                if (fragment.needsFirstPageScroll) {
                    // A pending first-page scroll takes priority, and pendingTabFocus is left
                    // untouched.
                    PagerTabFragment.tryFocusFragment(fragment);
                } else if (fragment.pendingTabFocus && fragment.isCurrentChildAtTop()) {
                    // Cleared only when the selected child is at its top; otherwise it waits for a
                    // later selection.
                    fragment.pendingTabFocus = false;
                }
                return;
            }
        }
    }
}
