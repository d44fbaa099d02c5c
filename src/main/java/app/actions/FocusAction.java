/*
 * One type serves as three different focus callbacks, and which methods make sense depends on the
 * constructor used. The PagingController constructor is for run, the PagerTabFragment constructor
 * for invoke, and the page constructors for the FocusNavigator methods, where kind picks the owner
 * type. owner is cast without checks, so calling a method that does not match the constructor
 * throws ClassCastException.
 */
package app.actions;

import app.binding.PlayerSource;
import app.category2.PagerTabFragment;
import app.category2.CategoryFragment;
import app.category2.PlayerFragment;
import app.category2.SearchViewModel;
import app.home.SearchFragment;
import blbl.cat3399.R;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.functions.Function0;

/**
 * Focus steps picked by kind: 6 moves focus one row down in a paged list after its scroll (a
 * Runnable); 8 says whether a tabbed page still shows the same views and is resumed (a Function0);
 * 23 is the live area grid's way out of its list (a FocusNavigator). The other FocusNavigator
 * kinds: 18 the home recommend grid, 21 the live area room grid, 22 the live area index.
 */
public final class FocusAction implements Runnable, Function0<Boolean>, FocusNavigator {
    public final int kind;
    public final Object owner;
    /**
     * Set only by the PagerTabFragment constructor: the binding the fragment had when this
     * callback was made.
     */
    public final Object target;

    public FocusAction(PagingController controller, int kind) {
        this.kind = kind;
        this.owner = controller;
        this.target = null;
    }

    public FocusAction(int kind, PagerTabFragment fragment, PlayerSource binding) {
        this.kind = kind;
        this.owner = fragment;
        this.target = binding;
    }

    public FocusAction(SearchViewModel page, int kind) {
        this.kind = kind;
        this.owner = page;
        this.target = null;
    }

    public FocusAction(SearchFragment page, int kind) {
        this.kind = kind;
        this.owner = page;
        this.target = null;
    }

    public FocusAction(PlayerFragment page, int kind) {
        this.kind = kind;
        this.owner = page;
        this.target = null;
    }

    public FocusAction(CategoryFragment page, int kind) {
        this.kind = kind;
        this.owner = page;
        this.target = null;
    }

    @Override
    public void run() {
        // Ignores kind and target, and always forwards to the controller.
        PagingController.requestNextFocus((PagingController) owner);
    }

    @Override
    public Boolean invoke() {
        PagerTabFragment fragment = (PagerTabFragment) owner;
        // The check is by identity. Once the view is recreated the fragment has a new binding, so
        // a callback made for the old views answers false even while the fragment is resumed.
        return fragment._binding == target && fragment.isResumed();
    }

    @Override
    public boolean moveUp() {
        switch (kind) {
            case 18: {
                // Up from the top row goes to the selected tab of the page holding this one, as
                // on the other tabbed grids (SearchViewModel.focusTabContent).
                Fragment parent = ((SearchFragment) owner).getParentFragment();
                View root = parent != null ? parent.getView() : null;
                View found = root != null ? root.findViewById(R.id.tabLayout) : null;
                // Any missing link (no parent, no parent view, no tab layout) reports the move as
                // not handled.
                if (!(found instanceof TabLayout)) {
                    return false;
                }
                TabLayout tabs = (TabLayout) found;
                // The TabLayout's first child holds the tab views, so the child at the selected
                // position is the selected tab; with no selection (-1) the first tab is used.
                View strip = tabs.getChildAt(0);
                if (!(strip instanceof ViewGroup)) {
                    return false;
                }
                int selected = tabs.getSelectedTabPosition();
                View tab = ((ViewGroup) strip).getChildAt(selected >= 0 ? selected : 0);
                return tab != null && tab.requestFocus();
            }
            case 21: {
                PlayerFragment page = (PlayerFragment) owner;
                // Reports false once the page's views are gone (binding null).
                return page.binding != null && ((View) page.binding.btnBack).requestFocus();
            }
            case 22:
                return ((CategoryFragment) owner).requestFocusTabs();
            // Kind 23 and any other kind not listed treat owner as a SearchViewModel.
            default:
                return ((SearchViewModel) owner).focusTabs();
        }
    }

    @Override
    public void moveRight() {
    }

    @Override
    public void moveDown() {
        switch (kind) {
            case 18:
                ((SearchFragment) owner).loadPage(false);
                return;
            case 21:
                ((PlayerFragment) owner).requestPage(false);
                return;
            case 22:
                // The live area index loads all at once: there is no next page.
                return;
            default:
                ((SearchViewModel) owner).loadNextPage(false);
        }
    }

    @Override
    public boolean moveLeft() {
        return false;
    }

    @Override
    public boolean canMoveDown() {
        // Each page keeps its own end marker, read afresh on every call: hasMorePages, the negated
        // endReached, or the view model's current page state.
        switch (kind) {
            case 18:
                return ((SearchFragment) owner).hasMorePages;
            case 21:
                return !((PlayerFragment) owner).endReached;
            case 22:
                return false;
            default:
                return !((SearchViewModel) owner).pageState.value.endReached;
        }
    }
}
