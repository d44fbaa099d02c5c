/*
 * Implements FocusNavigator for two areas of the search screen, chosen by mode. Mode 0 serves the
 * suggestions: left and right hand off to the controller's scroll helpers, up focuses the query
 * field, and moving down is disabled. Any other mode serves the results. There, left and right
 * step the selected tab, remembering the focused result first and then posting a
 * TabScrollRunnable. Up focuses the tab group. Down calls SearchController.loadPage while
 * canMoveDown reports that the current type's limiter has not reached its end.
 */
package app.search.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;

import blbl.cat3399.core.ui.UserScaleTabLayout;

import app.actions.FocusNavigator;

import app.cache.FeedUiState;

import com.google.android.material.tabs.TabLayout;

import kotlin.Unit;

import g2.SearchBinding;

public final class TabNavigationCallback implements FocusNavigator {
    public final int mode;
    public final SearchViewController owner;

    public TabNavigationCallback(SearchViewController searchViewController, int i) {
        this.mode = i;
        this.owner = searchViewController;
    }

    private final void doNothing() {
    }

    @Override
    public boolean moveLeft() {
        switch (this.mode) {
            case 0: {
                return this.owner.scrollSuggestToLast();
            }
            default: {
                SearchViewController owner = this.owner;
                boolean isResultsVisible = owner.isResultsVisible();
                boolean handled = false;
                if (isResultsVisible) {
                    SearchBinding binding = owner.binding;
                    // Tab stepping needs at least two tabs. With fewer, moveLeft reports unhandled
                    // and moveRight does nothing.
                    if (((UserScaleTabLayout) binding.tabLayout).getTabCount() > 1) {
                        UserScaleTabLayout tabLayout = (UserScaleTabLayout) binding.tabLayout;
                        // The tab layout's first child is used as the container of tab views, and
                        // TabScrollRunnable indexes its children by tab position. If that child is
                        // not a ViewGroup, nothing happens.
                        View childAt = tabLayout.getChildAt(0);
                        boolean isGroup = childAt instanceof ViewGroup;
                        Unit selected = null;
                        ViewGroup group;
                        if (isGroup) {
                            group = (ViewGroup) childAt;
                        } else {
                            group = null;
                        }
                        if (group != null) {
                            int selectedTabPosition = tabLayout.getSelectedTabPosition();
                            Integer current = selectedTabPosition;
                            // getSelectedTabPosition returns -1 when no tab is selected, and this
                            // is treated as tab 0. Left then computes -1 and does nothing. For
                            // example, selected tab 2 gives previous 1.
                            if (selectedTabPosition < 0) {
                                current = null;
                            }
                            int previous = (current != null ? current.intValue() : 0) - 1;
                            if (previous >= 0) {
                                // rememberFocusedResult always runs before the tab is selected.
                                owner.rememberFocusedResult();
                                TabLayout.Tab tab = tabLayout.getTabAt(previous);
                                if (tab != null) {
                                    tab.select();
                                    selected = Unit.INSTANCE;
                                }
                                // The follow-up runnable is posted, and the key reported handled,
                                // only if getTabAt found a tab.
                                if (selected != null) {
                                    // Posted so that focus settles on a later message-loop pass,
                                    // after this key event returns.
                                    tabLayout.post(new TabScrollRunnable(owner, group, previous, 1));
                                    handled = true;
                                }
                            }
                        }
                    }
                }
                return handled;
            }
        }
    }

    @Override
    public void moveRight() {
        switch (mode) {
            case 0: {
                // pageSize holds the suggestion-row position written by FocusPositionTracker, and
                // it is passed as the target for scrollHotTo.
                int searchHistorySize = this.owner.state.pageSize;
                this.owner.scrollHotTo(searchHistorySize);
                return;
            }
            default: {
                SearchViewController owner = this.owner;
                if (owner.isResultsVisible()) {
                    SearchBinding binding = owner.binding;
                    if (((UserScaleTabLayout) binding.tabLayout).getTabCount() > 1) {
                        UserScaleTabLayout tabLayout = (UserScaleTabLayout) binding.tabLayout;
                        int fallback = 0;
                        View childAt = tabLayout.getChildAt(0);
                        boolean isGroup = childAt instanceof ViewGroup;
                        Unit selected = null;
                        ViewGroup group;
                        if (isGroup) {
                            group = (ViewGroup) childAt;
                        } else {
                            group = null;
                        }
                        if (group != null) {
                            int selectedTabPosition = tabLayout.getSelectedTabPosition();
                            Integer current = selectedTabPosition;
                            if (selectedTabPosition < 0) {
                                current = null;
                            }
                            // With no selection, stepping starts from tab 0, so right goes to tab
                            // 1. From the last tab, next equals getTabCount and nothing happens.
                            int next = (current != null ? current.intValue() : fallback) + 1;
                            if (next < tabLayout.getTabCount()) {
                                owner.rememberFocusedResult();
                                TabLayout.Tab tab = tabLayout.getTabAt(next);
                                if (tab != null) {
                                    tab.select();
                                    selected = Unit.INSTANCE;
                                }
                                if (selected != null) {
                                    // moveRight returns void, so unlike moveLeft it reports no
                                    // success to its caller.
                                    tabLayout.post(new TabScrollRunnable(owner, group, next, 0));
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public void moveDown() {
        switch (mode) {
            case 0: {
                return;
            }
            default: {
                SearchController searchController = this.owner.callbacks;
                // The page position comes from the SearchController's own state, not from the
                // owner's state that canMoveDown reads.
                SearchState searchState = this.owner.callbacks.state;
                int position = searchState.lastPosition;
                boolean isScrolling = false;
                searchController.loadPage(position, isScrolling);
                return;
            }
        }
    }

    @Override
    public boolean moveUp() {
        switch (mode) {
            case 0: {
                AppCompatEditText appCompatEditText = (AppCompatEditText) this.owner.binding.tvQuery;
                return appCompatEditText.requestFocus();
            }
            default: {
                this.owner.focusTabGroup();
                return true;
            }
        }
    }

    @Override
    public boolean canMoveDown() {
        switch (mode) {
            case 0: {
                return false;
            }
            default: {
                // Moving down is allowed only while the limiter for the currently selected
                // typeIndex has not set endReached. Mode 0 never allows it.
                FeedUiState feedUiState = (FeedUiState) this.owner.state.limiterFor(this.owner.state.typeIndex).value;
                return !feedUiState.endReached;
            }
        }
    }
}
