/*
 * Shows a grid of cards with swipe-to-refresh, loading pages through a coroutine job and keeping
 * track of where keyboard or remote focus should go. L wires the adapter, grid layout,
 * PagingController and listeners onto the binding that C inflates, and D detaches the controller
 * and drops that binding. H adjusts the column count, starts the first load or a reload, then
 * restores scroll and pending focus. fetchCards, refreshCards, restoreScrollPosition and
 * requestInitialFocus share loadState, adapter, pager and a few flags. The focus and back entry
 * points all go through requestFocus, and handleBack through refreshCards.
 */
package app.feed3;

import kotlin.collections.CollectionsKt;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.actions.PagingConfig;
import app.actions.PagingController;
import app.browse.PagingScrollListener;
import app.browse.ActionRunner;
import app.category2.RecommendAdapter;
import app.compat.RefreshListener;
import g2.FeedBinding;
import app.keys.AppSession;
import app.mainactivity.tasks.BackHandler;
import app.cache.FeedUiState;
import app.cache.CachedLoader;
import app.up.detail.ActionLambda;
import app.util.CoroutineUtils;

public final class CardListFragment extends f0.o_2 implements ScrollableScreen, BackHandler {

    /**
     * Set in C and cleared in D; most methods that can run after D check it for null before use.
     */
    public FeedBinding binding;

    public final E3.g_2 viewModel;

    public RecommendAdapter adapter;

    public PagingController pager;

    /**
     * Its value is read as a FeedUiState: loading and endReached gate fetchCards, and invalidate
     * runs before every full reload.
     */
    public final CachedLoader loadState;

    public boolean focusRequested;

    /**
     * Set once a first load has been started or items were already present; reset in D so the next
     * H re-checks.
     */
    public boolean initialLoadRequested;

    /**
     * Pending-focus flag: set by requestFocus, and cleared by a user refresh or when focus is
     * found already inside the list.
     */
    public boolean forceRefresh;

    /**
     * Target adapter position for restoreScrollPosition; while it is non-null, requestInitialFocus
     * does nothing.
     */
    public Integer pendingScrollPosition;

    public CardListFragment() {
        final var vmProducer = new StateProbe(this, 1);
        final var lazy = new E3.g_2(vmProducer);
        this.viewModel = lazy;
        this.loadState = new CachedLoader(Integer.valueOf(1));
    }

    @Override
    public final View C(LayoutInflater inflater, ViewGroup container) {
        var localBinding = FeedBinding.inflate(inflater, container);
        this.binding = localBinding;
        SwipeRefreshLayout root = localBinding.root;
        return root;
    }

    @Override
    public final void D() {
        // Reset together with the binding, so the next H decides afresh whether an empty adapter
        // needs a first load.
        this.initialLoadRequested = false;
        var controller = this.pager;
        if (controller != null) {
            // The controller is tied to the old recycler, so it is detached before the binding is
            // dropped.
            controller.detach();
        }
        this.pager = null;
        this.binding = null;
        // marks the lifecycle callback as handled
        this.R = true;
    }

    @Override
    public final void H() {
        // marks the lifecycle callback as handled
        this.R = true;
        var localBinding = this.binding;
        var layoutManager = localBinding.recycler.getLayoutManager();
        GridLayoutManager gridlayoutmanager;
        if (layoutManager instanceof GridLayoutManager) {
            gridlayoutmanager = (GridLayoutManager) layoutManager;
        } else {
            gridlayoutmanager = null;
        }
        if (gridlayoutmanager != null) {
            var prefs = AppSession.prefs;
            var columns = prefs.getGridColumns();
            // The preference is clamped to 1..6, e.g. 8 becomes 6 and 0 becomes 1, matching the
            // count used in L.
            var clampedColumns = CoroutineUtils.coerceIn(columns, 1, 6);
            gridlayoutmanager.setSpanCount(clampedColumns);
        }
        // An empty adapter that is not already refreshing gets the spinner and a non-user refresh;
        // an adapter that already holds items only marks the first load as done.
        var initialLoaded = this.initialLoadRequested;
        if (!initialLoaded) {
            var adapter = this.adapter;
            if (adapter != null) {
                var itemCount = adapter.items.size();
                if (itemCount == 0) {
                    var binding2 = this.binding;
                    if (!binding2.swipeRefresh.isRefreshing()) {
                        var binding3 = this.binding;
                        binding3.swipeRefresh.setRefreshing(true);
                        this.refreshCards(false);
                        this.initialLoadRequested = true;
                    }
                } else {
                    this.initialLoadRequested = true;
                }
            }
        }
        var binding4 = this.binding;
        // After refreshCards above, the spinner is on, so this takes the restore branch. A later
        // run with items, no spinner and no load in flight instead invalidates, resets paging and
        // fetches again from scratch.
        if (binding4 != null && this.initialLoadRequested) {
            var adapter2 = this.adapter;
            if (adapter2.items.size() > 0 && !binding4.swipeRefresh.isRefreshing()
                    && !((FeedUiState) this.loadState.value).loading) {
                this.loadState.invalidate();
                var controller = this.pager;
                if (controller != null) {
                    controller.reset();
                }
                this.fetchCards(true);
            } else {
                this.restoreScrollPosition();
            }
        } else {
            this.restoreScrollPosition();
        }
        // Runs on every H pass, so focus that requestFocus left pending while inactive is applied
        // here.
        this.requestInitialFocus();
    }

    @Override
    public final void L(View view, Bundle savedInstanceState) {
        // The adapter outlives the binding, so when L runs again with a new view its existing
        // items are kept.
        if (this.adapter == null) {
            var callback = new ActionLambda(this, 5);
            this.adapter = new RecommendAdapter(callback, 2);
        }
        var localBinding = this.binding;
        var adapter = this.adapter;
        localBinding.recycler.setAdapter(adapter);
        var localBinding2 = this.binding;
        localBinding2.recycler.setHasFixedSize(true);
        var localBinding3 = this.binding;
        this.Q();
        var prefs = AppSession.prefs;
        var columns = prefs.getGridColumns();
        var clampedValue = CoroutineUtils.coerceIn(columns, 1, 6);
        var gridlayoutmanager = new GridLayoutManager(this.Q(), clampedValue);
        localBinding3.recycler.setLayoutManager(gridlayoutmanager);
        var localBinding4 = this.binding;
        var itemAnimator = localBinding4.recycler.getItemAnimator();
        SimpleItemAnimator defaultAnimator = null;
        if (itemAnimator instanceof SimpleItemAnimator) {
            defaultAnimator = (SimpleItemAnimator) itemAnimator;
        }
        if (defaultAnimator != null) {
            // Disabling change animations makes an updated card redraw in place instead of
            // cross-fading.
            defaultAnimator.setSupportsChangeAnimations(false);
        }
        var localBinding5 = this.binding;
        // Listeners are cleared before new ones are added, so repeated L runs do not stack
        // duplicate scroll listeners.
        localBinding5.recycler.clearOnScrollListeners();
        // Any controller from an earlier view is detached before a new one is built for this
        // recycler.
        var controller = this.pager;
        if (controller != null) {
            controller.detach();
        }
        var localBinding6 = this.binding;
        var recycler = localBinding6.recycler;
        final var currentAccess = new DispatchWrapper(this, 0);
        final var latestAccess = new StateProbe(this, 0);
        var config = new PagingConfig(30, latestAccess, false);
        // The new controller gets the recycler, a DispatchWrapper and a config built from 30 and a
        // StateProbe. It is attached and stored in pager, so that D, H and refreshCards can detach
        // or reset it.
        var controller2 = new PagingController(recycler, currentAccess, config);
        controller2.attach();
        this.pager = controller2;
        var localBinding7 = this.binding;
        final var callback2 = new PagingScrollListener(this, 6);
        localBinding7.recycler.addOnScrollListener(callback2);
        var localBinding8 = this.binding;
        final var callback3 = new RefreshListener(this, 23);
        localBinding8.swipeRefresh.setOnRefreshListener(callback3);
    }

    public final void fetchCards(boolean clearExisting) {
        var state = (FeedUiState) this.loadState.value;
        var loading = state.loading;
        // A load already in flight makes this a no-op, so calls that overlap do not start a second
        // job.
        if (!loading) {
            var endReached = state.endReached;
            if (!endReached) {
                // The generation read now goes to the job along with clearExisting; the job is
                // launched in the lifecycle scope of v().
                var requestId = state.generation;
                var scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.v());
                var lambda = new BangumiLoadJob(this, clearExisting, requestId, null);
                b4.B_2.s(scope, null, lambda, 3);
            } else if (this.pager != null) {
                // No page is left to load: the focus the key parked on the list goes back to a card.
                this.pager.recyclerView.post(this.pager::moveFocusDown);
            }
        }
    }

    public final boolean requestInitialFocus() {
        // Nothing happens unless requestFocus has left focus pending.
        if (!this.forceRefresh) {
            return false;
        }
        if (!this.w() || this.binding == null) {
            return false;
        }
        var isActive = this.x();
        if (!isActive) {
            return false;
        }
        if (this.adapter == null) {
            return false;
        }
        var pending = this.pendingScrollPosition;
        if (pending != null) {
            return false;
        }
        Activity activity = this.p();
        View currentFocus;
        if (activity != null) {
            currentFocus = activity.getCurrentFocus();
        } else {
            currentFocus = null;
        }
        // focus already somewhere inside the list (but not on the list itself) is left alone
        if (currentFocus != null && !currentFocus.equals(this.binding.recycler)) {
            RecyclerView recycler = this.binding.recycler;
            // Walks up the parent chain from the focused view. If the recycler is an ancestor,
            // e.g. a card inside it, focus is already in the list, so the pending flag is cleared
            // and false is returned.
            while (currentFocus != null) {
                if (currentFocus == recycler) {
                    this.forceRefresh = false;
                    return false;
                }
                ViewParent parent = currentFocus.getParent();
                if (parent instanceof View) {
                    currentFocus = (View) parent;
                } else {
                    currentFocus = null;
                }
            }
        }
        var adaptor = this.adapter;
        var itemCount = adaptor.items.size();
        // With no cards yet the recycler itself takes focus. The pending flag stays set, so a
        // later call can move focus to a card once items arrive.
        if (itemCount <= 0) {
            var recycler2 = this.binding.recycler;
            recycler2.requestFocus();
            return true;
        }
        var binding = this.binding;
        if (binding == null) {
            return false;
        }
        View recycler3 = binding.recycler;
        var focusTask = new BindingCurrentCheck(this, binding, 1);
        // The focus task is posted to the recycler, so it runs on a later main-thread turn rather
        // than inside this call.
        recycler3.post(new ActionRunner(focusTask, recycler3, this, focusTask, 6));
        return true;
    }

    public final void refreshCards(boolean fromUser) {
        // Only a user refresh drops the saved scroll target and the pending focus, so the new list
        // starts at the top.
        if (fromUser) {
            this.focusRequested = true;
            this.pendingScrollPosition = null;
            this.forceRefresh = false;
        }
        // invalidate and reset happen before fetchCards, which then reads loading, endReached and
        // generation from the invalidated state.
        this.loadState.invalidate();
        var controller = this.pager;
        if (controller != null) {
            controller.reset();
        }
        var controller2 = this.pager;
        if (controller2 != null) {
            controller2.requestFocusOnRecycler(false);
        }
        var adapter = this.adapter;
        // The grid is emptied at once and fetchCards(true) is asked to replace the items rather
        // than append to them.
        adapter.setItems(CollectionsKt.emptyList());
        this.fetchCards(true);
    }

    public final void restoreScrollPosition() {
        var targetPosition = this.pendingScrollPosition;
        if (targetPosition != null) {
            var nonNull = targetPosition.intValue();
            var binding = this.binding;
            if (binding == null) {
                return;
            }
            // Only positions in [0, itemCount) are restored; e.g. a target of 5 with 3 items does
            // nothing, and the target is not cleared here.
            if (nonNull >= 0) {
                var adapter = this.adapter;
                var itemCount = adapter.items.size();
                if (nonNull < itemCount) {
                    var recycler = binding.recycler;
                    var runnable = new ScrollFocusTask(this, recycler, nonNull, 0);
                    recycler.post(runnable);
                }
            }
        }
    }

    @Override
    public final boolean onActivate() {
        return this.onFocusRequest();
    }

    @Override
    public final boolean requestFocus() {
        this.forceRefresh = true;
        // When x() is false the flag stays set and true is returned, leaving H's call to
        // requestInitialFocus to apply it later.
        var isActive = this.x();
        if (!isActive) {
            return true;
        }
        return this.requestInitialFocus();
    }

    @Override
    public final boolean onSelect() {
        return this.requestFocus();
    }

    @Override
    public final boolean onFocusRequest() {
        return this.requestFocus();
    }

    @Override
    public final boolean handleBack() {
        var binding = this.binding;
        if (binding == null) {
            return false;
        }
        var isActive = this.x();
        if (!isActive) {
            return false;
        }
        SwipeRefreshLayout refreshLayout = binding.swipeRefresh;
        var isRefreshing = refreshLayout.isRefreshing();
        // While a refresh is running, back is consumed without starting another. Otherwise it
        // shows the spinner and starts a user refresh, and back is still reported as handled.
        if (isRefreshing) {
            return true;
        }
        refreshLayout.setRefreshing(true);
        this.refreshCards(true);
        return true;
    }
}
