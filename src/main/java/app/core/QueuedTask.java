/*
 * A Runnable that stores a kind, a value and a target, and when run performs the one posted action
 * that its kind selects. The actions are unregistering lifecycle callbacks, handing a typeface or
 * object to a callback, or restoring focus, scroll and key handling in list, pager, player and
 * search screens. Most focus kinds first check a guard: either a Function0 in value that must
 * return true, or a fragment that must still hold the same binding captured as target. This way a
 * task that outlives a view rebuild does nothing. Kinds with no case return without acting. Any
 * throwable escapes run unchanged through sneakyThrow.
 */
package app.core;

import app.binding.PlayerSource;


import android.app.Application;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import kotlinx.coroutines.CompletableJob;
import app.actions.PagingController;
import app.actions.ScrollListener;
import app.actions.ViewCallbackNoop;
import app.actions.ViewExtensions;
import app.cache.LoadSuccess;
import app.category.KeyNavListener;
import app.category2.CategoryFragment;
import app.category2.PagerTabFragment;
import app.category2.PlayerFragment;
import app.category2.SearchViewModel;
import app.feed2.FeedFragment;
import app.feed3.GridFragment;
import app.feed3.HistoryListAdapter;
import app.feed3.LayoutCallback;
import app.search.ui.SearchViewController;
import kotlin.jvm.internal.Intrinsics;

import blbl.cat3399.core.ui.UserScaleTabLayout;

import androidx.fragment.app.Fragment;

import g2.FeedBinding;

import androidx.core.provider.FontsContractCompat;
import androidx.core.util.Consumer;
import app.binding.FollowingBindingHolder;
import kotlin.jvm.functions.Function0;

/**
 * Posted action selected by kind. The merged library bodies that read private library state
 * (androidx ActivityRecreator, material SwipeDismissBehavior, kotlinx LimitedDispatcher, grpc
 * transport runnables) are left out: the real libraries run their own.
 */
public final class QueuedTask implements Runnable {
    /**
     * Picks the branch in run; a value with no case, such as 0, 2 or 3, makes run a no-op.
     */
    public final int kind;
    /**
     * Meaning depends on kind: callbacks, a consumer, a controller, a fragment or a guard
     * Function0.
     */
    public Object value;
    /**
     * The object acted on or passed along; for kind 6 it is a boxed position that may be null.
     */
    public final Object target;

    public QueuedTask(int kind, Object value, Object target) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    /**
     * Sets the same three fields as the other constructor, with the arguments taken target-first.
     */
    public QueuedTask(Object target, Object value, int kind, boolean unused) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        try {
            // These locals serve cases 12 and 16; they start at null and 0, so a failed instanceof
            // test leaves them null and the later null checks skip the work.
            ViewGroup group = null;
            CategoryFragment page = null;
            int index = 0;
            Object target = this.target;
            switch (this.kind) {
                // Value is the callbacks object and target is the Application it was registered
                // on.
                case 1: {
                    ((Application) target).unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) this.value);
                    return;
                }
                case 4: {
                    // androidx CallbackWrapper's post: TypefaceCompat.ResourcesCallbackAdapter passes it on.
                    ((FontsContractCompat.FontRequestCallback) this.value).onTypefaceRetrieved((Typeface) target);
                    return;
                }
                // Passes target to the consumer held in value.
                case 5: {
                    ((Consumer) this.value).accept(target);
                    return;
                }
                case 6: {
                    PagingController pagingController = (PagingController) this.value;
                    if (pagingController.attached) {
                        RecyclerView recyclerView = pagingController.recyclerView;
                        // Focus is restored only while the controller is attached, the H flag is set,
                        // the list is enabled and focus is absent or inside the list.
                        if (recyclerView.isAttachedToWindow() && ((Boolean) pagingController.config.enabledProvider.invoke()).booleanValue() && pagingController.isFocusInside()) {
                            // The position is checked against the adapter's current count, because
                            // items may have changed since the post; for example, position 5 with
                            // 5 items is skipped, since valid indices are 0 to 4.
                            Integer position = (Integer) target;
                            if (position != null) {
                                int intValue = position.intValue();
                                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                                if (adapter != null) {
                                    int itemCount = adapter.getItemCount();
                                    if (intValue >= 0 && intValue < itemCount) {
                                        pagingController.scrollAndFocus(intValue, null, true);
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
                case 9: {
                    if (((Boolean) ((Function0) this.value).invoke()).booleanValue()) {
                        RecyclerView recyclerView = (RecyclerView) target;
                        // The holder for row 0 is null when that row is not laid out, so focus
                        // falls back to the RecyclerView itself further down.
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
                        if (viewHolder != null) {
                            View itemView = viewHolder.itemView;
                            if (itemView != null) {
                                itemView.requestFocus();
                                return;
                            }
                        }
                        recyclerView.requestFocus();
                    }
                    return;
                }
                case 10: {
                    FeedFragment scrollPositionTask = (FeedFragment) this.value;
                    // Comparing against the binding captured at post time drops tasks posted
                    // before the view was recreated; isAdded drops tasks that run after the
                    // fragment left its host.
                    if (scrollPositionTask.getBinding() == (FollowingBindingHolder) target && scrollPositionTask.isAdded()) {
                        PagingController pagingController = scrollPositionTask.followingPaging;
                        if (pagingController != null) {
                            pagingController.moveFocusDown();
                        }
                    }
                    return;
                }
                case 11: {
                    if (((Boolean) ((Function0) this.value).invoke()).booleanValue()) {
                        PlayerFragment playerFragment = (PlayerFragment) target;
                        // Initial focus is requested before the pending item is focused, so the
                        // pending item's focus is applied last.
                        PlayerFragment.requestInitialFocus(playerFragment);
                        PlayerFragment.focusPendingItem(playerFragment);
                    }
                    return;
                }
                case 12: {
                    if (((Boolean) ((Function0) this.value).invoke()).booleanValue()) {
                        PagerTabFragment pagerTabFragment = (PagerTabFragment) target;
                        PlayerSource binding = pagerTabFragment._binding;
                        // A null _binding makes checkNotNull throw here instead of failing later
                        // on the pager.
                        Intrinsics.checkNotNull(binding);
                        ViewPager2 viewPager = (ViewPager2) binding.viewPager;
                        Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
                        Fragment current = ViewExtensions.findVisibleFragment(pagerTabFragment, viewPager);
                        if (current instanceof CategoryFragment) {
                            page = (CategoryFragment) current;
                        }
                        // A visible CategoryFragment with a pending scroll position restores it,
                        // but only while added; with no such page or no pending position, focus
                        // goes to the selected tab instead.
                        if (page != null && page.pendingScrollPosition != null) {
                            if (page.isAdded()) {
                                page.restoreScrollPosition();
                            }
                        } else {
                            pagerTabFragment.focusSelectedTab();
                        }
                    }
                    return;
                }
                case 13: {
                    SearchViewModel searchViewModel = (SearchViewModel) this.value;
                    // Refreshes only if the model still holds the binding captured as target and
                    // is visible; the false argument is passed unchanged to refresh.
                    if (searchViewModel.binding == (FeedBinding) target && searchViewModel.isVisible()) {
                        searchViewModel.refresh(false);
                    }
                    return;
                }
                case 14: {
                    if (((Boolean) ((Function0) this.value).invoke()).booleanValue()) {
                        ((SearchViewModel) target).restoreSavedFocus();
                    }
                    return;
                }
                // Value is the fragment and target is the load result; nothing happens once the
                // fragment's binding is null.
                case 15: {
                    GridFragment fragment = (GridFragment) this.value;
                    FeedBinding binding = fragment.binding;
                    if (binding != null) {
                        CompletableJob loadTracker;
                        // Only the first refresh-type result after pendingInitialFocus is set
                        // focuses the first item. The flag is cleared first, so later results take
                        // the else branch.
                        if (fragment.pendingInitialFocus && ((LoadSuccess) target).isRefresh()) {
                            fragment.pendingInitialFocus = false;
                            RecyclerView recycler = binding.recycler;
                            Intrinsics.checkNotNullExpressionValue(recycler, "recycler");
                            LayoutCallback layoutCallback = new LayoutCallback(fragment, 3);
                            HistoryListAdapter historyListAdapter = fragment.adapter;
                            // A missing adapter raises UninitializedPropertyAccessException rather
                            // than passing on a null list size.
                            if (historyListAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            ViewExtensions.focusFirstItemOrScroll(recycler, historyListAdapter.items.size(), layoutCallback, false, ViewCallbackNoop.instance);
                            loadTracker = fragment.loadTracker;
                            if (loadTracker == null) {
                                return;
                            }
                        } else {
                            // Non-initial results finish the load and let the paging controller
                            // move focus down, if one exists.
                            fragment.onLoadFinished();
                            PagingController pagingController = fragment.pagingController;
                            if (pagingController != null) {
                                pagingController.moveFocusDown();
                            }
                            loadTracker = fragment.loadTracker;
                            if (loadTracker == null) {
                                return;
                            }
                        }
                        // Both branches end here, completing the load tracker when one is set, so
                        // code waiting on the job resumes after focus has been handled.
                        loadTracker.complete();
                    }
                    return;
                }
                case 16: {
                    SearchViewController searchScreen = (SearchViewController) this.value;
                    // Skipped once the search screen is destroyed, so listeners are never attached
                    // to a discarded tab layout.
                    if (!searchScreen.destroyed) {
                        UserScaleTabLayout userScaleTabLayout = (UserScaleTabLayout) target;
                        Intrinsics.checkNotNullParameter(userScaleTabLayout, "<this>");
                        ViewExtensions.setupTabFocusListeners(userScaleTabLayout, new ScrollListener(false), null);
                        // The tab layout's first child is taken as the container of tab views; if
                        // it is not a ViewGroup, only the focus listeners are installed.
                        View childAt = userScaleTabLayout.getChildAt(0);
                        if (childAt instanceof ViewGroup) {
                            group = (ViewGroup) childAt;
                        }
                        if (group != null) {
                            int childCount = group.getChildCount();
                            for (; index < childCount; index++) {
                                // Each tab view gets its own key listener bound to the search
                                // screen.
                                group.getChildAt(index).setOnKeyListener(new KeyNavListener(searchScreen, 6));
                            }
                        }
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // The original throwable is rethrown without being wrapped, so callers see its real
            // type.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T is erased, so the original throwable is thrown as-is even when it is
     * checked. The RuntimeException return type lets the call site write throw, although the
     * method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
