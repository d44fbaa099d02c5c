/*
 * Runs one of several deferred UI tasks chosen by taskId, each reading the live state of target
 * only when run() executes. The tasks are: refreshing a view callback, dispatching a paging step,
 * refreshing or refocusing feed fragments, drawing danmaku frames in a self-reposting loop, and
 * loading the next search page. Most branches first check conditions such as a non-null binding or
 * attached flags, because state can change between posting and running. Only kind 20 posts itself
 * again; every other kind does its work once per post.
 */
package app.dispatch;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import blbl.cat3399.feature.player.danmaku.DanmakuView;

import app.actions.PagingController;
import app.actions.ViewExtensions;
import app.actions.ViewCallbackNoop;

import app.feed3.FolderDetailFragment;

import g2.FeedBinding;

import app.feed3.LayoutCallback;
import app.feed3.GridFragment;
import app.feed3.FocusStateCheck;
import app.feed3.PagedFeedFragment;

import app.detail.load.FeedAdapter;

import chat.ui.DanmakuConfig;

import kotlin.jvm.functions.Function0;
import kotlin.Result.Failure;
import util.CoroutineUtils;
import app.search.ui.SearchViewController;
import app.actions.ViewCallback;

    /**
     * One Runnable shared by many unrelated callers; taskId selects the branch in run() and target
     * must be the type that branch casts to, otherwise run() throws ClassCastException. The merged
     * library bodies (bottom sheet settling, back-press and fragment runnables, auto-scroll, drag
     * helper, text field end icon, toolbar menu, okhttp task runner, grpc channel tasks) are left
     * out: the real libraries run their own. Kind 7, which no code constructs yet, waits in
     * MultiTaskRunnable.kinds.txt.
     */
    public final class MultiTaskRunnable implements Runnable {
        /**
         * Handled values are 2, 6 and 16 through 21; any other value makes run() return without
         * doing anything.
         */
        public final int taskId;
        /**
         * Typed as Object and cast inside each branch, so its fields are read at execution time
         * rather than when the runnable was built.
         */
        public final Object target;

        /**
         * Takes the target first and the kind second; nothing checks that they match, so a wrong
         * pairing shows up only as a cast failure inside run().
         */
        public MultiTaskRunnable(Object obj, int i) {
            this.taskId = i;
            this.target = obj;
        }

        @Override // java.lang.Runnable
        public final void run() {
            // There is no default branch, so an unmatched kind is silently ignored.
            switch (this.taskId) {
                case 2:
                    ViewCallback categoryPagerAdapter = (ViewCallback) this.target;
                    // The pending flag is cleared before refresh() is called, so it already reads
                    // false while the refresh runs.
                    categoryPagerAdapter.updatePending = false;
                    categoryPagerAdapter.refresh();
                    break;
                case 6:
                    PagingController pagingController = (PagingController) this.target;
                    // All three conditions are checked again at run time because the controller
                    // may have been detached or disabled after scheduling; enabledProvider is
                    // invoked fresh on every run.
                    if (pagingController.scheduled && pagingController.attached && ((Boolean) pagingController.config.enabledProvider.invoke()).booleanValue()) {
                        PagingController.dispatch(pagingController);
                    }
                    break;
                case 16:
                    FolderDetailFragment folderDetailFragment = (FolderDetailFragment) this.target;
                    // A null binding or a null pager skips the refresh without any retry from
                    // here.
                    if (folderDetailFragment.binding != null) {
                        PagingController pagingController2 = folderDetailFragment.pager;
                        if (pagingController2 != null) {
                            pagingController2.refresh();
                            break;
                        }
                    }
                    break;
                case 17:
                    PagedFeedFragment baseFeedFragment = (PagedFeedFragment) this.target;
                    if (baseFeedFragment.binding != null) {
                        // The layout is updated before the pager refresh, so the refresh runs
                        // against the current layout.
                        baseFeedFragment.updateLayout();
                        PagingController pagingController3 = baseFeedFragment.pager;
                        if (pagingController3 != null) {
                            pagingController3.refresh();
                            break;
                        }
                    }
                    break;
                case 18:
                    GridFragment gridFragment = (GridFragment) this.target;
                    // The fragment needs both a binding and isReady(); if either is missing,
                    // nothing happens.
                    if (gridFragment.binding != null && gridFragment.isReady()) {
                        FeedBinding feedBinding = gridFragment.binding;
                        Intrinsics.checkNotNull(feedBinding);
                        RecyclerView recyclerView = feedBinding.recycler;
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler");
                        // Passes 0 as the count, where kind 19 passes the adapter's item count,
                        // with a LayoutCallback in mode 2, false, and the no-op callback for the
                        // remaining arguments.
                        ViewExtensions.focusFirstItemOrScroll(recyclerView, 0, new LayoutCallback(gridFragment, 2), false, ViewCallbackNoop.INSTANCE);
                        break;
                    }
                    break;
                case 19:
                    PagedFeedFragment pagedFeedFragment = (PagedFeedFragment) this.target;
                    FeedBinding feedBinding2 = pagedFeedFragment.binding;
                    if (feedBinding2 != null) {
                        // A pending refresh is consumed here: focus moves to the first item (the
                        // count only tells an empty list). Otherwise the layout is
                        // updated and the pager refreshed.
                        if (pagedFeedFragment.refreshing) {
                            // The flag is cleared first, so the next run of this kind takes the
                            // else branch and refreshes the pager instead of moving focus.
                            pagedFeedFragment.refreshing = false;
                            RecyclerView recyclerView2 = feedBinding2.recycler;
                            Intrinsics.checkNotNullExpressionValue(recyclerView2, "recycler");
                            FocusStateCheck scrollPagingListener = new FocusStateCheck(pagedFeedFragment, 2);
                            FeedAdapter feedAdapter = pagedFeedFragment.adapter;
                            // An adapter that was never set raises an uninitialized-property
                            // exception naming adapter, rather than failing later on items.
                            if (feedAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            // The adapter's current item count is passed, for example 0 for an
                            // empty feed or 25 after one loaded page, together with a
                            // FocusStateCheck in mode 2.
                            ViewExtensions.focusFirstItemOrScroll(recyclerView2, feedAdapter.items.size(), scrollPagingListener, false, ViewCallbackNoop.INSTANCE);
                            break;
                        } else {
                            pagedFeedFragment.updateLayout();
                            PagingController pagingController4 = pagedFeedFragment.pager;
                            if (pagingController4 != null) {
                                pagingController4.refresh();
                                break;
                            }
                        }
                    }
                    break;
                case 20:
                    DanmakuView danmakuView = (DanmakuView) this.target;
                    // A detached view clears running and is not posted again, which ends the frame
                    // loop.
                    if (!danmakuView.isAttachedToWindow()) {
                        danmakuView.running = false;
                    } else {
                        // Each supplier is read once; a failed read falls back to its default
                        try {
                            Object configResult;
                            try {
                                Function0 configSupplier = danmakuView.configSupplier;
                                // configResult ends up holding the config, null when there is no
                                // supplier, or a Failure wrapping whatever the supplier threw.
                                configResult = configSupplier != null ? (DanmakuConfig) configSupplier.invoke() : null;
                            } catch (Throwable th) {
                                configResult = CoroutineUtils.createFailure(th);
                            }
                            // A Failure is mapped to null, so a missing supplier and a throwing
                            // supplier both produce a null config.
                            DanmakuConfig danmakuConfig = (DanmakuConfig) (configResult instanceof Failure ? null : configResult);
                            Object timestampResult;
                            try {
                                Function0 timestampSupplier = danmakuView.timestampSupplier;
                                timestampResult = timestampSupplier != null ? (Long) timestampSupplier.invoke() : null;
                            } catch (Throwable th) {
                                timestampResult = CoroutineUtils.createFailure(th);
                            }
                            Long timestamp = (Long) (timestampResult instanceof Failure ? null : timestampResult);
                            // If the supplier is missing, returns null or throws, defaultTimestamp
                            // is used; a value of 5000 is passed through unchanged.
                            long jTimestamp = timestamp != null ? timestamp.longValue() : danmakuView.defaultTimestamp;
                            Object enabledResult;
                            try {
                                Function0 enabledSupplier = danmakuView.enabledSupplier;
                                enabledResult = enabledSupplier != null ? (Boolean) enabledSupplier.invoke() : null;
                            } catch (Throwable th) {
                                enabledResult = CoroutineUtils.createFailure(th);
                            }
                            Boolean enabled = (Boolean) (enabledResult instanceof Failure ? null : enabledResult);
                            // Without a working supplier the frame is drawn with enabled set to
                            // false.
                            boolean zEnabled = enabled != null ? enabled.booleanValue() : false;
                            Object scaleResult;
                            try {
                                Function0 scaleSupplier = danmakuView.scaleSupplier;
                                scaleResult = scaleSupplier != null ? (Float) scaleSupplier.invoke() : null;
                            } catch (Throwable th) {
                                scaleResult = CoroutineUtils.createFailure(th);
                            }
                            Float scale = (Float) (scaleResult instanceof Failure ? null : scaleResult);
                            float fFloatValue;
                            if (scale != null) {
                                float fFloatValue2 = scale.floatValue();
                                Float validScale = null;
                                // Only finite, strictly positive scales are kept: 1.5 stays 1.5,
                                // while 0, -2, NaN or infinity fall back to 1.0.
                                if (!Float.isInfinite(fFloatValue2) && !Float.isNaN(fFloatValue2) && fFloatValue2 > 0.0f) {
                                    validScale = scale;
                                }
                                fFloatValue = validScale != null ? validScale.floatValue() : 1.0f;
                            } else {
                                fFloatValue = 1.0f;
                            }
                            // Any throwable from here or from the reads above is caught by the
                            // enclosing try and swallowed, so the repost that follows still runs
                            // and one bad frame does not stop the loop.
                            DanmakuView.drawFrame((DanmakuView) this.target, danmakuConfig, jTimestamp, zEnabled, fFloatValue);
                        } catch (Throwable unused) {
                        }
                        // Redraws about once a frame (16 ms) while the view stays attached.
                        danmakuView.postDelayed(this, 16L);
                    }
                    break;
                case 21:
                    SearchViewController searchScreen = (SearchViewController) this.target;
                    // Loads more only when no load is running and the current tab has not reached its end.
                    if (!searchScreen.state.limiterFor(searchScreen.state.typeIndex).value.loading
                            && !searchScreen.state.limiterFor(searchScreen.state.typeIndex).value.endReached) {
                        // Loads from state.lastPosition with false as the second argument; if the
                        // check fails, this runnable does not retry.
                        searchScreen.callbacks.loadPage(searchScreen.state.lastPosition, false);
                        break;
                    }
                    break;
            }
        }
    }
