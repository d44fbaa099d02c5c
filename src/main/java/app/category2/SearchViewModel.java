/*
 * Fragment showing a paged grid of live room cards inside a parent tab fragment, with
 * pull-to-refresh, a column count that follows the grid width, and focus handling. onViewCreated
 * wires the RecyclerView, paging controller, adapter observer and refresh listener. onResume
 * recomputes columns, starts the first load when the grid is empty, and then restores focus. Focus
 * requests come through focusTabs, requestFocusHeader and resetAndRestore, each setting one of
 * three flags that restoreFocus consumes. A card click stores pendingFocusIndex for
 * restoreSavedFocus, and that pending index takes precedence over the flags.
 */
package app.category2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.actions.ColumnCalculator;
import app.actions.FocusAction;
import app.actions.PagingConfig;
import app.actions.PagingController;
import app.actions.ScrollableTabFragment;
import app.actions.ViewCallback;
import app.actions.ViewExtensions;
import app.browse.PagingScrollListener;
import app.cache.CachedLoader;
import app.cache.FeedUiState;
import g2.FeedBinding;
import app.compat.RefreshListener;
import app.keys.AppSession;
import app.layout.LayoutChangeListener;
import app.log.AppLog;
import app.mainactivity.tasks.BackHandler;
import app.core.QueuedTask;
import app.settings.AppSettings;
import app.settings.dialog.SelectionToggle;

import com.google.android.material.tabs.TabLayout;

import java.util.HashSet;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;

public final class SearchViewModel extends Fragment
        implements ScrollableTabFragment, BackHandler {
    /**
     * Non-null only between onCreateView and onDestroyView; most methods return early or re-check
     * it before touching views.
     */
    public FeedBinding binding;
    /**
     * Created once and kept across view recreation, so loaded items survive onDestroyView.
     */
    public RecommendAdapter adapter;
    /**
     * Set once onResume has started the first load or found items already present. Cleared in
     * onDestroyView so the next view runs that check again.
     */
    public boolean loading;
    /**
     * Three focus request flags. focusTabs, requestFocusHeader and resetAndRestore each set
     * exactly one and clear the other two. restoreFocus clears them through resetFocusFlags once a
     * request is handled.
     */
    public boolean focusTabs;
    public boolean keepSelection;
    public boolean focusHeader;
    public boolean refreshRequested;
    /**
     * Adapter position last focused inside the grid, recorded by restoreFocus and reused as the
     * target when keepSelection is set.
     */
    public Integer savedPosition;
    public PagingController scrollHelper;
    public ViewCallback lifecycleHelper;
    /**
     * Position of the card opened from the grid. While non-null, restoreFocus returns early, and
     * restoreSavedFocus and FocusRestoreTask try to refocus that card, counting attempts down in
     * focusRetries.
     */
    public Integer pendingFocusIndex;
    public int focusRetries;
    /**
     * -1 means no width is recorded, so the next updateColumnCount recomputes even without force.
     */
    public int lastWidthPx = -1;
    /**
     * Read through getSource, which the page filter compares with following and search.
     */
    public final Lazy sourceLazy = LazyKt.lazy(new PrefValueSupplier(this, 6));
    public final Lazy originLazy = LazyKt.lazy(new PrefValueSupplier(this, 0));
    public final Lazy headerLazy = LazyKt.lazy(new PrefValueSupplier(this, 5));
    /**
     * Room ids the page filter treats as already shown; refresh clears it each time.
     */
    public final HashSet seenIds = new HashSet<>();
    /**
     * Constructed with page 1. Its value is a FeedUiState whose own value is the page number to
     * request next; loadNextPage also reads its loading, endReached and generation.
     */
    public final CachedLoader pageState = new CachedLoader(Integer.valueOf(1));

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = FeedBinding.inflate(inflater, container);
        AppLog.debug("LiveGrid", "onCreateView src=" + this.getSource() + " t=" + SystemClock.uptimeMillis());
        FeedBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        SwipeRefreshLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onDestroyView() {
        // Both helpers are detached and nulled here, and onViewCreated creates fresh ones for the
        // next view.
        this.loading = false;
        PagingController helper = this.scrollHelper;
        if (helper != null) {
            helper.detach();
        }

        this.scrollHelper = null;
        ViewCallback binder = this.lifecycleHelper;
        if (binder != null) {
            binder.detach();
        }

        this.lifecycleHelper = null;
        // Forgetting the old width makes the next view's first updateColumnCount recompute the
        // span count.
        this.lastWidthPx = -1;
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Forced so columns are recomputed even when the width equals lastWidthPx, which lets a
        // changed column setting take effect.
        this.updateColumnCount(true);
        ViewCallback helper = this.lifecycleHelper;
        if (helper != null) {
            helper.scheduleRefresh();
        }

        // On the first resume of a view, an empty adapter triggers a non-forced refresh with the
        // spinner shown, unless a refresh is already showing. A non-empty adapter means data
        // survived view recreation, so no load is started.
        if (!this.loading) {
            RecommendAdapter adapter = this.adapter;
            if (adapter != null) {
                if (adapter.items.size() == 0) {
                    FeedBinding binding = this.binding;
                    Intrinsics.checkNotNull(binding);
                    if (!binding.swipeRefresh.isRefreshing()) {
                        FeedBinding refreshBinding = this.binding;
                        Intrinsics.checkNotNull(refreshBinding);
                        refreshBinding.swipeRefresh.setRefreshing(true);
                        this.refresh(false);
                        this.loading = true;
                    }
                } else {
                    this.loading = true;
                }
            }
        }

        // The clicked card is restored first. restoreFocus returns early while pendingFocusIndex
        // is still set, so a pending card restore wins over a flag-based request.
        this.restoreSavedFocus();
        this.restoreFocus();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Only the first view creates the adapter; its click callback is LiveFeedFunction kind 1.
        if (this.adapter == null) {
            this.adapter = new RecommendAdapter(new LiveFeedFunction(this, 1), 1);
        }

        FeedBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        RecommendAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        binding.recycler.setAdapter(adapter);
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.recycler.setHasFixedSize(true);
        FeedBinding layoutBinding = this.binding;
        Intrinsics.checkNotNull(layoutBinding);
        Context layoutContext = this.requireContext();
        AppSettings prefs = AppSession.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }

        // A positive configured count is clamped to 1..6 (e.g. 8 becomes 6). Zero or less means
        // automatic: the count is computed from a width in dp and a UI scale clamped to 0.7..1.4.
        int configuredColumns = prefs.getGridColumns();
        int spanCount;
        if (configuredColumns > 0) {
            spanCount = RangesKt.coerceIn(configuredColumns, 1, 6);
        } else {
            // The RecyclerView is not measured yet here, so the first span count uses the full
            // display width. updateColumnCount later recomputes it from the grid's own width.
            DisplayMetrics metrics = this.getResources().getDisplayMetrics();
            float screenDp = metrics.widthPixels / metrics.density;
            Context context = this.requireContext();

            AppSettings settings;
            try {
                settings = AppSession.prefs;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
            } catch (UninitializedPropertyAccessException e) {
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                settings = new AppSettings(applicationContext);
            }

            spanCount = ColumnCalculator.spanCountFor(screenDp, RangesKt.coerceIn(settings.uiScale(), 0.7F, 1.4F), configuredColumns);
        }

        layoutBinding.recycler.setLayoutManager(new GridLayoutManager(layoutContext, spanCount));
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        RecyclerView.ItemAnimator itemAnimator = binding.recycler.getItemAnimator();
        SimpleItemAnimator simpleAnimator;
        if (itemAnimator instanceof SimpleItemAnimator) {
            simpleAnimator = (SimpleItemAnimator) itemAnimator;
        } else {
            simpleAnimator = null;
        }

        if (simpleAnimator != null) {
            // With change animations off, items updated in place are rebound without the default
            // change cross-fade.
            simpleAnimator.setSupportsChangeAnimations(false);
        }

        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Cleared first so the paging scroll listener below is the only one registered.
        binding.recycler.clearOnScrollListeners();
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        PagingScrollListener scrollListener = new PagingScrollListener(this, 5);
        binding.recycler.addOnScrollListener(scrollListener);
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        LayoutChangeListener layoutListener = new LayoutChangeListener(this, 3);
        binding.recycler.addOnLayoutChangeListener(layoutListener);
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        View postTarget = binding.recycler;
        Intrinsics.checkNotNullExpressionValue(postTarget, "recycler");
        // Posted to the RecyclerView, so it runs only once the view is attached.
        postTarget.post(new QueuedTask(13, this, binding));
        // Any controller left from an earlier view is detached before a new one is attached to
        // this RecyclerView.
        PagingController helper = this.scrollHelper;
        if (helper != null) {
            helper.detach();
        }

        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        RecyclerView recycler = binding.recycler;
        Intrinsics.checkNotNullExpressionValue(recycler, "recycler");
        helper = new PagingController(recycler, new FocusAction(this, 23), new PagingConfig(30, new PrefValueSupplier(this, 3), false));
        helper.attach();
        this.scrollHelper = helper;
        // The adapter observer helper is replaced in the same way.
        ViewCallback binder = this.lifecycleHelper;
        if (binder != null) {
            binder.detach();
        }

        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        recycler = binding.recycler;
        Intrinsics.checkNotNullExpressionValue(recycler, "recycler");
        this.lifecycleHelper = ViewExtensions.attachAdapterObserver(recycler, new PrefValueSupplier(this, 4), new PrefValueSupplier(this, 1), new PrefValueSupplier(this, 2));
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.swipeRefresh.setOnRefreshListener(new RefreshListener(this, 21));
    }

    /**
     * Clears all three focus request flags once a request has been handled or cancelled.
     */
    public final void resetFocusFlags() {
        this.focusTabs = false;
        this.keepSelection = false;
        this.focusHeader = false;
    }

    /**
     * Focuses a view found by id in the parent fragment's layout. Returns false when there is no
     * parent, no parent view or no such view, or when requestFocus refuses.
     */
    public final boolean focusEmptyView() {
        Fragment parent = this.getParentFragment();
        if (parent != null) {
            View root = parent.getView();
            if (root != null) {
                View emptyView = root.findViewById(2131361912);
                if (emptyView == null) {
                    return false;
                }
                return emptyView.requestFocus();
            }
        }
        return false;
    }

    /**
     * Focuses the selected tab in the parent's TabLayout, taking the TabLayout's first child as
     * the tab strip. When no tab is selected (position -1), it uses tab 0. Returns true as soon as
     * a tab view is found, even if requestFocus declined.
     */
    public final boolean focusTabContent() {
        Fragment parent = this.getParentFragment();
        if (parent != null) {
            View root = parent.getView();
            if (root != null) {
                TabLayout tabs = (TabLayout) root.findViewById(2131362494);
                if (tabs == null) {
                    return false;
                }
                View firstChild = tabs.getChildAt(0);
                ViewGroup tabStrip;
                if (firstChild instanceof ViewGroup) {
                    tabStrip = (ViewGroup) firstChild;
                } else {
                    tabStrip = null;
                }
                if (tabStrip == null) {
                    return false;
                }
                Integer tabIndex = null;
                Integer selected = tabs.getSelectedTabPosition();
                if (selected.intValue() >= 0) {
                    tabIndex = selected;
                }
                View tabView = tabStrip.getChildAt(tabIndex != null ? tabIndex.intValue() : 0);
                if (tabView != null) {
                    tabView.requestFocus();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean onFocusContent() {
        return this.requestFocusHeader();
    }

    @Override
    public final boolean onFocusTabs() {
        return this.focusTabs();
    }

    public final String getSource() {
        return (String) this.sourceLazy.getValue();
    }

    @Override
    public final boolean handleBack() {
        FeedBinding binding = this.binding;
        if (binding == null) {
            return false;
        }
        if (!this.isResumed()) {
            return false;
        }
        SwipeRefreshLayout refresh = binding.swipeRefresh;
        if (refresh.isRefreshing()) {
            return true;
        }
        refresh.setRefreshing(true);
        this.refresh(true);
        return true;
    }

    /**
     * Does nothing while a page load is running or the end has been reached. Otherwise it captures
     * the generation, the page number to request and the start time, and passes them in a
     * LoadPageTask together with the view lifecycle scope. getViewLifecycleOwner throws when there
     * is no view, so this must run while the view exists.
     */
    public final void loadNextPage(boolean reset) {
        FeedUiState stateSnapshot = (FeedUiState) this.pageState.value;
        if (!stateSnapshot.loading && !stateSnapshot.endReached) {
            long token = stateSnapshot.generation;
            int requestPage = ((Number) stateSnapshot.value).intValue();
            long startedAt = SystemClock.uptimeMillis();
            b4.B_2.s(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), null,
                    new LoadPageTask(this, reset, requestPage, startedAt, token, null), 3);
        }
    }

    /**
     * Moves focus according to whichever request flag is set. Returns false without moving focus
     * when no flag is set, the fragment is not added or resumed, the view is gone, or a
     * clicked-card restore is pending.
     */
    public final boolean restoreFocus() {
        if (!this.focusTabs && !this.keepSelection && !this.focusHeader) {
            return false;
        }
        if (this.isAdded() && this.binding != null) {
            if (!this.isResumed()) {
                return false;
            }
            if (this.pendingFocusIndex != null) {
                return false;
            }
            Activity activity = this.getActivity();
            View currentFocus;
            if (activity != null) {
                currentFocus = activity.getCurrentFocus();
            } else {
                currentFocus = null;
            }
            // When focus sits on a descendant of the grid (not the grid itself), the parent walk
            // below detects it.
            if (currentFocus != null) {
                FeedBinding binding = this.binding;
                Intrinsics.checkNotNull(binding);
                if (!currentFocus.equals(binding.recycler)) {
                    FeedBinding recyclerBinding = this.binding;
                    Intrinsics.checkNotNull(recyclerBinding);
                    RecyclerView recycler = recyclerBinding.recycler;
                    Intrinsics.checkNotNullExpressionValue(recycler, "recycler");
                    View node = currentFocus;
                    while (node != null) {
                        // Focus is inside the grid. For focusHeader, focus on row 0 already
                        // satisfies the request and is recorded, while any other row breaks out so
                        // row 0 is focused below. For the other flags, the focused row is saved
                        // and focus stays where it is.
                        if (node == recycler) {
                            // Focus is already inside the grid: remember its position instead of moving it.
                            FeedBinding holderBinding = this.binding;
                            Intrinsics.checkNotNull(holderBinding);
                            RecyclerView.ViewHolder holder = holderBinding.recycler.findContainingViewHolder(currentFocus);
                            Integer recyclerFocusedPosition;
                            if (holder != null) {
                                int position = holder.getAdapterPosition();
                                recyclerFocusedPosition = position;
                                if (position == -1) {
                                    recyclerFocusedPosition = null;
                                }
                            } else {
                                recyclerFocusedPosition = null;
                            }
                            if (this.focusHeader) {
                                if (recyclerFocusedPosition == null || recyclerFocusedPosition.intValue() != 0) {
                                    // This break leaves only the parent walk; execution continues
                                    // with the tab check and then targets row 0.
                                    break;
                                }
                                this.savedPosition = 0;
                                this.resetFocusFlags();
                                return false;
                            }
                            FeedBinding positionBinding = this.binding;
                            Intrinsics.checkNotNull(positionBinding);
                            RecyclerView focusedRecycler = positionBinding.recycler;
                            Intrinsics.checkNotNullExpressionValue(focusedRecycler, "recycler");
                            RecyclerView.ViewHolder focusedHolder = focusedRecycler.findContainingViewHolder(currentFocus);
                            if (focusedHolder != null) {
                                int focusedPosition = focusedHolder.getAdapterPosition();
                                if (focusedPosition != -1) {
                                    this.savedPosition = focusedPosition;
                                }
                            }
                            this.resetFocusFlags();
                            return false;
                        }
                        ViewParent parent = node.getParent();
                        if (parent instanceof View) {
                            node = (View) parent;
                            continue;
                        }
                        node = null;
                    }
                }
            }

            // The parent fragment's TabLayout is looked up by id so a focusTabs request can be
            // checked against the current focus.
            Fragment parentFragment = this.getParentFragment();
            View parentView;
            if (parentFragment != null) {
                parentView = parentFragment.getView();
            } else {
                parentView = null;
            }
            TabLayout tabs;
            if (parentView != null) {
                tabs = (TabLayout) parentView.findViewById(2131362494);
            } else {
                tabs = null;
            }
            checkTabs: {
                // focusTabs stays set only when focus is already inside the TabLayout. Otherwise
                // it is cleared and the request falls through to focusing a grid row.
                if (this.focusTabs) {
                    if (currentFocus != null && tabs != null) {
                        while (currentFocus != null) {
                            if (currentFocus == tabs) {
                                break checkTabs;
                            }
                            ViewParent parent = currentFocus.getParent();
                            if (parent instanceof View) {
                                currentFocus = (View) parent;
                                continue;
                            }
                            currentFocus = null;
                        }
                    }
                    this.focusTabs = false;
                }
            }

            RecommendAdapter adapter = this.adapter;
            if (adapter == null) {
                return false;
            }
            // With no items, the RecyclerView itself takes focus.
            if (adapter.items.size() <= 0) {
                FeedBinding emptyBinding = this.binding;
                Intrinsics.checkNotNull(emptyBinding);
                emptyBinding.recycler.requestFocus();
                return true;
            }
            RecommendAdapter currentAdapter = this.adapter;
            if (currentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            int count = currentAdapter.items.size();
            int targetIndex;
            Integer saved;
            // keepSelection with a saved position reuses that position, clamped to the current
            // items (e.g. savedPosition 40 with 25 items targets 24). Every other case targets row
            // 0.
            if (!this.focusTabs && !this.focusHeader && this.keepSelection && (saved = this.savedPosition) != null) {
                targetIndex = RangesKt.coerceIn(saved.intValue(), 0, count - 1);
            } else {
                targetIndex = 0;
            }
            FeedBinding targetBinding = this.binding;
            if (targetBinding == null) {
                return false;
            }
            RecyclerView targetRecycler = targetBinding.recycler;
            Intrinsics.checkNotNullExpressionValue(targetRecycler, "recycler");
            // The target row goes to focusItemWithRetry along with an ActiveFragmentCheck and a
            // SelectionToggle for this index. This method itself does not clear the flags on this
            // path.
            ViewExtensions.focusItemWithRetry(targetRecycler, targetIndex, false,
                    new ActiveFragmentCheck(this, targetBinding, 1), new SelectionToggle(this, targetIndex, 5));
            return true;
        }
        return false;
    }

    @Override
    public final boolean onBackPressed() {
        return this.resetAndRestore();
    }

    /**
     * Sets focusHeader and drops any pending card restore. When not resumed, it returns true and
     * leaves the flag set, so onResume carries out the request.
     */
    public final boolean resetAndRestore() {
        this.focusHeader = true;
        this.focusTabs = false;
        this.keepSelection = false;
        this.pendingFocusIndex = null;
        this.focusRetries = 0;
        if (!this.isResumed()) {
            return true;
        }
        return this.restoreFocus();
    }

    /**
     * Sets keepSelection. Unlike the other two requests, it leaves pendingFocusIndex untouched, so
     * a pending card restore still takes precedence.
     */
    public final boolean requestFocusHeader() {
        this.keepSelection = true;
        this.focusTabs = false;
        this.focusHeader = false;
        if (!this.isResumed()) {
            return true;
        }
        return this.restoreFocus();
    }

    /**
     * Sets focusTabs and drops any pending card restore; if not resumed, the request waits for
     * onResume.
     */
    public final boolean focusTabs() {
        this.focusTabs = true;
        this.keepSelection = false;
        this.focusHeader = false;
        this.pendingFocusIndex = null;
        this.focusRetries = 0;
        if (!this.isResumed()) {
            return true;
        }
        return this.restoreFocus();
    }

    /**
     * handleBack passes true and the first load in onResume passes false. The forced path also
     * drops pending focus work and resets the paging controller. Both paths invalidate the page
     * state and clear seenIds before loading, so the next page is filtered against an empty set.
     */
    public final void refresh(boolean force) {
        if (force) {
            this.refreshRequested = true;
            this.pendingFocusIndex = null;
            this.focusRetries = 0;
            this.resetFocusFlags();
            PagingController helper = this.scrollHelper;
            if (helper != null) {
                helper.reset();
            }
        }

        this.pageState.invalidate();
        this.seenIds.clear();
        this.loadNextPage(true);
    }

    /**
     * Refocuses the card stored in pendingFocusIndex. Returns true when focus was placed or a
     * FocusRestoreTask was posted. Returns false when nothing is pending, the view or adapter is
     * missing, the fragment is not resumed, or the index is out of range.
     */
    public final boolean restoreSavedFocus() {
        Integer pending = this.pendingFocusIndex;
        if (pending != null) {
            int index = pending;
            FeedBinding binding = this.binding;
            if (binding == null) {
                return false;
            }
            if (!this.isResumed()) {
                return false;
            }
            RecommendAdapter adapter = this.adapter;
            if (adapter == null) {
                return false;
            }
            int total = adapter.items.size();
            // An index is accepted when it is non-negative and either below the item count or the
            // list is empty. For example, index 5 with 3 items is dropped and the pending state
            // cleared, while any non-negative index with 0 items reaches the empty branch below.
            if (index >= 0 && (total <= 0 || index < total)) {
                RecyclerView recycler = binding.recycler;
                Intrinsics.checkNotNullExpressionValue(recycler, "recycler");
                ActiveFragmentCheck stillActive = new ActiveFragmentCheck(this, binding, 2);
                // With no items, focus goes to the empty view, then the selected tab, then the
                // RecyclerView, and pendingFocusIndex stays set on this path.
                if (total <= 0) {
                    if (!this.focusEmptyView() && !this.focusTabContent()) {
                        recycler.requestFocus();
                    }
                    return false;
                }
                // findViewHolderForAdapterPosition returns null for a row that is not laid out,
                // which leads to the posted FocusRestoreTask below.
                RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(index);
                if (holder != null) {
                    View itemView = holder.itemView;
                    if (itemView != null && itemView.requestFocus()) {
                        this.pendingFocusIndex = null;
                        this.focusRetries = 0;
                        return true;
                    }
                }
                // The row is not laid out yet: scroll to it and retry after layout.
                recycler.post(new FocusRestoreTask(stillActive, recycler, index, stillActive, this));
                return true;
            }
            this.pendingFocusIndex = null;
            this.focusRetries = 0;
        }
        return false;
    }

    /**
     * Recomputes the span count from the RecyclerView's inner width. Does nothing with no view, no
     * GridLayoutManager, or a zero width before layout. Skips an unchanged width unless forced.
     */
    public final void updateColumnCount(boolean force) {
        FeedBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        RecyclerView recycler = binding.recycler;
        Intrinsics.checkNotNullExpressionValue(recycler, "recycler");
        RecyclerView.LayoutManager layoutManager = recycler.getLayoutManager();
        GridLayoutManager gridManager;
        if (layoutManager instanceof GridLayoutManager) {
            gridManager = (GridLayoutManager) layoutManager;
        } else {
            gridManager = null;
        }

        if (gridManager == null) {
            return;
        }
        int widthPx = recycler.getWidth() - recycler.getPaddingLeft() - recycler.getPaddingRight();
        if (widthPx < 0) {
            widthPx = 0;
        }

        if (widthPx <= 0) {
            return;
        }
        if (!force && widthPx == this.lastWidthPx) {
            return;
        }
        this.lastWidthPx = widthPx;
        // Width in dp: e.g. 1600 px of inner width at density 2.0 gives 800 dp.
        float screenDp = widthPx / this.getResources().getDisplayMetrics().density;
        AppSettings prefs = AppSession.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }

        int configuredColumns = prefs.getGridColumns();
        int spanCount;
        if (configuredColumns > 0) {
            spanCount = RangesKt.coerceIn(configuredColumns, 1, 6);
        } else {
            Context context = this.requireContext();

            AppSettings settings;
            try {
                settings = AppSession.prefs;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
            } catch (UninitializedPropertyAccessException e) {
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                settings = new AppSettings(applicationContext);
            }

            spanCount = ColumnCalculator.spanCountFor(screenDp, RangesKt.coerceIn(settings.uiScale(), 0.7F, 1.4F), configuredColumns);
        }

        // The span count is set only when the computed value differs from the current one.
        if (spanCount != gridManager.getSpanCount()) {
            gridManager.setSpanCount(spanCount);
        }

        // The adapter observer helper is asked to schedule its refresh after each recomputation,
        // whether or not the span count changed.
        ViewCallback helper = this.lifecycleHelper;
        if (helper != null) {
            helper.scheduleRefresh();
        }
    }
}
