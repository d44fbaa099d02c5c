/*
 * Posted Runnable with three behaviors picked by kind. Kind 0 settles focus and the saved
 * highlight on a PagingController's list. Kind 1 refreshes the search results placeholder and
 * decides where focus goes after the results change. Kind 2 only clears flag, which is the one
 * write to flag after construction.
 */
package app.actions;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.collections.IdSetPredicate;
import g2.SearchBinding;
import androidx.fragment.app.Fragment;
import app.search.ui.FocusStateCondition;
import app.search.ui.SearchState;
import app.search.ui.SearchViewController;

import blbl.cat3399.R;

public final class UpdateTask implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Kind 0: when false, descendant focusability is restored after the list is focused. Kind 1:
     * when true, a pending focus move to the results is tried before the fallback.
     */
    public boolean flag;

    public UpdateTask(AspectRatioFrameLayout target) {
        this.kind = 2;
        this.target = target;
    }

    public UpdateTask(Object target, boolean z, int i) {
        this.kind = i;
        this.target = target;
        this.flag = z;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                PagingController pagingController = (PagingController) this.target;
                // The enabled provider is invoked only when the controller and its list are both
                // attached.
                if (pagingController.attached && pagingController.recyclerView.isAttachedToWindow() && (Boolean) pagingController.config.enabledProvider.invoke()) {
                    View rootView = pagingController.recyclerView.getRootView();
                    View findFocus = null;
                    if (rootView != null) {
                        findFocus = rootView.findFocus();
                    }
                    if (findFocus != null) {
                        RecyclerView recyclerView = pagingController.recyclerView;
                        if (findFocus != recyclerView) {
                            View view = findFocus;
                            // Walks up from the focused view through View parents; a non-View
                            // parent at the window root ends the walk with null, which means the
                            // focus is outside the list.
                            while (view != null && view != recyclerView) {
                                ViewParent parent = view.getParent();
                                if (parent instanceof View) {
                                    view = (View) parent;
                                } else {
                                    view = null;
                                }
                            }
                            // Focus has left the list.
                            if (view == null) {
                                pagingController.restoreHighlight();
                                return;
                            }
                        }
                    }
                    // Reached when nothing has focus or the focus is on the list or inside it: the
                    // highlight is saved and focus is pulled onto the list itself.
                    pagingController.saveHighlight();
                    if (!pagingController.recyclerView.isFocused()) {
                        pagingController.recyclerView.requestFocus();
                    }
                    // When flag is true, descendant focusability is left as it is.
                    if (!this.flag) {
                        pagingController.restoreDescendantFocusability();
                    }
                }
                return;
            }
            case 1: {
                SearchViewController searchViewController = (SearchViewController) this.target;
                // The whole refresh is skipped while the controller is writing text, so text set
                // by code does not move focus.
                if (!searchViewController.updatingText) {
                    SearchBinding searchBinding = searchViewController.binding;
                    RecyclerView.Adapter adapter = ((RecyclerView) searchBinding.recyclerResults).getAdapter();
                    // Counts zero when the list has no adapter.
                    boolean hasItems = (adapter != null ? adapter.getItemCount() : 0) > 0;
                    ((SwipeRefreshLayout) searchBinding.swipeRefresh).setVisibility(0);
                    TextView emptyText = searchBinding.tvResultsPlaceholder;
                    // 8 is View.GONE and 0 is View.VISIBLE, so the placeholder shows, with the
                    // empty-result message, only when there are no items.
                    emptyText.setVisibility(hasItems ? 8 : 0);
                    if (!hasItems) {
                        emptyText.setText(searchViewController.context.getString(R.string.msg_search_empty));
                    }
                    // The focus hand-off is tried only when requested, a load-more is pending and
                    // the fragment is added and resumed; if nothing handles it, control falls
                    // through to handleBack and to moving suggestion focus down.
                    if (this.flag) {
                        boolean handled = false;
                        SearchState state = searchViewController.state;
                        if (state.isLoadingMore) {
                            Fragment fragment = searchViewController.fragment;
                            if (fragment.isAdded() && fragment.isResumed()) {
                                // If the results are not visible, the pending flag is cleared but
                                // handled stays false, so the back handling below still runs.
                                if (searchViewController.isResultsVisible()) {
                                    handled = true;
                                    state.resetFlags();
                                    RecyclerView recyclerView = (RecyclerView) searchBinding.recyclerResults;
                                    FocusStateCondition focusStateCondition = new FocusStateCondition(searchViewController, 0);
                                    RecyclerView.Adapter adapter2 = recyclerView.getAdapter();
                                    int itemCount = adapter2 != null ? adapter2.getItemCount() : 0;
                                    // With an empty list, focus may move to the placeholder and
                                    // the pending flag is cleared; with items, the helper focuses
                                    // the first item or scrolls toward it.
                                    if (itemCount <= 0) {
                                        // Uses the activity's current focus; with no activity this
                                        // counts as nothing focused.
                                        Activity activity = fragment.getActivity();
                                        View currentFocus = null;
                                        if (activity != null) {
                                            currentFocus = activity.getCurrentFocus();
                                        }
                                        View focusWalker = currentFocus;
                                        while (focusWalker != null && focusWalker != recyclerView) {
                                            ViewParent parent3 = focusWalker.getParent();
                                            if (parent3 instanceof View) {
                                                focusWalker = (View) parent3;
                                            } else {
                                                focusWalker = null;
                                            }
                                        }
                                        // Move focus off the empty list when it held the focus or nothing did.
                                        if (currentFocus == null || focusWalker != null) {
                                            searchBinding.tvResultsPlaceholder.requestFocus();
                                        }
                                        state.isLoadingMore = false;
                                    } else {
                                        ViewExtensions.focusFirstItemOrScroll(recyclerView, itemCount, focusStateCondition, false, new IdSetPredicate(searchViewController, 17));
                                    }
                                } else {
                                    state.isLoadingMore = false;
                                }
                            }
                        }
                        if (handled) {
                            return;
                        }
                    }
                    // Fallback when no focus hand-off happened; the suggestion list, when present,
                    // then takes focus downward.
                    searchViewController.handleBack();
                    PagingController pagingController2 = searchViewController.suggestListener;
                    if (pagingController2 != null) {
                        pagingController2.moveFocusDown();
                    }
                }
                return;
            }
            case 2: {
                // Clears the flag and does nothing with target.
                this.flag = false;
                return;
            }
        }
    }
}
