/*
 * Runs one deferred focus or setup step for a list or tab screen, chosen by mode, and returns
 * early when the screen it was queued for has moved on. Modes 0 and 5 and the default branch share
 * one shape: a captured FeedBinding must still be the fragment's binding. After that, a finished
 * refresh moves focus to the first item and resets saved state, while any other load replays
 * pending focus; both paths end by calling scheduleRefresh on the fragment's ViewCallback when one
 * is set. Modes 3, 4 and 6 first ask a Function0 gate held in owner. Modes 4 and 6 then scroll and
 * post a DeferredTabSync to finish after layout. Mode 1 attaches key listeners to tab views.
 */
package app.browse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import blbl.cat3399.core.ui.UserScaleTabLayout;

import java.util.List;

import g2.FeedBinding;
import app.feed3.BindingCurrentCheck;
import app.feed3.CardListFragment;
import app.category2.ActiveFragmentCheck;
import app.category2.RecommendAdapter;
import app.category2.PlayerFragment;
import app.bindings.FooterBinding;
import app.category2.CurrentRoomPredicate;
import app.category2.SearchViewModel;

import app.detail.load.FeedAdapter;
import app.detail.load.FeedCallback;
import app.detail.load.IsCurrentGridPredicate;
import app.detail.load.FeedFragment;
import app.category.KeyNavListener;
import app.category.PrefsSource;
import app.binding.PlayerSource;
import app.cache.LoadSuccess;
import app.ui.scroll.DeferredTabSync;
import app.actions.ViewCallback;
import app.actions.PagingController;
import app.actions.ViewExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;


/**
 * Runnable that carries one of several deferred UI steps; which step runs is picked by mode, and
 * the four stored objects are read as different types for each mode.
 * The merged library body (mode 2, an appcompat menu step, and its constructor) is left out: the
 * real library runs its own.
 */
public final class ActionRunner implements Runnable {
    /**
     * Chooses the branch in run(); 0, 1, 3, 4, 5 and 6 have their own cases, and every other value
     * takes the default branch, which reads owner as a FeedFragment.
     */
    public final int mode;
    /**
     * The four stored objects have no fixed type; each branch of run() casts them differently. For
     * example, in mode 0, owner is the fragment, key and host are FeedBindings, and holder is the
     * LoadSuccess.
     */
    public final Object owner;
    public final Object key;
    public final Object host;
    public final Object holder;

    public ActionRunner(Object owner, Object key, Object host, Object holder, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.key = key;
        this.host = host;
        this.holder = holder;
    }

    /**
     * Unlike the first constructor, the third argument here becomes holder and the fourth becomes
     * host, so callers must pass the LoadSuccess third.
     */
    public ActionRunner(f0.o_2 owner, Object key, LoadSuccess holder, Object host, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.key = key;
        this.holder = holder;
        this.host = host;
    }

    // Each mode is a separate deferred UI step; the meaning of the stored objects depends on it.
    @Override
    public final void run() {
        // Shared by every branch that ends by asking the fragment's ViewCallback to schedule a
        // refresh; a null helper ends the step quietly.
        ViewCallback completion;
        switch (this.mode) {
            case 0:
                ItemListFragment selectionHelper = (ItemListFragment) this.owner;
                FeedBinding feedBinding = selectionHelper.binding;
                FeedBinding feedBinding2 = (FeedBinding) this.key;
                // Skip if the view was rebuilt or the fragment is no longer active.
                if (feedBinding != feedBinding2 || !selectionHelper.isActive()) {
                    return;
                }
                // Only a pending refresh that this load completed takes the reset-to-top path; a
                // plain page append falls through to applyPendingFocus below.
                if (selectionHelper.refreshing && ((LoadSuccess) this.holder).isRefresh()) {
                    selectionHelper.refreshing = false;
                    selectionHelper.pendingFocusTop = false;
                    selectionHelper.pendingRestorePosition = false;
                    selectionHelper.pendingFocusAppBar = false;
                    FeedBinding feedBinding3 = (FeedBinding) this.host;
                    RecyclerView recycler = feedBinding3.recycler;
                    Intrinsics.checkNotNullExpressionValue(recycler, "recycler");
                    // Staleness gate for the focus helper: it stays true only while the fragment
                    // still shows the binding captured in host and is active, so a rebuilt view
                    // cancels the deferred focus.
                    kotlin.jvm.functions.Function0 imageLoader = () -> selectionHelper.binding == feedBinding3 && selectionHelper.isActive();
                    FeedAdapter adapter = selectionHelper.adapter;
                    if (adapter != null) {
                        int size = adapter.items.size();
                        // With 3 items the saved position becomes 0; with none it becomes null, so
                        // no stale index survives a refresh into an empty list.
                        selectionHelper.savedPosition = size > 0 ? 0 : null;
                        FeedAdapter adapter2 = selectionHelper.adapter;
                        if (adapter2 != null) {
                            // The callback receives whether focus landed on the first item; only
                            // then is position 0 recorded, and the paginator is reset either way.
                            ViewExtensions.focusFirstItemOrScroll(recycler, adapter2.items.size(), imageLoader, false, focused -> {
                                if ((Boolean) focused) selectionHelper.savedPosition = 0;
                                if (selectionHelper.paginator != null) selectionHelper.paginator.reset();
                                return kotlin.Unit.INSTANCE;
                            });
                            completion = selectionHelper.selectionHelper;
                            if (completion == null) {
                                return;
                            }
                            completion.scheduleRefresh();
                            return;
                        }
                        // Kotlin lateinit semantics: an adapter that was never assigned throws
                        // here, and the following throw null only tells the compiler the branch
                        // ends.
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // Non-refresh loads restore whatever focus the fragment had queued, then reset the
                // paginator so paging can continue from the new item count.
                selectionHelper.applyPendingFocus();
                PagingController pagingController = selectionHelper.paginator;
                if (pagingController != null) {
                    pagingController.reset();
                }
                completion = selectionHelper.selectionHelper;
                if (completion == null) {
                    return;
                }
                completion.scheduleRefresh();
                return;
            case 1:
                CustomPageFragment customPageFragment = (CustomPageFragment) this.owner;
                // key holds the binding captured when the step was queued; if the fragment's
                // binding has since changed, the tabs are left as they are.
                if (customPageFragment.binding == ((PlayerSource) this.key)) {
                    final List tabs = (List) this.holder;
                    final PrefsSource tab = PrefsSource.INSTANCE;
                    UserScaleTabLayout tabLayout = (UserScaleTabLayout) this.host;
                    // holder (the tab list) is read but not used by this branch.
                    ViewExtensions.setupTabFocusListeners(tabLayout, tab, null);
                    // Key listeners go on the children of the layout's first child, and only when
                    // that child is a ViewGroup; otherwise nothing more is wired.
                    View firstChild = tabLayout.getChildAt(0);
                    ViewGroup viewGroup = firstChild instanceof ViewGroup ? (ViewGroup) firstChild : null;
                    if (viewGroup != null) {
                        int childCount = viewGroup.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            // Each tab view gets its own KeyNavListener in mode 1, all tied to the
                            // same fragment.
                            viewGroup.getChildAt(i).setOnKeyListener(new KeyNavListener(customPageFragment, 1));
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // owner is a Function0 gate evaluated at run time; when it returns false, nothing
                // changes, including the pending flag below.
                boolean invoke = (Boolean) ((Function0) this.owner).invoke();
                PlayerFragment categoryFragment = (PlayerFragment) this.holder;
                if (invoke) {
                    RecyclerView.ViewHolder headHolder = ((RecyclerView) this.key).findViewHolderForAdapterPosition(0);
                    View view;
                    // Falls back to the back button in three cases: when row 0 has no holder yet,
                    // when it has no item view, or when it refuses focus.
                    if (headHolder == null || (view = headHolder.itemView) == null || !view.requestFocus()) {
                        ((ImageButton) ((FooterBinding) this.host).btnBack).requestFocus();
                    }
                    // Cleared once either target has been asked for focus, so the initial-focus
                    // step does not repeat.
                    categoryFragment.pendingInitialFocus = false;
                    return;
                }
                return;
            case 4:
                boolean invoke2 = (Boolean) ((Function0) this.owner).invoke();
                PlayerFragment categoryFragment2 = (PlayerFragment) this.key;
                if (invoke2) {
                    RecommendAdapter categoryAdapter = categoryFragment2.adapter;
                    if (categoryAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // Called with the adapter's item count; a non-null result is the row to scroll
                    // to, and null means the fragment's own pending-item focus is used instead.
                    Integer computeSpanCount = categoryFragment2.findItemIndexById(categoryAdapter.items.size());
                    if (computeSpanCount != null) {
                        int intValue = computeSpanCount.intValue();
                        RecyclerView recyclerView = (RecyclerView) this.host;
                        recyclerView.scrollToPosition(intValue);
                        // scrollToPosition only requests layout, so the follow-up (DeferredTabSync
                        // mode 11 with the holder predicate) is posted to run after the row
                        // exists.
                        recyclerView.post(new DeferredTabSync((CurrentRoomPredicate) this.holder, categoryFragment2, recyclerView, 11, false));
                        return;
                    }
                    PlayerFragment.focusPendingItem(categoryFragment2);
                    return;
                }
                return;
            case 5:
                SearchViewModel searchViewModel = ((SearchViewModel) this.owner);
                if (searchViewModel.binding == ((FeedBinding) this.key) && searchViewModel.isResumed()) {
                    // Same shape as mode 0, but the fragment must be resumed and also clears its
                    // pending focus index and retry counter, so a later retry cannot pull focus
                    // off the first item.
                    if (searchViewModel.refreshRequested && ((LoadSuccess) this.holder).isRefresh()) {
                        searchViewModel.refreshRequested = false;
                        searchViewModel.resetFocusFlags();
                        searchViewModel.pendingFocusIndex = null;
                        searchViewModel.focusRetries = 0;
                        RecommendAdapter categoryAdapter2 = searchViewModel.adapter;
                        if (categoryAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        int size2 = categoryAdapter2.items.size();
                        searchViewModel.savedPosition = size2 > 0 ? 0 : null;
                        FeedBinding feedBinding4 = (FeedBinding) this.host;
                        RecyclerView recycler2 = feedBinding4.recycler;
                        Intrinsics.checkNotNullExpressionValue(recycler2, "recycler");
                        // Gate for the focus helper; it is built from the fragment and the binding
                        // in host, and aborts the deferred focus once the view is replaced.
                        ActiveFragmentCheck cardRenderer = new ActiveFragmentCheck(searchViewModel, feedBinding4, 0);
                        RecommendAdapter categoryAdapter3 = searchViewModel.adapter;
                        if (categoryAdapter3 != null) {
                            ViewExtensions.focusFirstItemOrScroll(recycler2, categoryAdapter3.items.size(), cardRenderer, false, focused -> {
                                if ((Boolean) focused) searchViewModel.savedPosition = 0;
                                if (searchViewModel.scrollHelper != null) searchViewModel.scrollHelper.reset();
                                return kotlin.Unit.INSTANCE;
                            });
                            completion = searchViewModel.lifecycleHelper;
                            if (completion == null) {
                                return;
                            }
                            completion.scheduleRefresh();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // Non-refresh path: reapply the saved focus, reset the scroll helper's paging
                    // state and schedule a refresh, mirroring mode 0.
                    searchViewModel.restoreFocus();
                    PagingController pagingController2 = searchViewModel.scrollHelper;
                    if (pagingController2 != null) {
                        pagingController2.reset();
                    }
                    completion = searchViewModel.lifecycleHelper;
                    if (completion == null) {
                        return;
                    }
                    completion.scheduleRefresh();
                    return;
                }
                return;
            case 6:
                boolean invoke3 = (Boolean) ((Function0) this.owner).invoke();
                // focusRequested is cleared only when row 0 already has a holder; on the
                // scroll-and-retry path it stays set for the posted DeferredTabSync (mode 14) to
                // handle.
                CardListFragment cardListFragment = (CardListFragment) this.host;
                if (invoke3) {
                    RecyclerView recyclerView2 = (RecyclerView) this.key;
                    RecyclerView.ViewHolder firstHolder = recyclerView2.findViewHolderForAdapterPosition(0);
                    if (firstHolder != null) {
                        firstHolder.itemView.requestFocus();
                        cardListFragment.focusRequested = false;
                        return;
                    }
                    // First item not laid out yet: scroll to it and retry after layout.
                    recyclerView2.scrollToPosition(0);
                    recyclerView2.post(new DeferredTabSync((BindingCurrentCheck) this.holder, recyclerView2, cardListFragment, 14, false));
                    return;
                }
                return;
            default:
                // Same flow as mode 0, using FeedFragment's pendingRestore flag; the gate is an
                // IsCurrentGridPredicate, and the post-focus step is a FeedCallback.
                FeedFragment feedFragment = (FeedFragment) this.owner;
                FeedBinding feedBinding5 = feedFragment.binding;
                FeedBinding feedBinding6 = (FeedBinding) this.key;
                if (feedBinding5 != feedBinding6 || !feedFragment.isActive()) {
                    return;
                }
                if (feedFragment.pendingRestore && ((LoadSuccess) this.holder).isRefresh()) {
                    feedFragment.pendingRestore = false;
                    feedFragment.pendingFocusTop = false;
                    feedFragment.pendingRestorePosition = false;
                    feedFragment.pendingFocusAppBar = false;
                    FeedBinding feedBinding7 = (FeedBinding) this.host;
                    RecyclerView recycler3 = feedBinding7.recycler;
                    Intrinsics.checkNotNullExpressionValue(recycler3, "recycler");
                    IsCurrentGridPredicate isCurrentGridPredicate = new IsCurrentGridPredicate(feedFragment, feedBinding7, 0);
                    FeedAdapter adapter4 = feedFragment.adapter;
                    if (adapter4 != null) {
                        int size3 = adapter4.items.size();
                        feedFragment.savedPosition = size3 > 0 ? 0 : null;
                        FeedAdapter adapter5 = feedFragment.adapter;
                        if (adapter5 != null) {
                            ViewExtensions.focusFirstItemOrScroll(recycler3, adapter5.items.size(), isCurrentGridPredicate, false, new FeedCallback(feedFragment, 0));
                            completion = feedFragment.selectionHelper;
                            if (completion == null) {
                                return;
                            }
                            completion.scheduleRefresh();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // Any load that was not a completed refresh lands here: queued focus is applied,
                // then paging and the ViewCallback refresh follow.
                feedFragment.applyPendingFocus();
                PagingController pagingController3 = feedFragment.paginator;
                if (pagingController3 != null) {
                    pagingController3.reset();
                }
                completion = feedFragment.selectionHelper;
                if (completion == null) {
                    return;
                }
                completion.scheduleRefresh();
                return;
        }
    }
}
