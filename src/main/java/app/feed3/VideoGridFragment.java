/*
 * Fragment that shows a paged, staggered video grid with pull-to-refresh. onViewCreated wires the
 * adapter, grid layout manager, PagingController and refresh listener. onResume updates the column
 * count, starts the first load when the adapter is empty, and then applies any pending scroll and
 * focus. Focus requests set wantsFocus and are carried out by focusList, deferred to onResume when
 * the fragment is not resumed. A back press starts a refresh instead of leaving.
 */
package app.feed3;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.actions.PagingConfig;
import app.actions.PagingController;
import app.category2.RecommendAdapter;
import app.mainactivity.tasks.BackHandler;
import kotlin.jvm.internal.Intrinsics;
import app.util2.LayoutUtils;
import g2.FeedBinding;
import app.up.detail.ActionLambda;
import app.coroutines.CoroutineRunner;
import androidx.fragment.app.Fragment;
import app.compat.RefreshListener;
import app.actions.TabClickAction;

public final class VideoGridFragment extends Fragment implements ScrollableScreen, BackHandler {
    /**
     * Set in onCreateView and cleared in onDestroyView; most methods treat null as no view.
     */
    public FeedBinding binding;
    public PagingController pager;
    /**
     * Kept across view rebuilds, because onDestroyView leaves it and onViewCreated creates it only
     * when null, so loaded items are reused by the new RecyclerView.
     */
    public RecommendAdapter adapter;
    /**
     * Incremented by each loadPage and passed to that load's LoadFeedBlock.
     */
    public int requestId;
    /**
     * Guards the automatic first load in onResume; it is reset in onDestroyView so a rebuilt view
     * checks again.
     */
    public boolean initialLoaded;
    public boolean wantsFocus;
    /**
     * Adapter position that scrollToPending scrolls to when it is in range; null means no pending
     * scroll.
     */
    public Integer pendingScrollPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = FeedBinding.inflate(inflater, container);
        SwipeRefreshLayout root = binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        initialLoaded = false;
        if (pager != null) pager.detach();
        pager = null;
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        FeedBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        RecyclerView.LayoutManager layoutManager = binding.recycler.getLayoutManager();
        StaggeredGridLayoutManager manager;
        if ((layoutManager instanceof StaggeredGridLayoutManager)) {
            manager = (StaggeredGridLayoutManager) layoutManager;
        } else {
            manager = null;
        }
        if (manager != null) {
            Resources resources = getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            // The span count is recomputed from resources on each resume, so the grid follows the
            // current column count without a new layout manager.
            manager.setSpanCount(LayoutUtils.getGridColumnCount(resources));
        }

        if (!this.initialLoaded) {
            RecommendAdapter adapter = this.adapter;
            if (adapter != null) {
                // An empty adapter with no refresh running shows the spinner and loads. Empty
                // while already refreshing leaves initialLoaded false, so a later resume tries
                // again. Non-empty, for example items kept from an earlier view, just marks the
                // load done.
                if (adapter.items.size() == 0) {
                    FeedBinding binding1 = this.binding;
                    Intrinsics.checkNotNull(binding1);
                    if (!binding1.swipeRefresh.isRefreshing()) {
                        FeedBinding binding2 = this.binding;
                        Intrinsics.checkNotNull(binding2);
                        binding2.swipeRefresh.setRefreshing(true);
                        this.loadPage();
                        this.initialLoaded = true;
                    }
                } else {
                    this.initialLoaded = true;
                }
            }
        }
        this.scrollToPending();
        this.focusList();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        if (adapter == null) {
            adapter = new RecommendAdapter(new ActionLambda(this, 6), (byte) 0);
        }
        binding.recycler.setAdapter(adapter);
        binding.recycler.setHasFixedSize(true);
        RecyclerView recycler = binding.recycler;
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        int spanCount = LayoutUtils.getGridColumnCount(resources);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        // Tells the staggered manager not to move items between spans to close gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recycler.setLayoutManager(layoutManager);

        RecyclerView.ItemAnimator animator = binding.recycler.getItemAnimator();
        if ((animator instanceof SimpleItemAnimator)) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        // Detach our pager before attaching a new one.
        if (pager != null) pager.detach();
        RecyclerView recycler2 = binding.recycler;
        Intrinsics.checkNotNullExpressionValue(recycler2, "recycler");
        PagingController controller = new PagingController(
                recycler2,
                new DispatchWrapper(this, 2),
                new PagingConfig(30, new TabClickAction(this, 13), false)
        );
        // The controller is attached before it is stored, so onDestroyView can detach the one
        // currently in use.
        controller.attach();
        pager = controller;

        binding.swipeRefresh.setOnRefreshListener(new RefreshListener(this, 25));
    }

    public boolean focusList() {
        // Returns true only when a focus request was made or posted.
        if (!wantsFocus) {
            return false;
        }
        if (isAdded() && this.binding != null) {
            // On these early returns wantsFocus stays set, so onResume can retry.
            if (!isResumed()) {
                return false;
            }
            if (this.adapter == null) {
                return false;
            }
            Activity activity = getActivity();
            View current = activity != null ? activity.getCurrentFocus() : null;
            if (current != null) {
                FeedBinding binding1 = this.binding;
                Intrinsics.checkNotNull(binding1);
                // When the recycler itself holds focus the parent walk is skipped, and focus is
                // moved on to the first item below.
                if (!current.equals(binding1.recycler)) {
                    FeedBinding binding2 = this.binding;
                    Intrinsics.checkNotNull(binding2);
                    RecyclerView recycler = binding2.recycler;
                    Intrinsics.checkNotNullExpressionValue(recycler, "recycler");
                    // Focus already inside the list: nothing to do.
                    while (current != null) {
                        if (current == recycler) {
                            wantsFocus = false;
                            return false;
                        }
                        View parent;
                        Object parent2 = current.getParent();
                        if ((parent2 instanceof View)) {
                            parent = (View) parent2;
                        } else {
                            parent = null;
                        }
                        current = parent;
                    }
                }
            }
            // An empty list has no item to focus, so the recycler takes focus and wantsFocus stays
            // set.
            if (this.adapter.items.size() <= 0) {
                FeedBinding binding = this.binding;
                Intrinsics.checkNotNull(binding);
                binding.recycler.requestFocus();
                return true;
            }
            FeedBinding binding3 = this.binding;
            Intrinsics.checkNotNull(binding3);
            RecyclerView recycler = binding3.recycler;
            Intrinsics.checkNotNullExpressionValue(recycler, "recycler");
            // Posting defers the scroll and focus until the current main-thread message finishes.
            recycler.post(new ScrollToItemTask(this, recycler, 0, 0));
            return true;
        } else {
            return false;
        }
    }

    public void loadPage() {
        // Each call takes the next id, for example the third load gets 3. getViewLifecycleOwner
        // needs the view to exist, or it throws.
        int id = requestId + 1;
        requestId = id;
        CoroutineRunner.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, new LoadFeedBlock(id, this, null), 3);
    }

    public void scrollToPending() {
        Integer pending = this.pendingScrollPosition;
        if (pending != null) {
            int position = pending;
            if (this.binding == null) {
                return;
            }
            // Positions outside 0 to items.size-1 are ignored, for example 12 with 10 items, and
            // the pending value is left as it is.
            if (position < 0) {
                return;
            }
            RecommendAdapter adapter = this.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            if (position >= adapter.items.size()) {
                return;
            }
            FeedBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            RecyclerView recycler = binding.recycler;
            Intrinsics.checkNotNullExpressionValue(recycler, "recycler");
            recycler.post(new ScrollToItemTask(this, recycler, position, 0));
        }
    }

    @Override
    public boolean requestFocusDefault() {
        return requestFocusOnTab();
    }

    @Override
    public boolean requestFocusFirst() {
        wantsFocus = true;
        // The request is recorded first; when not resumed it reports true and onResume carries it
        // out through focusList.
        if (!isResumed()) {
            return true;
        }
        return focusList();
    }

    @Override
    public boolean requestFocusOnBack() {
        return requestFocusFirst();
    }

    @Override
    public boolean requestFocusOnTab() {
        return requestFocusFirst();
    }

    @Override
    public boolean handleBack() {
        FeedBinding binding = this.binding;
        if (binding == null) {
            return false;
        }
        if (!isResumed()) {
            return false;
        }
        SwipeRefreshLayout swipeRefresh = binding.swipeRefresh;
        // While a view exists and the fragment is resumed, back is always consumed: it is
        // swallowed during a refresh and otherwise starts one with the spinner showing.
        if (swipeRefresh.isRefreshing()) {
            return true;
        }
        swipeRefresh.setRefreshing(true);
        loadPage();
        return true;
    }
}
