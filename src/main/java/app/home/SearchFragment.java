/*
 * Shows a paged grid of result cards for the kind and keyword in its arguments and steers focus
 * within it. C inflates the FeedBinding. L then wires the adapter, grid layout, PagingController
 * and the scroll and refresh listeners onto it. H sets the column count, starts the first load and
 * serves pending scroll and focus requests, and D drops the binding. resetAndLoad clears the
 * paging state and calls loadPage. Focus requests raise one of three flags, which tryRestoreFocus
 * serves either at once or when a posted task calls it later.
 */
package app.home;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.actions.FocusAction;
import app.actions.PagingConfig;
import app.actions.PagingController;
import app.actions.ScrollableTabFragment;
import app.actions.ViewExtensions;
import app.browse.PagingScrollListener;
import app.category2.RecommendAdapter;
import g2.FeedBinding;
import app.keys.AppSession;
import app.compat.RefreshListener;
import app.mainactivity.tasks.BackHandler;
import app.settings.AppSettings;
import app.settings.dialog.SelectionToggle;
import app.up.detail.ActionLambda;
import com.google.android.material.tabs.TabLayout;

import b4.B_2;

import java.util.HashSet;


public final class SearchFragment extends f0.o_2 implements BackHandler, ScrollableTabFragment {
    /**
     * Non-null only between C and D; posted tasks and suppliers test it so they skip work for a
     * destroyed view.
     */
    public FeedBinding binding;
    /**
     * Stops loadPage from starting a second load; resetAndLoad clears it so that a reset always
     * starts a fresh load.
     */
    public boolean loading;
    public PagingController pagingController;
    /**
     * Created once in L and kept when the view is recreated, so H can find items already loaded
     * and skip the first load.
     */
    public RecommendAdapter adapter;
    /**
     * Set only by resetAndLoad(true); ScrollPositionTask consumes it by raising focusOnTop.
     */
    public boolean refreshRequested;
    /**
     * While this is non-null, tryRestoreFocus defers to the posted scroll-and-focus task; that
     * task's second step clears it.
     */
    public Integer pendingScrollPosition;
    /**
     * Makes H start the first load only once per view; D clears it.
     */
    public boolean initialLoadRequested;
    /**
     * The request methods raise at most one of these three flags. A flag stays raised until
     * tryRestoreFocus finds focus where it belongs or a user refresh clears it.
     */
    public boolean focusOnHeader;
    public boolean focusOnGrid;
    public boolean focusOnTop;
    /**
     * Adapter position of the last focused card, used as the target when the grid is asked for
     * focus.
     */
    public Integer lastFocusedPosition;
    /**
     * Built on first use from ResultStateSupplier id 2, which picks the result source from the
     * arguments.
     */
    public final kotlin.Lazy<SearchSource> stateHolder = (kotlin.Lazy) new E3.g_2(new ResultStateSupplier(this, 2));
    public PgcPagingKey loadState = new PgcPagingKey();
    /**
     * Bumped on every reset; loadPage passes its value at launch on to LoadPageTask.
     */
    public int pageNumber;
    /**
     * Starts true and is set back to true on every reset; while it is false, loadPage does
     * nothing.
     */
    public boolean hasMorePages = true;
    public final HashSet loadedKeys = new HashSet<>();

    @Override
    public final View C(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Each call inflates a fresh binding and keeps it, so every later view step works on it;
        // the root returned is its SwipeRefreshLayout.
        FeedBinding newBinding = FeedBinding.inflate(layoutInflater, viewGroup);
        this.binding = newBinding;
        SwipeRefreshLayout root = newBinding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void D() {
        // Clears the per-view state so the next view gets a fresh first load and no stale scroll
        // or focus request; the adapter and paging state are kept.
        this.initialLoadRequested = false;
        this.pendingScrollPosition = null;
        this.focusOnHeader = false;
        this.focusOnGrid = false;
        // The controller is tied to the old RecyclerView, so it is detached and dropped; L builds
        // a new one.
        PagingController controller = this.pagingController;
        if (controller != null) {
            controller.detach();
        }
        this.pagingController = null;
        // With binding null, posted tasks that run later return without touching views.
        this.binding = null;
        this.R = true;
    }

    @Override
    public final void H() {
        this.R = true;
        FeedBinding feed = this.binding;
        Intrinsics.checkNotNull(feed);
        // The column count is re-read from prefs each time, passed with bounds 1 and 6 to
        // k0.c_2.k; prefs not yet set throws.
        RecyclerView.LayoutManager layoutManager = feed.recycler.getLayoutManager();
        GridLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
        if (gridLayoutManager != null) {
            AppSettings prefs = AppSession.prefs;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            gridLayoutManager.setSpanCount(k0.c_2.k(prefs.getGridColumns(), 1, 6));
        }
        // If the adapter is empty and no refresh is running, H shows the spinner and loads from
        // scratch. If the adapter still holds items from an earlier view, H only marks the load as
        // done. While a refresh runs, the flag stays false so a later call tries again.
        if (!this.initialLoadRequested) {
            RecommendAdapter recommendAdapter = this.adapter;
            if (recommendAdapter != null) {
                if (recommendAdapter.items.size() == 0) {
                    FeedBinding feed2 = this.binding;
                    Intrinsics.checkNotNull(feed2);
                    if (!feed2.swipeRefresh.isRefreshing()) {
                        FeedBinding feed3 = this.binding;
                        Intrinsics.checkNotNull(feed3);
                        feed3.swipeRefresh.setRefreshing(true);
                        resetAndLoad(false);
                        this.initialLoadRequested = true;
                    }
                } else {
                    this.initialLoadRequested = true;
                }
            }
        }
        // The pending scroll is posted first, and tryRestoreFocus then returns false while that
        // scroll is pending, so the scroll task takes care of focus.
        scrollToPendingPosition();
        tryRestoreFocus();
    }

    @Override
    public final void L(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (this.adapter == null) {
            this.adapter = new RecommendAdapter(new ActionLambda(this, 2), 2);
        }
        FeedBinding feed = this.binding;
        Intrinsics.checkNotNull(feed);
        RecommendAdapter recommendAdapter = this.adapter;
        if (recommendAdapter != null) {
            feed.recycler.setAdapter(recommendAdapter);
            FeedBinding feed2 = this.binding;
            Intrinsics.checkNotNull(feed2);
            feed2.recycler.setHasFixedSize(true);
            FeedBinding feed3 = this.binding;
            Intrinsics.checkNotNull(feed3);
            Q();
            AppSettings prefs = AppSession.prefs;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            int cols = k0.c_2.k(prefs.getGridColumns(), 1, 6);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(Q(), cols);
            feed3.recycler.setLayoutManager(gridLayoutManager);
            FeedBinding feed4 = this.binding;
            Intrinsics.checkNotNull(feed4);
            RecyclerView.ItemAnimator itemAnimator = feed4.recycler.getItemAnimator();
            SimpleItemAnimator animator = itemAnimator instanceof SimpleItemAnimator ? (SimpleItemAnimator) itemAnimator : null;
            if (animator != null) {
                animator.setSupportsChangeAnimations(false);
            }
            FeedBinding feed5 = this.binding;
            Intrinsics.checkNotNull(feed5);
            // Old listeners are cleared and the old controller is detached before new ones are
            // added, so a repeated call does not stack a second set on the grid.
            feed5.recycler.clearOnScrollListeners();
            PagingController controller = this.pagingController;
            if (controller != null) {
                controller.detach();
            }
            FeedBinding feed6 = this.binding;
            Intrinsics.checkNotNull(feed6);
            RecyclerView recyclerView = feed6.recycler;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler");
            // The controller gets ResultStateSupplier id 1, which reports false once binding is
            // gone.
            PagingController newController = new PagingController(recyclerView, new FocusAction(this, 18), new PagingConfig(30, new ResultStateSupplier(this, 1), false));
            newController.attach();
            this.pagingController = newController;
            FeedBinding feed7 = this.binding;
            Intrinsics.checkNotNull(feed7);
            PagingScrollListener scrollListener = new PagingScrollListener(this, 3);
            feed7.recycler.addOnScrollListener(scrollListener);
            FeedBinding feed8 = this.binding;
            Intrinsics.checkNotNull(feed8);
            feed8.swipeRefresh.setOnRefreshListener(new RefreshListener(this, 16));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * Drops all three focus requests; lastFocusedPosition is kept.
     */
    public final void clearFocusFlags() {
        this.focusOnHeader = false;
        this.focusOnGrid = false;
        this.focusOnTop = false;
    }

    public final void loadPage(boolean reset) {
        // Only one load starts at a time; in this code, only resetAndLoad lowers loading again.
        if (this.loading) {
            return;
        }
        // With no more pages nothing starts, and loading stays false.
        if (this.hasMorePages) {
            int currentPage = this.pageNumber;
            this.loading = true;
            // The task carries the page counter as it was at launch and the reset flag.
            B_2.s(LifecycleOwnerKt.getLifecycleScope(v()), null, new LoadPageTask(this, currentPage, reset, null), 3);
        }
    }

    /**
     * Serves the raised focus flag and returns true only when it has asked a view for focus. It
     * returns false when no flag is up, when a view or state check fails, or while a scroll is
     * pending. It also returns false, and clears the flags, when focus already sits where the flag
     * wants it.
     */
    public final boolean tryRestoreFocus() {
        View currentFocus;
        View hdr;
        TabLayout tabs;
        if (this.focusOnHeader || this.focusOnGrid || this.focusOnTop) {
            if (w() && this.binding != null && x() && this.adapter != null) {
                // The posted scroll task will focus its own item, so moving focus here would work
                // against it.
                if (this.pendingScrollPosition != null) {
                    return false;
                }
                Activity activity = p();
                if (activity != null) {
                    currentFocus = activity.getCurrentFocus();
                } else {
                    currentFocus = null;
                }
                // Walks up from the focused view to see whether it lies inside the grid; when the
                // RecyclerView itself has focus, the walk is skipped.
                if (currentFocus != null) {
                    FeedBinding feed2 = this.binding;
                    Intrinsics.checkNotNull(feed2);
                    if (!currentFocus.equals(feed2.recycler)) {
                        FeedBinding feed3 = this.binding;
                        Intrinsics.checkNotNull(feed3);
                        RecyclerView recycler = feed3.recycler;
                        Intrinsics.checkNotNullExpressionValue(recycler, "recycler");
                        View view = currentFocus;
                        while (view != null) {
                            if (view == recycler) {
                                Integer lastBoundPosition = null;
                                FeedBinding feed4 = this.binding;
                                Intrinsics.checkNotNull(feed4);
                                // getBindingAdapterPosition gives -1 (NO_POSITION) for a holder
                                // that is no longer bound, and that is treated as no position.
                                RecyclerView.ViewHolder holderForChild = feed4.recycler.findContainingViewHolder(currentFocus);
                                if (holderForChild != null) {
                                    int position = holderForChild.getBindingAdapterPosition();
                                    lastBoundPosition = Integer.valueOf(position);
                                    if (position == -1) {
                                        lastBoundPosition = null;
                                    }
                                }
                                if (this.focusOnTop) {
                                    // Only stop here when the first item already has focus.
                                    if (lastBoundPosition == null || lastBoundPosition.intValue() != 0) {
                                        break;
                                    }
                                    this.lastFocusedPosition = 0;
                                    clearFocusFlags();
                                    return false;
                                }
                                // For a grid or header request, focus that is already inside the
                                // grid counts as served: the focused card's position is remembered
                                // and nothing moves.
                                FeedBinding feed5 = this.binding;
                                Intrinsics.checkNotNull(feed5);
                                RecyclerView recycler5 = feed5.recycler;
                                Intrinsics.checkNotNullExpressionValue(recycler5, "recycler");
                                RecyclerView.ViewHolder holderForChild2 = recycler5.findContainingViewHolder(currentFocus);
                                if (holderForChild2 != null) {
                                    int focusedPosition = holderForChild2.getBindingAdapterPosition();
                                    if (focusedPosition != -1) {
                                        this.lastFocusedPosition = Integer.valueOf(focusedPosition);
                                    }
                                }
                                clearFocusFlags();
                                return false;
                            }
                            Object parent = view.getParent();
                            if (parent instanceof View) {
                                view = (View) parent;
                            } else {
                                view = null;
                            }
                        }
                    }
                }
                // The tabs are looked up by resource id in the parent fragment's view; with no
                // parent or no view they stay null, and the header flag below is then cleared.
                Fragment fragment = this.getParentFragment();
                if (fragment != null) {
                    hdr = fragment.getView();
                } else {
                    hdr = null;
                }
                if (hdr != null) {
                    tabs = (TabLayout) hdr.findViewById(2131362494);
                } else {
                    tabs = null;
                }
                // Header focus is kept only while focus is still inside the tabs.
                headerCheck:
                {
                    if (this.focusOnHeader) {
                        if (currentFocus != null && tabs != null) {
                            View view2 = currentFocus;
                            while (view2 != null) {
                                if (view2 == tabs) {
                                    break headerCheck;
                                }
                                Object parent2 = view2.getParent();
                                if (parent2 instanceof View) {
                                    view2 = (View) parent2;
                                } else {
                                    view2 = null;
                                }
                            }
                        }
                        this.focusOnHeader = false;
                    }
                }
                RecommendAdapter recommendAdapter = this.adapter;
                if (recommendAdapter != null) {
                    // With no items there is no card to focus, so the RecyclerView itself takes
                    // focus.
                    if (recommendAdapter.items.size() <= 0) {
                        FeedBinding feed6 = this.binding;
                        Intrinsics.checkNotNull(feed6);
                        feed6.recycler.requestFocus();
                        return true;
                    }
                    RecommendAdapter recommendAdapter2 = this.adapter;
                    if (recommendAdapter2 != null) {
                        int itemCount = recommendAdapter2.items.size();
                        int targetPosition = 0;
                        // Only a grid request uses the remembered position, passed with bounds 0
                        // and itemCount - 1 to k0.c_2.k. Top and header requests, and a grid
                        // request with nothing remembered, target position 0.
                        if (!this.focusOnHeader && !this.focusOnTop && this.focusOnGrid) {
                            Integer lastPosition = this.lastFocusedPosition;
                            if (lastPosition != null) {
                                int intValue = lastPosition.intValue();
                                targetPosition = k0.c_2.k(intValue, 0, itemCount - 1);
                            }
                        }
                        FeedBinding feed7 = this.binding;
                        Intrinsics.checkNotNull(feed7);
                        RecyclerView recycler2 = feed7.recycler;
                        Intrinsics.checkNotNullExpressionValue(recycler2, "recycler");
                        // The condition argument is ResultStateSupplier id 0, which reports false
                        // once binding is gone or x() fails; SelectionToggle carries the target
                        // position.
                        ViewExtensions.focusItemWithRetry(recycler2, targetPosition, false, new ResultStateSupplier(this, 0), new SelectionToggle(this, targetPosition, 3));
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            return false;
        }
        return false;
    }

    /**
     * Each request method raises its own flag and lowers the other two, then serves the flag
     * through tryRestoreFocus when x() holds. Otherwise it returns true, and the flag waits for a
     * later call from H or ScrollPositionTask.
     */
    public final boolean requestTopFocus() {
        boolean tryRestoreFocus;
        this.focusOnTop = true;
        this.focusOnHeader = false;
        this.focusOnGrid = false;
        // Top and header requests drop any pending scroll so that tryRestoreFocus is not held back
        // by it.
        this.pendingScrollPosition = null;
        if (x()) {
            tryRestoreFocus = tryRestoreFocus();
        } else {
            tryRestoreFocus = true;
        }
        return tryRestoreFocus;
    }

    /**
     * A grid request keeps any pending scroll, so the focus set by the scroll task takes
     * precedence over this request.
     */
    public final boolean requestGridFocus() {
        boolean tryRestoreFocus;
        this.focusOnGrid = true;
        this.focusOnHeader = false;
        this.focusOnTop = false;
        if (x()) {
            tryRestoreFocus = tryRestoreFocus();
        } else {
            tryRestoreFocus = true;
        }
        return tryRestoreFocus;
    }

    public final boolean requestHeaderFocus() {
        boolean tryRestoreFocus;
        this.focusOnHeader = true;
        this.focusOnGrid = false;
        this.focusOnTop = false;
        this.pendingScrollPosition = null;
        if (x()) {
            tryRestoreFocus = tryRestoreFocus();
        } else {
            tryRestoreFocus = true;
        }
        return tryRestoreFocus;
    }

    @Override
    public final boolean onFocusTop() {
        return requestTopFocus();
    }

    @Override
    public final boolean onFocusHeader() {
        return requestHeaderFocus();
    }

    @Override
    public final boolean onFocusGrid() {
        return requestGridFocus();
    }

    /**
     * Starts the list over: clears the loading guard and paging state, bumps pageNumber, empties
     * the adapter and loads with reset true. For example, a first reset moves pageNumber from 0 to
     * 1 before loadPage passes it on.
     */
    public final void resetAndLoad(boolean refresh) {
        // Cleared before loadPage runs, so a load still in flight does not block the new one.
        this.loading = false;
        this.loadState = new PgcPagingKey();
        this.hasMorePages = true;
        this.loadedKeys.clear();
        this.pageNumber++;
        PagingController controller = this.pagingController;
        if (controller != null) {
            controller.reset();
        }
        // A user refresh also drops pending scroll and focus requests and sets refreshRequested,
        // which makes ScrollPositionTask send focus to the first card.
        if (refresh) {
            this.refreshRequested = true;
            this.pendingScrollPosition = null;
            clearFocusFlags();
            PagingController controller2 = this.pagingController;
            if (controller2 != null) {
                controller2.reset();
            }
        }
        RecommendAdapter recommendAdapter = this.adapter;
        if (recommendAdapter != null) {
            recommendAdapter.setItems(CollectionsKt.emptyList());
            loadPage(true);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * Turns a back press into a refresh while the view exists and x() holds. It returns true
     * whether it starts a refresh or one is already running, and false otherwise.
     */
    @Override
    public final boolean handleBack() {
        FeedBinding feed = this.binding;
        if (feed != null && x()) {
            SwipeRefreshLayout swipeRefresh = feed.swipeRefresh;
            if (swipeRefresh.isRefreshing()) {
                return true;
            }
            swipeRefresh.setRefreshing(true);
            resetAndLoad(true);
            return true;
        }
        return false;
    }

    /**
     * Posts the two-step ScrollAndFocusTask for a pending position inside the adapter's range. A
     * negative position, or one at or past the item count, posts nothing and leaves the value set;
     * for example, 5 with 3 items does nothing.
     */
    public final void scrollToPendingPosition() {
        int position;
        Integer pending = this.pendingScrollPosition;
        if (pending != null) {
            position = pending;
        } else {
            return;
        }
        if (this.binding == null) {
            return;
        }
        if (position >= 0) {
            RecommendAdapter recommendAdapter = this.adapter;
            if (recommendAdapter != null) {
                if (position < recommendAdapter.items.size()) {
                    FeedBinding feed = this.binding;
                    Intrinsics.checkNotNull(feed);
                    RecyclerView recycler = feed.recycler;
                    Intrinsics.checkNotNullExpressionValue(recycler, "recycler");
                    recycler.post(new ScrollAndFocusTask(this, recycler, position, 0));
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    /**
     * Posted by RecommendPageLoader once a page is shown, for the binding it was shown in: a
     * refreshed list goes back to its top, the user's own refresh also puts focus on the first
     * card, then any focus request still pending is served.
     */
    public final class ScrollPositionTask implements Runnable {
        public final FeedBinding feedBinding;
        public final boolean refresh;

        public ScrollPositionTask(FeedBinding feedBinding, boolean refresh) {
            this.feedBinding = feedBinding;
            this.refresh = refresh;
        }

        @Override
        public final void run() {
            // A later C or D replaces or clears binding, so a task posted for an older view does
            // nothing.
            if (SearchFragment.this.binding != this.feedBinding) {
                return;
            }
            if (this.refresh) {
                this.feedBinding.recycler.scrollToPosition(0);
                if (SearchFragment.this.refreshRequested) {
                    SearchFragment.this.refreshRequested = false;
                    SearchFragment.this.focusOnTop = true;
                }
            }
            // This runs for every matching task, refresh or not, so a focus request raised while
            // the page loaded is served now.
            tryRestoreFocus();
        }
    }
}
