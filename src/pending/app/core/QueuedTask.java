package app.core;

import support.PlayerSource;

import androidx.core.app.ActivityRecreator;
import androidx.core.view.ViewCompat;

import android.app.Application;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import actions.LoadTracker;
import app.actions.PagingController;
import app.actions.ScrollListener;
import app.actions.ViewCallbackNoop;
import app.actions.ViewExtensions;
import app.cache.LoadSuccess;
import app.category.KeyNavListener;
import pages.CategoryPageFragment;
import app.category2.PagerTabFragment;
import app.category2.PlayerFragment;
import app.category2.SearchViewModel;
import feedlist.ScrollPositionTask;
import app.feed3.GridFragment;
import app.feed3.HistoryListAdapter;
import app.feed3.LayoutCallback;
import search.SearchScreen;
import app.util.Intrinsics;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import coroutines.PendingCall;
import kotlinx.coroutines.CoroutineDispatcher;

import blbl.cat3399.core.ui.UserScaleTabLayout;

import androidx.fragment.app.Fragment;

import g2.FeedBinding;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.protobuf.MessageLite;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.WeakHashMap;

import io.grpc.Compressor;
import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.DecompressorRegistry;
import io.grpc.Deadline;
import io.grpc.ClientCall;

import transport.CallState;
import transport.FailureListener;
import transport.MessageFrame;
import io.grpc.internal.DelayedClientCall;
import io.grpc.internal.DelayedStream;
import transport.StreamWriter;

import frames.WritableBuffer;


import androidx.customview.widget.ViewDragHelper;
import androidx.core.provider.FontsContractCompat;
import androidx.core.util.Consumer;
import tasks.RequestToken;
import results.CallResult;
import kotlinx.coroutines.internal.LimitedDispatcher;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import streams.StreamHolder;

/**
 * Posted action selected by kind; value is mutable because kind 8 swaps in each next task while
 * looping.
 */
public final class QueuedTask implements Runnable {
    public final int kind;
    public Object value;
    public final Object target;

    public QueuedTask(int kind, Object value, Object target) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    /**
     * Always kind 3, reposting itself while the drag helper keeps settling the view.
     */
    public QueuedTask(SwipeDismissBehavior swipeDismissBehavior, View view, boolean unused) {
        this.kind = 3;
        this.target = swipeDismissBehavior;
        this.value = view;
    }

    /**
     * Same as the three-argument form with target and value in swapped order; the boolean is
     * ignored.
     */
    public QueuedTask(Object target, Object value, int kind, boolean unused) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        try {
            ViewGroup group = null;
            CategoryPageFragment page = null;
            int index = 0;
            Object target = this.target;
            switch (this.kind) {
                case 0: {
                    // androidx ActivityRecreator: LifecycleCheckCallbacks and its field are package-private.
                    ((ActivityRecreator.LifecycleCheckCallbacks) this.value).currentlyRecreatingToken = target;
                    return;
                }
                case 1: {
                    ((Application) target).unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) this.value);
                    return;
                }
                case 2: {
                    Throwable failure;
                    stop: {
                        Method performStop;
                        Throwable error;
                        try {
                            // The reason-taking stop method is used when present; otherwise the
                            // older variant without a reason string is called.
                            performStop = ActivityRecreator.performStopActivity3ParamsMethod;
                        } catch (RuntimeException e) {
                            failure = e;
                            break stop;
                        } catch (Throwable e) {
                            error = e;
                            Log.e("ActivityRecreator", "Exception while invoking performStopActivity", error);
                            return;
                        }
                        Object token = this.value;
                        try {
                            if (performStop != null) {
                                // Argument order must match the reflected signature: token, a
                                // false flag, then the reason text.
                                performStop.invoke(target, token, Boolean.FALSE, "AppCompat recreation");
                                return;
                            }
                            ActivityRecreator.performStopActivity2ParamsMethod.invoke(target, token, Boolean.FALSE);
                            return;
                        } catch (RuntimeException e) {
                            failure = e;
                            break stop;
                        } catch (Throwable e) {
                            error = e;
                        }
                        Log.e("ActivityRecreator", "Exception while invoking performStopActivity", error);
                        return;
                    }
                    // Only the framework's own "Unable to stop" failure is propagated.
                    if (failure.getClass() == RuntimeException.class && failure.getMessage() != null
                            && failure.getMessage().startsWith("Unable to stop")) {
                        throw failure;
                    }
                    return;
                }
                case 3: {
                    ViewDragHelper dragHelper = ((SwipeDismissBehavior) target).viewDragHelper;
                    // Re-posts on the next animation frame until settling finishes, so one
                    // instance drives the whole settle.
                    if (dragHelper != null && dragHelper.continueSettling(true)) {
                        ViewCompat.postOnAnimation((View) this.value, this);
                    }
                    return;
                }
                case 4: {
                    // androidx CallbackWrapper's post: TypefaceCompat.ResourcesCallbackAdapter passes it on.
                    ((FontsContractCompat.FontRequestCallback) this.value).onTypefaceRetrieved((Typeface) target);
                    return;
                }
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
                            Integer position = (Integer) target;
                            if (position != null) {
                                int intValue = position.intValue();
                                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                                if (adapter != null) {
                                    int itemCount = adapter.getItemCount();
                                    // Positions outside 0..itemCount-1 are ignored, e.g. 10 with
                                    // 10 items.
                                    if (intValue >= 0 && intValue < itemCount) {
                                        pagingController.scrollAndFocus(intValue, null, true);
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
                case 7: {
                    ((PendingCall) this.value).complete((CallResult) target);
                    return;
                }
                case 8: {
                    // Run queued tasks, yielding to the parent dispatcher after 16 in a row.
                    // kotlinx LimitedDispatcher.Worker: obtainTaskOrDeallocateWorker and dispatcher are private.
                    LimitedDispatcher dispatcher;
                    CoroutineDispatcher parent;
                    while (true) {
                        try {
                            ((Runnable) this.value).run();
                        } catch (Throwable e) {
                            CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, e);
                        }
                        dispatcher = (LimitedDispatcher) target;
                        Runnable next = dispatcher.obtainTaskOrDeallocateWorker();
                        if (next == null) {
                            return;
                        }
                        this.value = next;
                        // After 16 tasks in a row the loop stops hogging the thread, but only if
                        // the parent says a dispatch is needed; otherwise it keeps draining.
                        if (++index < 16) {
                            continue;
                        }
                        parent = dispatcher.dispatcher;
                        if (parent.isDispatchNeeded(dispatcher)) {
                            break;
                        }
                    }
                    // Re-queues this same runnable, keeping the current task in value, so
                    // execution resumes where it stopped.
                    parent.dispatch(dispatcher, this);
                    return;
                }
                case 9: {
                    if (((Boolean) ((Function0) this.value).invoke()).booleanValue()) {
                        RecyclerView recyclerView = (RecyclerView) target;
                        // Prefers the first bound item; falls back to the recycler when position 0
                        // has no holder.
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
                    ScrollPositionTask scrollPositionTask = (ScrollPositionTask) this.value;
                    // Ignored unless the request that posted this is still current and the
                    // fragment is attached.
                    if (scrollPositionTask.currentRequest == (RequestToken) target && scrollPositionTask.isAdded()) {
                        PagingController pagingController = scrollPositionTask.pagingController;
                        if (pagingController != null) {
                            pagingController.moveFocusDown();
                        }
                    }
                    return;
                }
                case 11: {
                    if (((Boolean) ((Function0) this.value).invoke()).booleanValue()) {
                        PlayerFragment playerFragment = (PlayerFragment) target;
                        PlayerFragment.refreshSelection(playerFragment);
                        PlayerFragment.restoreFocus(playerFragment);
                    }
                    return;
                }
                case 12: {
                    if (((Boolean) ((Function0) this.value).invoke()).booleanValue()) {
                        PagerTabFragment pagerTabFragment = (PagerTabFragment) target;
                        PlayerSource binding = pagerTabFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        ViewPager2 viewPager = (ViewPager2) binding.viewPager;
                        Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
                        Fragment current = ViewExtensions.findVisibleFragment(pagerTabFragment, viewPager);
                        if (current instanceof CategoryPageFragment) {
                            page = (CategoryPageFragment) current;
                        }
                        // A page with a pending scroll restores it, and only if attached;
                        // otherwise focus goes to the selected tab.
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
                    // Refreshes only if the binding is unchanged and the model is visible.
                    if (searchViewModel.binding == (FeedBinding) target && searchViewModel.isVisible()) {
                        searchViewModel.refresh(false);
                    }
                    return;
                }
                case 14: {
                    if (((Boolean) ((Function0) this.value).invoke()).booleanValue()) {
                        ((SearchViewModel) target).focusResults();
                    }
                    return;
                }
                case 15: {
                    GridFragment fragment = (GridFragment) this.value;
                    FeedBinding binding = fragment.binding;
                    if (binding != null) {
                        LoadTracker loadTracker;
                        // The first successful page consumes the one-time initial focus; later
                        // loads finish normally and may trigger more paging.
                        if (fragment.pendingInitialFocus && ((LoadSuccess) target).isRefresh()) {
                            fragment.pendingInitialFocus = false;
                            RecyclerView recycler = binding.recycler;
                            Intrinsics.checkNotNullExpressionValue(recycler, "recycler");
                            LayoutCallback layoutCallback = new LayoutCallback(fragment, 3);
                            HistoryListAdapter historyListAdapter = fragment.adapter;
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
                        // Both branches finish the load tracker when one exists.
                        loadTracker.done();
                    }
                    return;
                }
                case 16: {
                    SearchScreen searchScreen = (SearchScreen) this.value;
                    // Skipped after release so listeners are not attached to a disposed screen.
                    if (!searchScreen.released) {
                        UserScaleTabLayout userScaleTabLayout = (UserScaleTabLayout) target;
                        Intrinsics.checkNotNullParameter(userScaleTabLayout, "<this>");
                        ViewExtensions.setupTabFocusListeners(userScaleTabLayout, new ScrollListener(false), null);
                        View childAt = userScaleTabLayout.getChildAt(0);
                        if (childAt instanceof ViewGroup) {
                            group = (ViewGroup) childAt;
                        }
                        if (group != null) {
                            int childCount = group.getChildCount();
                            for (; index < childCount; index++) {
                                // Every tab child gets its own key listener; children outside the
                                // first ViewGroup are not covered.
                                group.getChildAt(index).setOnKeyListener(new KeyNavListener(searchScreen, 6));
                            }
                        }
                    }
                    return;
                }
                case 17: {
                    StreamHolder holder = (StreamHolder) target;
                    try {
                        ((StreamWriter) holder.stream).write((WritableBuffer) (MessageFrame) this.value);
                    } catch (Throwable e) {
                        ((StreamHolder) holder.listener).onError(e);
                        ((StreamWriter) holder.stream).close();
                    }
                    return;
                }
                case 18: {
                    ((FailureListener) ((StreamHolder) target).listener).onError((Throwable) this.value);
                    return;
                }
                case 19: {
                    // grpc DelayedClientCall's deadline runnable: DEADLINE_EXCEEDED with the accumulated
                    // text as description, then the call's private cancel(Status, boolean).
                    Status status = Status.DEADLINE_EXCEEDED.withDescription(((StringBuilder) this.value).toString());
                    ((DelayedClientCall) target).cancel(status, true);
                    return;
                }
                case 20: {
                    // grpc DelayedClientCall's cancel runnable (private realCall, here and in 21).
                    ClientCall listener = ((DelayedClientCall) target).realCall;
                    Status status = (Status) this.value;
                    listener.cancel(status.getDescription(), status.getCause());
                    return;
                }
                case 21: {
                    ((DelayedClientCall) this.value).realCall.sendMessage(target);
                    return;
                }
                case 22: {
                    // grpc DelayedClientCall.DelayedListener (private class, private realListener), here and in 23.
                    ((DelayedClientCall.DelayedListener) target).realListener.onHeaders((Metadata) this.value);
                    return;
                }
                case 23: {
                    ((DelayedClientCall.DelayedListener) this.value).realListener.onMessage((MessageLite) target);
                    return;
                }
                case 24: {
                    ((CallState) target).stream.cancel((Status) this.value);
                    return;
                }
                case 25: {
                    // grpc DelayedStream (package-private) and its private realStream, here to the end.
                    ((DelayedStream) target).realStream.setCompressor((Compressor) this.value);
                    return;
                }
                case 26: {
                    ((DelayedStream) target).realStream.setDeadline((Deadline) this.value);
                    return;
                }
                case 27: {
                    ((DelayedStream) target).realStream.setDecompressorRegistry((DecompressorRegistry) this.value);
                    return;
                }
                case 28: {
                    ((DelayedStream) target).realStream.setAuthority((String) this.value);
                    return;
                }
                default: {
                    ((DelayedStream) target).realStream.writeMessage((InputStream) this.value);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows checked throwables unchanged without wrapping them, since run() cannot
            // declare them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked generic cast lets any Throwable escape as if unchecked; the return type exists
     * only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
