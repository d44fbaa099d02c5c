/*
 * A fragment showing a grid feed with pull-to-refresh, paging and keyboard focus handling.
 * onCreateView inflates the binding; onViewCreated builds the adapter once per fragment instance,
 * then wires the grid, the paging controller and the refresh listener to each new view; onResume
 * refreshes the column count, starts the first load or reloads existing content, and applies any
 * pending focus request. loadPage launches a PageLoadJob on the view's lifecycle scope with an
 * increasing request index. The back and focus entry points set focusPending, and focusRecycler
 * moves focus into the list only once the fragment is added, has a view, is resumed and has an
 * adapter.
 */
package app.feed3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.actions.PagingConfig;
import app.actions.PagingController;
import app.coroutines.CoroutineRunner;
import app.detail.load.FeedAdapter;
import g2.AdapterBuilder;
import g2.FeedBinding;
import app.util2.LayoutUtils;
import app.mainactivity.tasks.BackHandler;
import app.compat.RefreshListener;
import kotlin.jvm.internal.Intrinsics;

public final class PagedFeedFragment
        extends Fragment
        implements ScrollableScreen, BackHandler {

    /**
     * Non-null only between onCreateView and onDestroyView, which is why most uses re-read and
     * null-check it.
     */
    public FeedBinding binding;
    /**
     * Not cleared in onDestroyView, so loaded items survive view recreation and are attached again
     * to the new recycler.
     */
    public FeedAdapter adapter;
    public PagingController pager;

    /**
     * Reset on each view destruction; set once the first load has been started or the adapter was
     * found already holding items.
     */
    public boolean initialLoaded;
    /**
     * Set by handleBack when it starts a manual reload.
     */
    public boolean refreshing;

    /**
     * Set by requestFocus; focusRecycler clears it only when focus is found already inside the
     * list.
     */
    public boolean focusPending;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FeedBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void onDestroyView() {
        // Lets the next view's onResume decide again whether a first load is needed.
        initialLoaded = false;

        if (pager != null) {
            // Detached before the binding is dropped so the controller stops working against the
            // old recycler.
            pager.detach();
        }

        pager = null;
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        FeedBinding binding =
                this.binding;

        Intrinsics.checkNotNull(binding);

        // The column count is re-read on every resume so the grid follows the current resources,
        // which may differ from those used when the layout manager was created.
        RecyclerView.LayoutManager layoutManager = binding.recycler.getLayoutManager();

        GridLayoutManager glm = layoutManager instanceof GridLayoutManager
                ? (GridLayoutManager) layoutManager
                : null;

        if (glm != null) {
            glm.setSpanCount(LayoutUtils.getGridColumnCount(getResources()));
        }

        // First-load decision: an empty adapter with no refresh running shows the spinner and
        // loads; an empty adapter already refreshing leaves initialLoaded false so a later resume
        // tries again; a non-empty adapter is simply marked loaded.
        if (!initialLoaded) {
            FeedAdapter adapter =
                    this.adapter;

            if (adapter != null) {
                boolean empty = adapter.items.size() == 0;

                if (empty) {
                    FeedBinding currentBinding =
                            this.binding;

                    Intrinsics.checkNotNull(currentBinding);

                    if (!currentBinding.swipeRefresh.isRefreshing()) {
                        FeedBinding refreshBinding =
                                this.binding;

                        Intrinsics.checkNotNull(refreshBinding);

                        refreshBinding.swipeRefresh.setRefreshing(true);
                        loadPage();
                        initialLoaded = true;
                    }
                } else {
                    initialLoaded = true;
                }
            }
        }

        binding =
                this.binding;

        // Once loaded, a resume with items present reloads, unless a refresh is running; this also
        // keeps the first-load path from starting a second request, since it has just turned the
        // spinner on.
        if (binding != null && initialLoaded) {
            FeedAdapter adapter =
                    this.adapter;

            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }

            if (adapter.items.size() > 0) {
                if (!binding.swipeRefresh.isRefreshing()) {
                    loadPage();
                }
            }
        }

        // Applies a focus request that arrived while the fragment was not resumed.
        focusRecycler();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Built only once per fragment instance; later views reuse the same adapter and its items.
        if (adapter == null) {
            Context ctx =
                    requireContext();

            LifecycleCoroutineScope lifecycleOwner =
                    LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());

            // The card style the builder keeps; nothing reads it.
            Object phFactory =
                    null;

            // Each callback is bound to this fragment and picks its behaviour by the integer kind
            // it is given.
            AdapterBuilder builder =
                    new AdapterBuilder(

                            ctx,
                            lifecycleOwner,
                            phFactory,

                            new CardActionHandler2(this, 2),

                            new PageLoadCallback(this, 0),
                            new PageLoadCallback(this, 1)
                    );

            FeedAdapter created =

                    new FeedAdapter(

                            new CardActionHandler2(this, 0),
                            new CardActionHandler2(this, 1),

                            builder,

                            null,
                            null,
                            null,
                            null,

                            120
                    );

            adapter =
                    created;
        }

        {
            FeedAdapter feedAdapter =
                    adapter;

            if (feedAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }

            FeedBinding currentBinding =
                    binding;
            Intrinsics.checkNotNull(currentBinding);

            // The adapter is attached on every view creation because the recycler is new while the
            // adapter persists.
            currentBinding.recycler.setAdapter(feedAdapter);
        }

        FeedBinding binding;

        binding =
                this.binding;

        Intrinsics.checkNotNull(binding);

        // Tells the RecyclerView that item changes do not alter its own size, avoiding a full
        // relayout on each update.
        binding.recycler.setHasFixedSize(true);

        binding =
                this.binding;

        Intrinsics.checkNotNull(binding);

        Context layoutContext =
                requireContext();

        int spanCount =
                LayoutUtils.getGridColumnCount(getResources());

        // Initial column count; onResume and updateLayout adjust it later without replacing the
        // layout manager.
        GridLayoutManager layoutManager =
                new GridLayoutManager(layoutContext, spanCount);

        binding.recycler.setLayoutManager(layoutManager);


        binding =
                this.binding;

        Intrinsics.checkNotNull(binding);

        SimpleItemAnimator animator = null;
        RecyclerView.ItemAnimator itemAnimator =
                binding.recycler.getItemAnimator();

        // Change animations are turned off only when the current animator supports the switch, so
        // in-place item updates do not crossfade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            animator =
                    (SimpleItemAnimator) itemAnimator;
        }

        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
        }

        // Keeps at most one controller attached to the list at a time.
        if (pager != null) {
            pager.detach();
        }

        binding =
                this.binding;

        Intrinsics.checkNotNull(binding);

        RecyclerView recycler =
                binding.recycler;

        DispatchWrapper pagerStateListener =
                new DispatchWrapper(this, 5);

        FocusStateCheck scrollListener =
                new FocusStateCheck(this, 0);

        PagingConfig config =
                new PagingConfig(
                        28,
                        scrollListener,
                        true
                );

        PagingController pagingController =
                new PagingController(

                        recycler,

                        pagerStateListener,

                        config
                );

        // Attached before being stored, so the detach in onDestroyView always pairs with a
        // controller that was attached.
        pagingController.attach();

        pager =
                pagingController;

        binding =
                this.binding;

        Intrinsics.checkNotNull(binding);

        // The pull-to-refresh gesture is routed to a listener bound to this fragment.
        RefreshListener refresher =
                new RefreshListener(this, 29);

        binding.swipeRefresh.setOnRefreshListener(
                refresher
        );
    }

    /**
     * Returns false when nothing is pending or the fragment cannot take focus yet, and also when
     * focus is already inside the list (clearing the request); otherwise it focuses the recycler
     * directly when empty, or posts a FocusRetryTask, and returns true with focusPending still
     * set.
     */
    public final boolean focusRecycler() {
        if (!focusPending) {
            return false;
        }

        if (!isAdded() || binding == null) {
            return false;
        }

        if (!isResumed()) {
            return false;
        }

        if (adapter == null) {
            return false;
        }
        Activity activity =
                getActivity();

        android.view.View currentFocus =
                activity != null
                        ? activity.getCurrentFocus()
                        : null;

        // When the focused view is the recycler itself, the ancestor walk is skipped and focus is
        // requested again below.
        if (currentFocus != null) {
            FeedBinding currentBinding = binding;
            Intrinsics.checkNotNull(currentBinding);
            if (!currentFocus.equals(currentBinding.recycler)) {
                Intrinsics.checkNotNull(binding);
                View root = binding.recycler;
                android.view.View v =
                        currentFocus;

                boolean inside = false;

                // Walks up the parent chain; at the top of the hierarchy the parent is not a View,
                // so v becomes null and the loop ends with inside still false.
                while (v != null) {
                    if (v == root) {
                        inside = true;
                        break;
                    }

                    ViewParent parent =
                            v.getParent();

                    v =
                            parent instanceof android.view.View
                                    ? (android.view.View) parent
                                    : null;
                }

                if (inside) {
                    // Focus is already inside the list; nothing to move.
                    focusPending =
                            false;
                    return false;
                }
            }
        }
        FeedAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        // With no items there is no child to focus, so the recycler itself takes focus right away.
        if (adapter.items.size() <= 0) {
            FeedBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            binding.recycler.requestFocus();
            return true;
        }

        FeedBinding binding =
                this.binding;

        Intrinsics.checkNotNull(binding);

        RecyclerView recycler =
                binding.recycler;
        // Posted so the focus attempt runs later on the UI thread, not inside this call.
        recycler.post(new FocusRetryTask(this, recycler, 0));

        return true;
    }

    /** Applies the grid's column count again, after a load has changed the list. */
    public final void updateLayout() {
        // With no view the method does nothing.
        FeedBinding b = binding;
        RecyclerView.LayoutManager layoutManager = b != null ? b.recycler.getLayoutManager() : null;
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanCount(LayoutUtils.getGridColumnCount(getResources()));
        }
    }

    public final void loadPage() {
        // Pre-increment gives each request a distinct increasing index, e.g. 1 for the first load
        // and 2 for the next; the job receives it together with this fragment.
        int index =
                ++requestCounter;

        // getViewLifecycleOwner throws when there is no view, so this must be called while the
        // view exists; the job is cancelled when the view's lifecycle is destroyed.
        LifecycleCoroutineScope lifecycleOwner =
                LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());

        CoroutineRunner.launch(
                lifecycleOwner,
                null,
                new PageLoadJob(index, this, null),
                3
        );
    }

    public int requestCounter;

    @Override
    public boolean handleBackPress() {
        // Both back callbacks end in requestFocus.
        return handleBackRelease();
    }

    @Override
    public boolean handleBackRelease() {
        return requestFocus();
    }

    @Override
    public boolean requestFocus() {
        // Recorded before the resumed check, so a request made while paused is applied by
        // onResume; true is returned in that case because the request was accepted for later.
        focusPending =
                true;

        return isResumed()
                ? focusRecycler()
                : true;
    }

    @Override
    public boolean restoreFocus() {
        // Restoring focus uses the same deferred request as a fresh focus request.
        return requestFocus();
    }

    @Override
    public boolean handleBack() {
        // 手动触发刷新并重新加载。
        FeedBinding b = binding;
        // Manually triggers a refresh: returns false without a view or when not resumed, and true
        // without a second request when a refresh is already showing.
        if (b == null) {
            return false;
        }

        if (!isResumed()) {
            return false;
        }

        SwipeRefreshLayout refresher =
                b.swipeRefresh;

        if (refresher.isRefreshing()) {
            return true;
        }

        // The spinner is turned on before the load starts, so a repeated call hits the
        // isRefreshing check above and does not queue a duplicate load.
        refresher.setRefreshing(true);

        refreshing =
                true;

        PagingController pager =
                this.pager;

        if (pager != null) {
            pager.requestFocusOnRecycler(false);
        }

        // Reloads through the same path as the first load, with a new request index.
        loadPage();

        return true;
    }
}
