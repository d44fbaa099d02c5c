package app.dispatch;

import work.PendingTask;

import compat.TypeOption;

import autoscroll.EdgeScroller;
import autoscroll.ScrollerState;

import drag.ViewDragger;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import host.HostActivity;

import blbl.cat3399.core.ui.UserScaleTabLayout;
import blbl.cat3399.feature.player.danmaku.DanmakuView;

import app.actions.PagingController;
import app.actions.ViewExtensions;
import app.actions.ViewCallbackNoop;

import tabs.ChatConfig;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import fragment.ActivePopup;
import fragment.DismissableDialog;
import fragment.ViewTransition;

import app.feed3.FolderDetailFragment;

import g2.FeedBinding;

import java.util.Collection;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

import drawable.ToggleDrawable;

import widget.FontWeight;
import widget.IndicatorView;

import app.feed3.BaseFeedFragment;
import app.feed3.LayoutCallback;
import app.feed3.GridFragment;
import app.feed3.ScrollPagingListener;
import app.feed3.PagedFeedFragment;

import rpc.FollowingRepository;
import rpc.Transport;

import channel.Monitor;
import channel.RecommendResult;
import channel.ManagedChannelHolder;
import channel.SubchannelHolder;
import channel.FeedFragment;
import channel.SortOption;
import channel.ChannelHolder;
import channel.ServerHolder;
import channel.TransportHolder;
import channel.PlayUrlRequest;
import channel.InternalSubchannel;
import channel.ManagedChannelImpl;
import channel.SerializeTask;

import app.detail.load.FeedAdapter;

import chat.ui.DanmakuConfig;

import kotlin.jvm.functions.Function0;
import outcome.Failure;
import util.CoroutineUtils;
import taskqueue.ItemTask;
import taskqueue.QueueItem;
import taskqueue.TaskQueue;
import app.search.ui.SearchViewController;
import app.category.CategoryPagerAdapter;

    /**
     * One Runnable shared by many unrelated callers; taskId selects the branch in run() and target
     * must be the type that branch casts to, otherwise run() throws ClassCastException.
     */
    public final class MultiTaskRunnable implements Runnable {
        public final int taskId;
        public final Object target;

        /**
         * Fixed to branch 7; the view argument is not stored, only the tab layout is kept as the
         * target.
         */
        public MultiTaskRunnable(View view, UserScaleTabLayout userScaleTabLayout) {
            this.taskId = 7;
            this.target = userScaleTabLayout;
        }

        public MultiTaskRunnable(Object obj, int i) {
            this.taskId = i;
            this.target = obj;
        }

        @Override // java.lang.Runnable
        public final void run() {
            switch (this.taskId) {
                case 0:
                    ImageLoader imageLoader = (ImageLoader) this.target;
                    imageLoader.pending = false;
                    BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) imageLoader.sheet;
                    ViewDragger viewDragger = bottomSheetBehavior.M;
                    // While a drag is active the state change is retried through load() instead of
                    // being applied now; otherwise it is applied only when the sheet's L field
                    // equals 2.
                    if (viewDragger != null && viewDragger.isActive()) {
                        imageLoader.load(imageLoader.item);
                        break;
                    } else if (bottomSheetBehavior.L == 2) {
                        bottomSheetBehavior.D(imageLoader.item);
                    }
                    break;
                case 1:
                    ((PendingTask) this.target).execute();
                    break;
                case 2:
                    CategoryPagerAdapter categoryPagerAdapter = (CategoryPagerAdapter) this.target;
                    categoryPagerAdapter.pending = false;
                    categoryPagerAdapter.refresh();
                    break;
                case 3:
                    EdgeScroller edgeScroller = (EdgeScroller) this.target;
                    if (edgeScroller.running) {
                        // The first frame resets timing, so that the elapsed time counts from now
                        // and not from when scrolling was requested.
                        if (edgeScroller.started) {
                            edgeScroller.started = false;
                            ScrollerState scrollerState = edgeScroller.scroller;
                            scrollerState.getClass();
                            long jCurrentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                            scrollerState.startTime = jCurrentAnimationTimeMillis;
                            scrollerState.deadline = -1L;
                            scrollerState.lastTime = jCurrentAnimationTimeMillis;
                            scrollerState.velocityFactor = 0.5f;
                        }
                        ScrollerState scrollerState2 = edgeScroller.scroller;
                        // Stop once the ramp-down window after the deadline has fully passed, or
                        // when the list can no longer scroll in the current direction; running is
                        // cleared so that no further frame is posted.
                        if ((scrollerState2.deadline > 0 && AnimationUtils.currentAnimationTimeMillis() > scrollerState2.deadline + scrollerState2.maxDuration) || !edgeScroller.canScroll()) {
                            edgeScroller.running = false;
                            break;
                        } else {
                            // Sends a single ACTION_CANCEL (action 3) to the view, so that its own
                            // touch handling stops while it is being scrolled programmatically;
                            // the event is recycled right after use.
                            if (edgeScroller.sentCancel) {
                                edgeScroller.sentCancel = false;
                                long jUptimeMillis = SystemClock.uptimeMillis();
                                MotionEvent motionEventObtain = MotionEvent.obtain(jUptimeMillis, jUptimeMillis, 3, 0.0f, 0.0f, 0);
                                edgeScroller.view.onTouchEvent(motionEventObtain);
                                motionEventObtain.recycle();
                            }
                            ScrollerState scrollerState3 = edgeScroller.scroller;
                            // The delta needs a previous frame time; zero means the start step
                            // above never ran.
                            if (scrollerState3.lastTime == 0) {
                                throw new RuntimeException("Cannot compute scroll delta before calling start()");
                            }
                            long jCurrentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                            float fInterpolate = scrollerState3.interpolate(jCurrentAnimationTimeMillis2);
                            long j = jCurrentAnimationTimeMillis2 - scrollerState3.lastTime;
                            scrollerState3.lastTime = jCurrentAnimationTimeMillis2;
                            // The interpolated value f is shaped by 4f - 4f², which is 0 at f=0
                            // and f=1 and peaks at 1 when f=0.5. For example, with 16 ms elapsed,
                            // f=0.5 and multiplier 10, the list scrolls by 16 * 1 * 10 = 160
                            // pixels.
                            edgeScroller.list.scrollListBy((int) (j * ((fInterpolate * 4.0f) + ((-4.0f) * fInterpolate * fInterpolate)) * scrollerState3.multiplier));
                            WeakHashMap weakHashMap = TypeOption.viewMap;
                            // Reposts itself each animation frame until one of the stop conditions
                            // above clears running.
                            edgeScroller.view.postOnAnimation(this);
                            break;
                        }
                    }
                    break;
                case 4:
                    ((ViewDragger) this.target).cancel(0);
                    break;
                case 5:
                    // Pending transactions may run after state has been saved or after the host
                    // has been detached; these two known failures are matched by their exact
                    // message and ignored, and every other exception is rethrown.
                    try {
                        HostActivity.runPendingTransactions((HostActivity) this.target);
                    } catch (IllegalStateException e) {
                        if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                            throw e;
                        }
                    } catch (NullPointerException e2) {
                        if (!TextUtils.equals(e2.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                            throw e2;
                        }
                    }
                    break;
                case 6:
                    PagingController pagingController = (PagingController) this.target;
                    // Dispatches only if the request is still scheduled, the host is ready and
                    // paging is enabled; any of these can change between posting and running.
                    if (pagingController.scheduled && pagingController.host.ready && ((Boolean) pagingController.supplier.isEnabled.get()).booleanValue()) {
                        PagingController.dispatch(pagingController);
                    }
                    break;
                case 7:
                    UserScaleTabLayout userScaleTabLayout = (UserScaleTabLayout) this.target;
                    // A detached layout is skipped and pendingLayout stays set. The loop visits
                    // every tab without short-circuiting, so shouldShowTab runs for every non-null
                    // tab.
                    if (userScaleTabLayout.isAttachedToWindow()) {
                        userScaleTabLayout.pendingLayout = false;
                        int tabCount = userScaleTabLayout.getTabCount();
                        boolean z2 = false;
                        for (int i = 0; i < tabCount; i++) {
                            ChatConfig chatConfigTabAt = userScaleTabLayout.tabAt(i);
                            if (chatConfigTabAt != null) {
                                z2 = userScaleTabLayout.shouldShowTab(chatConfigTabAt) || z2;
                            }
                        }
                        boolean zHasScaleChange = userScaleTabLayout.hasScaleChange();
                        boolean zNeedsRelayout = userScaleTabLayout.needsRelayout();
                        // Requests layout only when a tab, the scale or the layout state reports a
                        // change, which avoids a relayout pass on every post.
                        if (z2 || zHasScaleChange || zNeedsRelayout) {
                            userScaleTabLayout.requestLayout();
                            userScaleTabLayout.invalidate();
                            break;
                        }
                    }
                    break;
                case 8:
                    TextInputLayout textInputLayout = (TextInputLayout) this.target;
                    View endIconView = textInputLayout.r.v;
                    endIconView.performClick();
                    endIconView.jumpDrawablesToCurrentState();
                    break;
                case 9:
                    ViewTransition viewTransition = (ViewTransition) this.target;
                    viewTransition.container.endViewTransition(viewTransition.view);
                    viewTransition.animator.finish();
                    break;
                case 10:
                    DismissableDialog dismissableDialog = (DismissableDialog) this.target;
                    dismissableDialog.dismissListener.onDismiss(dismissableDialog.dialog);
                    break;
                case 11:
                    ((ActivePopup) this.target).setShowing(true);
                    break;
                case 12:
                    ToggleDrawable toggleDrawable = (ToggleDrawable) this.target;
                    toggleDrawable.setActivated(true);
                    toggleDrawable.invalidateSelf();
                    break;
                case 13:
                    IndicatorView indicatorView = (IndicatorView) this.target;
                    indicatorView.pendingTint = null;
                    indicatorView.drawableStateChanged();
                    break;
                case 14:
                    ActionMenuView actionMenuView = ((Toolbar) this.target).p;
                    if (actionMenuView != null) {
                        FontWeight fontWeight = actionMenuView.I;
                        if (fontWeight != null) {
                            fontWeight.dismissMenus();
                            break;
                        }
                    }
                    break;
                case 15:
                    // Drains the queue until nextItem() returns null; only the lookup is made
                    // while holding the queue's lock, and each task runs outside it.
                    while (true) {
                        TaskQueue taskQueue = (TaskQueue) this.target;
                        QueueItem queueItem;
                        synchronized (taskQueue) {
                            queueItem = taskQueue.nextItem();
                        }
                        if (queueItem == null) {
                            return;
                        }
                        ItemTask itemTask = queueItem.task;
                        S3.h_2.b(itemTask);
                        TaskQueue taskQueue2 = (TaskQueue) this.target;
                        boolean zIsLoggable = TaskQueue.LOG.isLoggable(Level.FINE);
                        long jNanoTime;
                        // Start time is taken only when FINE logging is on; -1 marks it unused.
                        if (zIsLoggable) {
                            itemTask.owner.executorHolder.getClass();
                            jNanoTime = System.nanoTime();
                            CoroutineUtils.log(queueItem, itemTask, "starting");
                        } else {
                            jNanoTime = -1;
                        }
                        try {
                            TaskQueue.runTask(taskQueue2, queueItem);
                        } catch (Throwable th) {
                            // Hand the queue to a fresh worker before rethrowing
                            try {
                                com.google.android.material.datepicker.h_2 executorHolder = taskQueue2.executorHolder;
                                executorHolder.getClass();
                                ((ThreadPoolExecutor) executorHolder.q).execute(this);
                                throw th;
                            } finally {
                                if (zIsLoggable) {
                                    itemTask.owner.executorHolder.getClass();
                                    CoroutineUtils.log(queueItem, itemTask, "failed a run in ".concat(CoroutineUtils.formatNanos(System.nanoTime() - jNanoTime)));
                                }
                            }
                        }
                        if (zIsLoggable) {
                            itemTask.owner.executorHolder.getClass();
                            CoroutineUtils.log(queueItem, itemTask, "finished run in ".concat(CoroutineUtils.formatNanos(System.nanoTime() - jNanoTime)));
                        }
                    }
                case 16:
                    FolderDetailFragment folderDetailFragment = (FolderDetailFragment) this.target;
                    // A null binding means the view is gone, so nothing is refreshed.
                    if (folderDetailFragment.binding != null) {
                        PagingController pagingController2 = folderDetailFragment.pager;
                        if (pagingController2 != null) {
                            pagingController2.refresh();
                            break;
                        }
                    }
                    break;
                case 17:
                    BaseFeedFragment baseFeedFragment = (BaseFeedFragment) this.target;
                    if (baseFeedFragment.binding != null) {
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
                    // Focus is set only when the binding exists and the fragment reports that it
                    // is ready.
                    if (gridFragment.binding != null && gridFragment.isReady()) {
                        FeedBinding feedBinding = gridFragment.binding;
                        S3.h_2.b(feedBinding);
                        RecyclerView recyclerView = feedBinding.recycler;
                        S3.h_2.d(recyclerView, "recycler");
                        ViewExtensions.focusFirstItemOrScroll(recyclerView, 0, new LayoutCallback(gridFragment, 2), false, ViewCallbackNoop.INSTANCE);
                        break;
                    }
                    break;
                case 19:
                    PagedFeedFragment pagedFeedFragment = (PagedFeedFragment) this.target;
                    FeedBinding feedBinding2 = pagedFeedFragment.binding;
                    if (feedBinding2 != null) {
                        // A pending refresh is consumed here: focus moves to or scrolls toward the
                        // position equal to the current item count. Otherwise the layout is
                        // updated and the pager refreshed.
                        if (pagedFeedFragment.refreshing) {
                            pagedFeedFragment.refreshing = false;
                            RecyclerView recyclerView2 = feedBinding2.recycler;
                            S3.h_2.d(recyclerView2, "recycler");
                            ScrollPagingListener scrollPagingListener = new ScrollPagingListener(pagedFeedFragment, 2);
                            FeedAdapter feedAdapter = pagedFeedFragment.adapter;
                            // A missing adapter here throws through i("adapter") and never
                            // continues.
                            if (feedAdapter == null) {
                                S3.h_2.i("adapter");
                                throw null;
                            }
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
                    // A detached view stops the loop by clearing running and not reposting.
                    if (!danmakuView.isAttachedToWindow()) {
                        danmakuView.running = false;
                    } else {
                        // Each supplier is read once; a failed read falls back to its default
                        try {
                            Object configResult;
                            try {
                                Function0 configSupplier = danmakuView.configSupplier;
                                configResult = configSupplier != null ? (DanmakuConfig) configSupplier.invoke() : null;
                            } catch (Throwable th) {
                                configResult = CoroutineUtils.createFailure(th);
                            }
                            DanmakuConfig danmakuConfig = (DanmakuConfig) (configResult instanceof Failure ? null : configResult);
                            Object timestampResult;
                            try {
                                Function0 timestampSupplier = danmakuView.timestampSupplier;
                                timestampResult = timestampSupplier != null ? (Long) timestampSupplier.invoke() : null;
                            } catch (Throwable th) {
                                timestampResult = CoroutineUtils.createFailure(th);
                            }
                            Long timestamp = (Long) (timestampResult instanceof Failure ? null : timestampResult);
                            // A missing or failed timestamp falls back to defaultTimestamp, and a
                            // missing or failed enabled flag counts as false.
                            long jTimestamp = timestamp != null ? timestamp.longValue() : danmakuView.defaultTimestamp;
                            Object enabledResult;
                            try {
                                Function0 enabledSupplier = danmakuView.enabledSupplier;
                                enabledResult = enabledSupplier != null ? (Boolean) enabledSupplier.invoke() : null;
                            } catch (Throwable th) {
                                enabledResult = CoroutineUtils.createFailure(th);
                            }
                            Boolean enabled = (Boolean) (enabledResult instanceof Failure ? null : enabledResult);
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
                                // The scale must be finite and positive; null, NaN, infinite, zero
                                // or negative values all fall back to 1.0.
                                if (!Float.isInfinite(fFloatValue2) && !Float.isNaN(fFloatValue2) && fFloatValue2 > 0.0f) {
                                    validScale = scale;
                                }
                                fFloatValue = validScale != null ? validScale.floatValue() : 1.0f;
                            } else {
                                fFloatValue = 1.0f;
                            }
                            DanmakuView.drawFrame((DanmakuView) this.target, danmakuConfig, jTimestamp, zEnabled, fFloatValue);
                        } catch (Throwable unused) {
                        }
                        // Redraws every 3000 ms while the view stays attached.
                        danmakuView.postDelayed(this, 3000L);
                    }
                    break;
                case 21:
                    SearchViewController searchScreen = (SearchViewController) this.target;
                    // Loads more only when no load is running and the current tab has not reached its end.
                    if (!searchScreen.state.limiterFor(searchScreen.state.typeIndex).value.loading
                            && !searchScreen.state.limiterFor(searchScreen.state.typeIndex).value.endReached) {
                        searchScreen.callbacks.loadPage(searchScreen.state.lastPosition, false);
                        break;
                    }
                    break;
                case 22:
                    ((RecommendResult) this.target).outbound.flush();
                    break;
                case 23:
                    ((Monitor) this.target).worker.tick();
                    break;
                case 24:
                    ((ChannelHolder) this.target).channel.start();
                    break;
                case 25:
                    InternalSubchannel internalSubchannel = (InternalSubchannel) ((SortOption) this.target).subchannel;
                    TransportHolder transportHolder = internalSubchannel.pendingTransport;
                    // Pending fields are cleared before the transport is failed, so the subchannel
                    // no longer refers to the transport it is failing.
                    internalSubchannel.pendingShutdown = null;
                    internalSubchannel.pendingTransport = null;
                    transportHolder.fail(FollowingRepository.CLOSED.withDescription("InternalSubchannel closed transport due to address change"));
                    break;
                case 26:
                    ManagedChannelImpl managedChannelImpl = ((ManagedChannelHolder) this.target).channel;
                    managedChannelImpl.serializingExecutor.drain();
                    // After draining queued work, the delayed transport is activated only if the
                    // channel has terminated.
                    if (managedChannelImpl.terminated) {
                        managedChannelImpl.delayedTransport.activate();
                        break;
                    }
                    break;
                case 27:
                    SubchannelHolder subchannelHolder = (SubchannelHolder) this.target;
                    Collection collection = subchannelHolder.parent.channel.pendingSubchannels;
                    // A null collection means pending subchannels are no longer tracked, so
                    // nothing is done.
                    if (collection != null) {
                        collection.remove(subchannelHolder);
                        FeedFragment feedFragment = subchannelHolder.parent;
                        // When the last pending subchannel is removed, the channel is marked not
                        // in use, tracking is dropped by setting the set to null, and a shutdown
                        // that was requested earlier is carried out now.
                        if (feedFragment.channel.pendingSubchannels.isEmpty()) {
                            ManagedChannelImpl managedChannelImpl2 = feedFragment.channel;
                            managedChannelImpl2.inUseTracker.updateInUse(managedChannelImpl2.inUseKey, false);
                            ManagedChannelImpl managedChannelImpl3 = feedFragment.channel;
                            managedChannelImpl3.pendingSubchannels = null;
                            if (managedChannelImpl3.shutdownRequested.get()) {
                                feedFragment.channel.shutdownTarget.shutdown(ManagedChannelImpl.SHUTDOWN_REASON);
                                break;
                            }
                        }
                    }
                    break;
                case 28:
                    InternalSubchannel internalSubchannel2 = ((ServerHolder) this.target).subchannel;
                    FollowingRepository followingRepository = ManagedChannelImpl.SHUTDOWN_STATUS;
                    internalSubchannel2.getClass();
                    // The shutdown is queued on the subchannel's sync executor and not run inline.
                    SerializeTask serializeTask = new SerializeTask(internalSubchannel2, followingRepository, 0);
                    internalSubchannel2.syncExecutor.execute(serializeTask);
                    break;
                default:
                    ((Transport) ((PlayUrlRequest) this.target).transport).shutdown();
                    break;
            }
        }
    }
