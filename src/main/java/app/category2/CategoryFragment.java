/*
 * Shows a paged grid of items in a RecyclerView inside a SwipeRefreshLayout, and moves view focus
 * between that grid and the tab row of the parent fragment. C inflates and stores the binding. L
 * attaches the adapter, grid layout, paging controller and refresh listener. H refits the column
 * count, starts the first fetch and applies any pending scroll or focus, and D tears the view
 * state down. Focus requests only set flags and a pending position; restoreScrollPosition and
 * applyPendingFocus act on them once the w() and x() checks pass, and a pending scroll always goes
 * before the focus flags.
 */
package app.category2;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.actions.FocusRetryRunnable;
import app.actions.FocusAction;
import app.actions.PagingConfig;
import app.actions.PagingController;
import app.actions.ScrollableTabFragment;
import app.actions.ViewExtensions;
import app.keys.AppSession;
import app.mainactivity.tasks.BackHandler;
import app.settings.AppSettings;
import app.settings.dialog.SelectionToggle;
import app.up.detail.ActionLambda;
import app.compat.RefreshListener;
import g2.FeedBinding;
import E3.g_2;
import f0.o_2;
import com.google.android.material.tabs.TabLayout;

public final class CategoryFragment extends o_2 implements ScrollableTabFragment, BackHandler {

    /**
     * Incremented by every fetchPage call; each fetch job is created with the value current at its
     * launch, so later calls give later jobs higher ids.
     */
    public int requestId = 0;
    /**
     * True once the first load has started or the adapter already had items; D clears it so that H
     * checks again after the view is recreated.
     */
    public boolean hasLoaded = false;

    /**
     * Set in C and nulled in D, so any use outside the view's lifetime must check it for null
     * first, as the focus and restore paths do.
     */
    public FeedBinding binding;
    /**
     * Created once in L and kept when the view is recreated, so its items survive D, and a
     * non-empty list makes H skip the fetch.
     */
    public RecommendAdapter adapter;
    /**
     * Paging controller for the current recycler; L and D detach the previous one, so only one is
     * attached at a time.
     */
    public PagingController scrollListener;
    /**
     * Adapter position waiting to be scrolled to and focused. While it is non-null
     * applyPendingFocus does nothing; it is cleared once focusAdapterPosition has placed focus or
     * the position turns out to be out of range.
     */
    public Integer pendingScrollPosition;
    public final g_2 lazyTabsProvider = new g_2(new ParentAreaProvider(this, 2));
    /**
     * Each request method sets exactly one of these three flags; applyPendingFocus reads them, and
     * resetPendingFlags clears them once focus has settled.
     */
    public boolean focusOnTabs;
    public boolean focusOnSavedItem;
    public boolean focusOnContentStart;
    /**
     * Adapter position last seen holding focus inside the grid; it is the target only when
     * focusOnSavedItem is the one flag set.
     */
    public Integer lastFocusedPosition;
    public final g_2 lazyItemProvider = new g_2(new ParentAreaProvider(this, 3));
    /**
     * Set when handleBack starts a forced reload.
     */
    public boolean refreshing;

    // Focuses the item at the pending position once its view holder exists, retrying while attempts remain.
    public static final void focusAdapterPosition(CategoryFragment fragment, RecyclerView recycler, int position, int retries) {
        View target = recycler;
        // All checks must pass and the pending position must still match, so a retry left over
        // from an older request does nothing.
        if (fragment.w() && fragment.binding != null && fragment.x()) {
            Integer pending = fragment.pendingScrollPosition;
            if (pending != null && pending.intValue() == position) {
                RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    target = holder.itemView;
                    target.requestFocus();
                } else {
                    // While retries is above zero the attempt is posted again through
                    // FocusRetryRunnable, and pendingScrollPosition stays set so the focus flags
                    // keep waiting.
                    if (retries > 0) {
                        recycler.post(new FocusRetryRunnable(fragment, recycler, position, retries));
                        return;
                    }
                    // With no retries left, focus falls back to the first item, then to the
                    // selected tab, and only if both fail to the recycler itself.
                    RecyclerView.ViewHolder firstHolder = recycler.findViewHolderForAdapterPosition(0);
                    View itemView;
                    if ((firstHolder == null || (itemView = firstHolder.itemView) == null || !itemView.requestFocus())
                            && !fragment.focusTabContent()) {
                        target.requestFocus();
                    }
                }
                // Cleared on every path that reaches here, which lets applyPendingFocus run again.
                fragment.pendingScrollPosition = null;
            }
        }
    }

    /**
     * Inflates the feed layout into container and keeps the binding for the other callbacks; the
     * root SwipeRefreshLayout becomes the fragment's view.
     */
    @Override
    public final View C(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FeedBinding b1 = FeedBinding.inflate(inflater, container);
        this.binding = b1;
        SwipeRefreshLayout s1 = b1.root;
        Intrinsics.checkNotNullExpressionValue(s1, "getRoot(...)");
        return s1;
    }

    /**
     * Clears hasLoaded so that H reloads an empty list, detaches the paging controller before its
     * recycler goes away, and releases the binding while keeping the adapter.
     */
    @Override
    public final void D() {
        this.hasLoaded = false;
        PagingController controller = this.scrollListener;
        if (controller != null) {
            controller.detach();
        }
        this.scrollListener = null;
        this.binding = null;
        this.R = true;
    }

    /**
     * Each call refits the column count to the current width, then starts the first fetch if one
     * is needed, then applies scroll restore and focus.
     */
    @Override
    public final void H() {
        this.R = true;
        FeedBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        RecyclerView.LayoutManager layoutManager = binding.recycler.getLayoutManager();
        GridLayoutManager manager = null;
        if (layoutManager instanceof GridLayoutManager) {
            manager = (GridLayoutManager) layoutManager;
        }
        if (manager != null) {
            manager.setSpanCount(computeSpanCount());
        }
        // The first fetch runs only when the kept adapter is empty and no refresh is showing; a
        // non-empty adapter counts as loaded without a fetch. With no adapter yet, hasLoaded stays
        // false and the next call tries again.
        if (!this.hasLoaded) {
            RecommendAdapter current = this.adapter;
            if (current != null) {
                if (current.items.size() == 0) {
                    FeedBinding binding2 = this.binding;
                    Intrinsics.checkNotNull(binding2);
                    SwipeRefreshLayout refreshLayout = binding2.swipeRefresh;
                    if (!refreshLayout.isRefreshing()) {
                        FeedBinding binding3 = this.binding;
                        Intrinsics.checkNotNull(binding3);
                        binding3.swipeRefresh.setRefreshing(true);
                        fetchPage(false);
                        this.hasLoaded = true;
                    }
                } else {
                   this.hasLoaded = true;
                }
            }
        }
        // Restore must come first, because applyPendingFocus returns early while
        // pendingScrollPosition is set.
        restoreScrollPosition();
        applyPendingFocus();
    }

    /**
     * Wires the recycler each time a view is created; item actions from the adapter go through
     * ActionLambda kind 4.
     */
    @Override
    public final void L(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Reuses an existing adapter, so items loaded before the view was destroyed appear at
        // once.
        if (this.adapter == null) {
            ActionLambda itemActionLambda = new ActionLambda(this, 4);
            this.adapter = new RecommendAdapter(itemActionLambda);
        }
        FeedBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        RecommendAdapter currentAdapter = this.adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        binding.recycler.setAdapter(currentAdapter);
        FeedBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        // Declares that the recycler's own size does not depend on its items, which lets
        // RecyclerView skip relayout of itself when the adapter changes.
        binding2.recycler.setHasFixedSize(true);
        FeedBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        Q();
        int spanCount = computeSpanCount();
        GridLayoutManager layoutManager = new GridLayoutManager(Q(), spanCount);
        binding3.recycler.setLayoutManager(layoutManager);
        FeedBinding binding5 = this.binding;
        Intrinsics.checkNotNull(binding5);
        RecyclerView.ItemAnimator itemAnimator = binding5.recycler.getItemAnimator();
        SimpleItemAnimator softAlphaItemAnimator = null;
        if (itemAnimator instanceof SimpleItemAnimator) {
            softAlphaItemAnimator = (SimpleItemAnimator) itemAnimator;
        }
        if (softAlphaItemAnimator != null) {
            // Disables change animations of this item animator when it is a SimpleItemAnimator.
            softAlphaItemAnimator.setSupportsChangeAnimations(false);
        }
        FeedBinding binding6 = this.binding;
        Intrinsics.checkNotNull(binding6);
        // Old scroll listeners and the previous controller are removed first, so only the new
        // controller pages this recycler.
        binding6.recycler.clearOnScrollListeners();
        PagingController scrollListener1 = this.scrollListener;
        if (scrollListener1 != null) {
            scrollListener1.detach();
        }
        FeedBinding binding7 = this.binding;
        Intrinsics.checkNotNull(binding7);
        RecyclerView recycler = binding7.recycler;
        Intrinsics.checkNotNullExpressionValue(recycler, "recycler");
        FocusAction lambda = new FocusAction(this, 22);
        ParentAreaProvider cb = new ParentAreaProvider(this, 1);
        PagingConfig config = new PagingConfig(30, cb, false);
        PagingController scrollListener2 = new PagingController(recycler, lambda, config);
        scrollListener2.attach();
        this.scrollListener = scrollListener2;
        FeedBinding binding8 = this.binding;
        Intrinsics.checkNotNull(binding8);
        RefreshListener refreshListener = new RefreshListener(this, 19);
        binding8.swipeRefresh.setOnRefreshListener(refreshListener);
    }

    /** The view is there and the page is shown (the ParentAreaProvider kind 0 check). */
    public final boolean isActive() {
        return this.binding != null && x();
    }

    /** A pending scroll-restore job, dropped once the first load has focused its first item. */
    public kotlinx.coroutines.Job restoreJob;

    /**
     * Cancels the saved restore job if there is one; the field still holds the cancelled job
     * afterwards.
     */
    public final void cancelRestore() {
        kotlinx.coroutines.Job job = this.restoreJob;
        if (job != null) {
            job.cancel(null);
        }
    }

    /**
     * Entry point that re-runs applyPendingFocus and ignores its result.
     */
    public final void refreshFocus() {
        applyPendingFocus();
    }

    public final void resetPendingFlags() {
        this.focusOnTabs = false;
        this.focusOnSavedItem = false;
        this.focusOnContentStart = false;
    }

    /**
     * Focuses the selected tab view in the parent fragment's TabLayout, which it finds by resource
     * id; the tab views are children of that layout's first child. Returns false at the first
     * missing piece so that callers can fall back.
     */
    public final boolean focusTabContent() {
        View target;
        Fragment parentFragment = this.getParentFragment();
        if (parentFragment == null) return false;
        View parentView = parentFragment.getView();
        if (parentView == null) return false;
        TabLayout feedTabLayout = parentView.findViewById(2131362494);
        if (feedTabLayout == null) return false;
        View firstChild = feedTabLayout.getChildAt(0);
        ViewGroup tabStrip = firstChild instanceof ViewGroup ? (ViewGroup) firstChild : null;
        if (tabStrip == null) return false;
        Integer position = feedTabLayout.getSelectedTabPosition();
        // When no tab is selected the position is -1, which is treated as tab 0; a selected index
        // of 2 focuses the third child of the strip.
        if (position.intValue() < 0) position = null;
        int index = position != null ? position.intValue() : 0;
        target = tabStrip.getChildAt(index);
        if (target == null) return false;
        target.requestFocus();
        return true;
    }

    // Moves focus according to the pending request flags; returns whether a focus request was issued.
    public final boolean applyPendingFocus() {
        // A pending scroll restore owns focus until focusAdapterPosition clears it.
        if (this.pendingScrollPosition != null) return false;
        if (!this.focusOnTabs && !this.focusOnSavedItem && !this.focusOnContentStart) return false;
        if (!w() || this.binding == null) return false;
        if (!x()) return false;

        // If focus already sits inside the grid, the request can be met without moving it; focus
        // on the recycler itself does not count as inside.
        Activity activity = p();
        View focusedView = activity != null ? activity.getCurrentFocus() : null;
        if (focusedView != null) {
            FeedBinding r = this.binding;
            Intrinsics.checkNotNull(r);
            if (!focusedView.equals(r.recycler)) {
                FeedBinding r2 = this.binding;
                Intrinsics.checkNotNull(r2);
                RecyclerView rcv = r2.recycler;
                Intrinsics.checkNotNullExpressionValue(rcv, "recycler");
                View current = focusedView;
                // Walks up from the focused view to see whether the recycler is one of its
                // ancestors.
                while (current != null) {
                    if (current == rcv) {
                        FeedBinding binding4 = this.binding;
                        Intrinsics.checkNotNull(binding4);
                        RecyclerView.ViewHolder holder = binding4.recycler.findContainingViewHolder(focusedView);
                        Integer targetAdapterPos = null;
                        if (holder != null) {
                            targetAdapterPos = holder.getBindingAdapterPosition();
                            // -1 is RecyclerView.NO_POSITION, which marks an item not yet bound or
                            // being removed.
                            if (targetAdapterPos == -1) targetAdapterPos = null;
                        }
                        if (this.focusOnContentStart) {
                            // Focus is in the list but not on the first item: move it there below.
                            if (targetAdapterPos == null || targetAdapterPos.intValue() != 0) break;
                            // Focus is already on item 0, so the position is recorded and the
                            // request ends without moving focus.
                            this.lastFocusedPosition = 0;
                            resetPendingFlags();
                            return false;
                        }
                        // For the tab and saved-item requests, focus anywhere in the grid is kept
                        // as it is; its position is saved for a later saved-item request.
                        FeedBinding binding5 = this.binding;
                        Intrinsics.checkNotNull(binding5);
                        RecyclerView r6 = binding5.recycler;
                        Intrinsics.checkNotNullExpressionValue(r6, "recycler");
                        RecyclerView.ViewHolder viewHolder = r6.findContainingViewHolder(focusedView);
                        if (viewHolder != null) {
                            int pos = viewHolder.getBindingAdapterPosition();
                            if (pos != -1) this.lastFocusedPosition = pos;
                        }
                        resetPendingFlags();
                        return false;
                    }
                    ViewParent parent = current.getParent();
                    current = parent instanceof View ? (View) parent : null;
                }
            }
        }

        Fragment parentFragment = this.getParentFragment();
        View parentView = parentFragment != null ? parentFragment.getView() : null;
        TabLayout feedTabLayout = parentView != null ? parentView.findViewById(2131362494) : null;
        boolean inTabs = false;
        // The tab flag stays set only while focus is inside the tab layout and is dropped
        // otherwise; with only that flag set, the target below is item 0 either way.
        if (this.focusOnTabs) {
            boolean foundTabs = false;
            if (focusedView != null && feedTabLayout != null) {
                View viewToCheck = focusedView;
                while (viewToCheck != null) {
                    if (viewToCheck == feedTabLayout) {
                        foundTabs = true;
                        break;
                    }
                    viewToCheck = viewToCheck.getParent() instanceof View ? (View) viewToCheck.getParent() : null;
                }
            }
            inTabs = foundTabs;
            if (!inTabs) {
                this.focusOnTabs = false;
            }
        }

        RecommendAdapter currentAdapter = this.adapter;
        if (currentAdapter == null) return false;
        // With no items the recycler itself takes focus, and the flags stay set for a later call.
        if (currentAdapter.items.size() <= 0) {
            FeedBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            binding.recycler.requestFocus();
            return true;
        }

        RecommendAdapter adapter1 = this.adapter;
        if (adapter1 != null) {
            int itemCount = adapter1.items.size();
            int target = 0;
            // The saved position is used only when focusOnSavedItem is the sole flag left. For
            // example, lastFocusedPosition 12 with 10 items is passed to k with 0 and 9.
            if (!this.focusOnTabs && !this.focusOnContentStart && this.focusOnSavedItem) {
                Integer lastIndex = this.lastFocusedPosition;
                if (lastIndex != null) {
                    target = k0.c_2.k(lastIndex, 0, itemCount - 1);
                }
            }
            FeedBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            RecyclerView r4 = binding.recycler;
            Intrinsics.checkNotNullExpressionValue(r4, "recycler");
            // focusItemWithRetry receives the ParentAreaProvider kind 0 check and a
            // SelectionToggle carrying the target; the method returns true once the request is
            // handed over.
            ViewExtensions.focusItemWithRetry(r4, target, false, new ParentAreaProvider(this, 0), new SelectionToggle(this, target, 4));
            return true;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * Each call takes a fresh request id. It hands a LiveAreaRefreshJob carrying forceRefresh and
     * that id to b4.B_2.s, together with the lifecycle scope of the owner returned by v().
     */
    public final void fetchPage(boolean forceRefresh) {
        int currentRequestId = ++this.requestId;
        b4.B_2.s(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(v()), null, new LiveAreaRefreshJob(forceRefresh, currentRequestId, this, null), 3);
    }

    /**
     * Asks for focus on the first grid item and drops any pending scroll. When x() fails the
     * request is kept and reported as handled, so the applyPendingFocus call in H acts on it
     * later.
     */
    public final boolean requestFocusTabs() {
        this.focusOnContentStart = true;
        this.focusOnTabs = false;
        this.focusOnSavedItem = false;
        this.pendingScrollPosition = null;
        if (!x()) return true;
        return applyPendingFocus();
    }

    /**
     * Back goes through requestFocusTabs, which targets grid item 0.
     */
    @Override
    public final boolean onBackPressed() {
        return requestFocusTabs();
    }

    /**
     * Asks for the saved grid position. Unlike the other two requests it leaves
     * pendingScrollPosition alone, so a pending restore still goes first.
     */
    public final boolean requestFocusContent() {
        this.focusOnSavedItem = true;
        this.focusOnTabs = false;
        this.focusOnContentStart = false;
        if (!x()) return true;
        return applyPendingFocus();
    }

    /**
     * Sets the tab flag and drops any pending scroll; as with the other requests, a failing x()
     * keeps the request and returns true.
     */
    public final boolean requestFocusTop() {
        this.focusOnTabs = true;
        this.focusOnSavedItem = false;
        this.focusOnContentStart = false;
        this.pendingScrollPosition = null;
        if (!x()) return true;
        return applyPendingFocus();
    }

    /**
     * Checks the pending position against the adapter and posts the scroll; returns true only when
     * it posted.
     */
    public final boolean restoreScrollPosition() {
        Integer position = this.pendingScrollPosition;
        if (position == null) return false;
        int safePosition = position;
        if (!w() || this.binding == null) return false;
        if (!x()) return false;
        RecommendAdapter adapter1 = this.adapter;
        if (adapter1 == null) return false;
        // Out-of-range positions are dropped for good, while an empty list keeps the position for
        // a call after data arrives. For example, pending 40 with 30 items is dropped, while
        // pending 40 with 0 items waits.
        if (safePosition < 0) { this.pendingScrollPosition = null; return false; }
        int size = adapter1.items.size();
        if (size == 0) return false;
        if (safePosition >= size) { this.pendingScrollPosition = null; return false; }
        FeedBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        RecyclerView recycler = binding.recycler;
        Intrinsics.checkNotNullExpressionValue(recycler, "recycler");
        // The scroll itself is deferred through recycler.post, and pendingScrollPosition stays set
        // here.
        recycler.post(new DeferredScrollRunnable(this, recycler, safePosition, 0));
        return true;
    }

    /**
     * Picks the column count from the screen width in dp unless the grid-columns setting is
     * positive. For example, 1920 px at density 2.0 is 960 dp and gives 3 columns, 2560 px at 2.0
     * gives 4, and anything under 800 dp gives 2.
     */
    public final int computeSpanCount() {
        DisplayMetrics metrics = u().getDisplayMetrics();
        float widthDp = metrics.widthPixels / metrics.density;
        AppSettings prefs = AppSession.prefs;
        // AppSession.prefs must be set before this runs, otherwise an uninitialized-property
        // exception is thrown.
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }

        int forced = prefs.getGridColumns();
        // A positive setting takes precedence over width and is passed to k with bounds 1 and 6;
        // zero or less falls through to the width rule.
        if (forced > 0) return k0.c_2.k(forced, 1, 6);

        if (widthDp >= 1100.0f) return 4;
        if (widthDp >= 800.0f) return 3;
        return 2;
    }

    /**
     * A tab-focus request from the ScrollableTabFragment side maps to requestFocusTop.
     */
    @Override
    public final boolean onFocusTabs() {
        return requestFocusTop();
    }

    @Override
    public final boolean onFocusContent() {
        return requestFocusContent();
    }

    /**
     * Reloads the feed from scratch. If a refresh is already showing it only reports true;
     * otherwise it clears the pending scroll and focus flags, resets the paging controller and
     * forces a fetch. Returns false without a view or when x() fails.
     */
    @Override
    public final boolean handleBack() {
        FeedBinding binding = this.binding;
        if (binding == null) return false;
        if (!x()) return false;
        SwipeRefreshLayout refresh = binding.swipeRefresh;
        if (refresh.isRefreshing()) return true;

        this.refreshing = true;
        this.pendingScrollPosition = null;
        resetPendingFlags();

        PagingController scrollListener = this.scrollListener;
        if (scrollListener != null) scrollListener.reset();

        refresh.setRefreshing(true);
        fetchPage(true);
        return true;
    }
}
