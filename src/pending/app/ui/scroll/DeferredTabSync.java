package app.ui.scroll;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.OverScroller;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;

import app.attrs.AttributesBuilder;

import app.category.CategoryFragment;
import app.category.KeyNavListener;
import app.category.PrefsSource;

import app.category2.PagerTabFragment;
import app.category2.PlayerFragment;
import app.category2.RecommendAdapter;
import app.category2.RecommendFragment;
import app.category2.TimeSource;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import app.collections.CollectionUtils;
import app.collections.IdSetPredicate;

import app.compat.ActivationGuard;
import app.compat.PlayerSource;

import app.core.QueuedTask;

import g2.CategoryBinding;
import g2.FeedBinding;

import app.detail.load.FeedAdapter;

import app.effects.PendingItem;

import app.feed.FeedFragment;
import app.feed.FocusCallback;
import app.feed.ValueConsumer;

import app.feed3.CardListFragment;
import app.feed3.NoopCallback;
import app.feed3.ViewPagerFragment;

import app.focus.FocusDispatcher;

import kotlin.jvm.functions.Function0;

import app.holder.FooterBinding;
import app.holder.ResultHolder;

import app.home.HomeFragment;
import app.home.HomeTabFactory;

import app.outlier.EjectionConfig;
import app.outlier.EjectionPass;
import app.outlier.EndpointTracker;
import app.outlier.OutlierBalancer;
import app.outlier.TrackerMap;

import app.progression.IndexIterator;
import app.progression.IndexRange;

import app.ranges.CoroutineUtils;


import app.search.ui.SearchViewController;

import app.state.FloatHashing;

import app.transport.ExecutorHolder;
import app.transport.RunnableTask;
import app.transport.SchedulerHolder;
import app.transport.SchedulerRef;

import app.actions.CallbackAction;
import app.actions.PagingController;
import app.actions.ViewExtensions;

import app.util.FlagHolder;

import app.view.ViewStateCompat;
import app.view.ViewStateValue;

import app.work.WorkContext;
import app.work.WorkExecutor;
import app.work.WorkItem;
import app.work.WorkState;
import app.work.WorkStatus;

import blbl.cat3399.core.ui.UserScaleTabLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

// Runnable shared by several deferred actions; kind selects which one run() performs.
public final class DeferredTabSync implements Runnable {
   /**
    * Fixed at construction. What target, payload and host hold, and their types, depend on this
    * value, and run() casts them to match.
    */
   public final int kind;
   public Object target;
   public Object payload;
   public Object host;

   /**
    * Kind 2 with every field null, so payload, target and host must be assigned before run() is
    * called.
    */
   public DeferredTabSync() {
      this.kind = 2;
   }

   public DeferredTabSync(Object host, Object payload, Object target, int kind) {
      this.kind = kind;
      this.host = host;
      this.payload = payload;
      this.target = target;
   }

   /**
    * Kind 3. The value argument is not stored, and the animator goes in host.
    */
   public DeferredTabSync(View target, ViewStateValue value, ApiClient payload, ValueAnimator animator) {
      this.kind = 3;
      this.target = target;
      this.payload = payload;
      this.host = animator;
   }

   public DeferredTabSync(FocusDispatcher dispatcher, View target, View payload) {
      this.kind = 5;
      this.host = dispatcher;
      this.target = target;
      this.payload = payload;
   }

   /**
    * Same as the four-argument constructor with the argument order changed. The boolean is never
    * read.
    */
   public DeferredTabSync(Object payload, Object target, Object host, int kind, boolean unused) {
      this.kind = kind;
      this.payload = payload;
      this.target = target;
      this.host = host;
   }

   /**
    * Unknown kinds fall to the default branch, which expects an ActivationGuard in payload and an
    * AttributesBuilder in host.
    */
   @Override
   public final void run() {
      switch (kind) {
         case 0: {
            // advances the app bar fling by one frame
            View view = (View) target;
            // Case 0 is one frame of the header fling. A null target or scroller ends the loop
            // without reposting.
            if (view != null) {
               HeaderScrollBehavior behaviorHost = (HeaderScrollBehavior) host;
               OverScroller scroller = behaviorHost.scroller;
               if (scroller != null) {
                  boolean computeScrollOffset = scroller.computeScrollOffset();
                  CoordinatorLayout parent = (CoordinatorLayout) payload;
                  // While the scroller is still moving, the header follows its current Y and this
                  // runnable is reposted for the next frame. The same instance is reused, so a
                  // single removeCallbacks(this) stops it.
                  if (computeScrollOffset) {
                     behaviorHost.scrollTopTo(parent, view, behaviorHost.scroller.getCurrY());
                     view.postOnAnimation(this);
                  } else {
                     // When the scroller finishes, the end-of-fling steps from
                     // HeaderScrollBehavior.r run once and the runnable is not reposted.
                     AppBarLayout.BaseBehavior behavior = (AppBarLayout.BaseBehavior) behaviorHost;
                     AppBarLayout layout = (AppBarLayout) view;
                     behavior.C(parent, layout);
                     if (layout.A) {
                        layout.g(layout.h(AppBarLayout.BaseBehavior.z(parent)));
                     }
                  }
               }
            }
            return;
         }
         case 1: {
            OutlierBalancer balancer = (OutlierBalancer) host;
            // Stamped before the passes so that every pass and the restore check below use the
            // same time.
            balancer.lastRunTime = balancer.clock.now();
            // Each tracker's active counters are zeroed first and then swapped into the inactive
            // slot. The former inactive counter becomes active with its counts kept.
            for (EndpointTracker tracker : (Collection<EndpointTracker>) ((HashMap) ((OutlierBalancer) host).trackerMap.trackers).values()) {
               ApiClient active = tracker.activeCounter;
               ((AtomicLong) active.firstCount).set(0L);
               ((AtomicLong) active.secondCount).set(0L);
               ApiClient inactive = tracker.inactiveCounter;
               tracker.inactiveCounter = tracker.activeCounter;
               tracker.activeCounter = inactive;
            }
            EjectionConfig config = (EjectionConfig) payload;
            WorkContext context = (WorkContext) target;
            ImmutableList.Builder builder = ImmutableList.builder();
            // The success-rate pass is added before the failure pass, so it runs first. With
            // neither policy set, no pass runs.
            if (config.successRatePolicy != null) {
               builder.add(new EjectionPass(config, context, 1));
            }
            if (config.failurePolicy != null) {
               builder.add(new EjectionPass(config, context, 0));
            }
            UnmodifiableListIterator passes = builder.build().listIterator(0);
            while (passes.hasNext()) {
               EjectionPass pass = (EjectionPass) passes.next();
               OutlierBalancer current = (OutlierBalancer) host;
               pass.apply(current.trackerMap, current.lastRunTime);
            }
            OutlierBalancer owner = (OutlierBalancer) host;
            TrackerMap trackerMap = owner.trackerMap;
            Long lastRunTime = owner.lastRunTime;
            for (EndpointTracker tracker : (Collection<EndpointTracker>) ((HashMap) trackerMap.trackers).values()) {
               // A tracker that is not ejected loses one step of multiplier per run and never goes
               // below zero, e.g. 3 becomes 2 and 0 stays 0.
               if (!tracker.isEjected()) {
                  int multiplier = tracker.ejectionMultiplier;
                  if (multiplier == 0) {
                     multiplier = 0;
                  } else {
                     multiplier--;
                  }
                  tracker.ejectionMultiplier = multiplier;
               }
               // An ejected tracker is restored once now > ejectedAt + min(base × multiplier,
               // max(base, maxEjection)). With base 30, max 300, multiplier 4 and ejectedAt 1000,
               // that is now > 1120. A base above max still allows at least base.
               if (tracker.isEjected()) {
                  long now = lastRunTime;
                  long max = Math.max(tracker.config.baseEjectionTime.longValue(), tracker.config.maxEjectionTime.longValue());
                  long ejectedAt = tracker.ejectedAt;
                  if (now > Math.min(tracker.config.baseEjectionTime.longValue() * tracker.ejectionMultiplier, max) + ejectedAt) {
                     tracker.restore();
                  }
               }
            }
            return;
         }
         case 2: {
            Object result = null;
            try {
               // The Callable runs on the thread that runs this task. Only the result is handed to
               // the handler's thread.
               result = ((Callable) payload).call();
            } catch (Exception ignored) {
               // a failed call delivers a null result
            }
            QueuedTask task = new QueuedTask(5, (ResultHolder) target, result);
            ((Handler) host).post(task);
            return;
         }
         case 3: {
            ApiClient client = (ApiClient) payload;
            ViewStateCompat.apply((View) target, client);
            ((ValueAnimator) host).start();
            return;
         }
         case 4: {
            List pending = (List) payload;
            PendingItem item = (PendingItem) target;
            // Remove and release happen only while the item is still pending, so a repeat run
            // releases nothing twice. remove() drops only the first equal entry.
            if (pending.contains(item)) {
               pending.remove(item);
               FloatHashing.release(item.owner.key, item.id);
            }
            return;
         }
         case 5:
            FocusDispatcher.moveFocus(((FocusDispatcher) host).delegate, (View) target, (View) payload);
            return;
         case 6: {
            CategoryFragment fragment = (CategoryFragment) payload;
            // Acts only while the fragment still holds the binding given at posting time, so a
            // replaced view is left alone.
            if (fragment.binding == (CategoryBinding) target) {
               PrefsSource source = PrefsSource.PREFS;
               IdSetPredicate predicate = new IdSetPredicate(fragment, 4);
               UserScaleTabLayout tabLayout = (UserScaleTabLayout) host;
               ViewExtensions.setupTabFocusListeners(tabLayout, source, predicate);
               int index = 0;
               // Key listeners go on the children of the tab layout's first child. If that child
               // is not a ViewGroup, only the focus listeners are set up.
               View childAt = tabLayout.getChildAt(0);
               ViewGroup group;
               if (childAt instanceof ViewGroup) {
                  group = (ViewGroup) childAt;
               } else {
                  group = null;
               }
               if (group != null) {
                  int childCount = group.getChildCount();
                  for (; index < childCount; index++) {
                     group.getChildAt(index).setOnKeyListener(new KeyNavListener(fragment, 0));
                  }
               }
            }
            return;
         }
         case 7:
            // Nothing happens unless the callback returns true.
            if ((Boolean) ((Function0) payload).invoke()) {
               RecyclerView recycler = (RecyclerView) target;
               View view = recycler;
               // Only children currently attached to the RecyclerView are searched. The first
               // selected one takes focus.
               IndexRange range = CoroutineUtils.until(0, recycler.getChildCount());
               ArrayList children = new ArrayList<>(CollectionUtils.sizeOrDefault(range));
               IndexIterator indices = range.iterator();
               while (indices.hasNext) {
                  children.add(recycler.getChildAt(indices.nextInt()));
               }
               Iterator iterator = children.iterator();
               Object found;
               View child;
               do {
                  if (!iterator.hasNext()) {
                     found = null;
                     break;
                  }
                  found = iterator.next();
                  child = (View) found;
               } while (child == null || !child.isSelected());
               View selected = (View) found;
               if (selected != null) {
                  selected.requestFocus();
                  return;
               }
               // With no selected child, the holder from L(0) is focused. If there is none but the
               // adapter has items, k0(0) is called and focus is retried in a later posted task.
               // With an empty or missing adapter, the RecyclerView itself takes focus.
               RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(0);
               if (holder != null) {
                  view = holder.itemView;
               } else {
                  RecyclerView.Adapter adapter = recycler.getAdapter();
                  if ((adapter != null ? adapter.getItemCount() : 0) > 0) {
                     recycler.scrollToPosition(0);
                     view.post(new QueuedTask(9, (FocusCallback) host, view));
                     return;
                  }
               }
               view.requestFocus();
               return;
            }
            return;
         case 8: {
            FeedFragment fragment = (FeedFragment) payload;
            // Acts only for the matching binding while the fragment is active.
            if (fragment.viewBinding == (FooterBinding) target && fragment.isActive()) {
               // pendingFocus is cleared before focusing, so a later run of this task resumes
               // paging instead of refocusing.
               if (fragment.pendingFocus) {
                  fragment.pendingFocus = false;
                  FooterBinding binding = (FooterBinding) host;
                  RecyclerView recycler = (RecyclerView) binding.recyclerDynamic;
                  FocusCallback callback = new FocusCallback(fragment, binding, 1);
                  FeedAdapter videoAdapter = fragment.videoAdapter;
                  ViewExtensions.focusFirstItemOrScroll(recycler, videoAdapter.videos.size(), callback, false, new ValueConsumer(fragment, 0));
               } else {
                  PagingController controller = fragment.pagingController;
                  if (controller != null) {
                     controller.resume();
                  }
               }
            }
            return;
         }
         case 9: {
            HomeFragment fragment = (HomeFragment) payload;
            // Same as case 6, with HomeTabFactory.DEFAULT and key listener mode 3.
            if (fragment.binding == (CategoryBinding) target) {
               HomeTabFactory factory = HomeTabFactory.DEFAULT;
               IdSetPredicate predicate = new IdSetPredicate(fragment, 8);
               UserScaleTabLayout tabLayout = (UserScaleTabLayout) host;
               ViewExtensions.setupTabFocusListeners(tabLayout, factory, predicate);
               int index = 0;
               View childAt = tabLayout.getChildAt(0);
               ViewGroup group;
               if (childAt instanceof ViewGroup) {
                  group = (ViewGroup) childAt;
               } else {
                  group = null;
               }
               if (group != null) {
                  int childCount = group.getChildCount();
                  for (; index < childCount; index++) {
                     group.getChildAt(index).setOnKeyListener(new KeyNavListener(fragment, 3));
                  }
               }
            }
            return;
         }
         case 10:
            if ((Boolean) ((Function0) payload).invoke()) {
               Activity activity = ((PlayerFragment) target).getActivity();
               View currentFocus;
               if (activity != null) {
                  currentFocus = activity.getCurrentFocus();
               } else {
                  currentFocus = null;
               }
               FooterBinding binding = (FooterBinding) host;
               if (currentFocus != null) {
                  // Walks up from the focused view. If focus is already inside root, it stays
                  // where it is. Otherwise, including when there is no activity or no current
                  // focus, the action button takes focus.
                  ConstraintLayout root = (ConstraintLayout) binding.root;
                  // walks up the parents to see whether focus is already inside root
                  int insideRoot;
                  while (true) {
                     if (currentFocus == null) {
                        insideRoot = 0;
                        break;
                     }
                     if (currentFocus == root) {
                        insideRoot = 1;
                        break;
                     }
                     ViewParent parent = currentFocus.getParent();
                     if (parent instanceof View) {
                        currentFocus = (View) parent;
                        continue;
                     }
                     currentFocus = null;
                  }
                  if (insideRoot != 0) {
                     return;
                  }
               }
               ((ImageButton) binding.actionButton).requestFocus();
            }
            return;
         case 11:
            if ((Boolean) ((Function0) payload).invoke()) {
               PlayerFragment fragment = (PlayerFragment) target;
               RecommendAdapter adapter = fragment.adapter;
               Integer index = fragment.findFocusIndex(adapter.items.size());
               // With no index found, the fragment's default focus is used.
               if (index != null) {
                  int position = index;
                  PlayerFragment.focusItemAt(fragment, (RecyclerView) host, position, 12);
               } else {
                  fragment.focusDefault();
               }
            }
            return;
         case 12: {
            RecommendFragment fragment = (RecommendFragment) payload;
            if (fragment.binding == (FeedBinding) target && fragment.isActive()) {
               // focusOnLoad is consumed once. The pending restore job is cancelled and dropped
               // before the first item is focused. On later runs, the scroll position is restored
               // and focus refreshed instead.
               if (fragment.focusOnLoad) {
                  fragment.focusOnLoad = false;
                  fragment.cancelRestore();
                  fragment.restoreJob = null;
                  FeedBinding binding = (FeedBinding) host;
                  RecyclerView recycler = binding.recycler;
                  CallbackAction action = new CallbackAction(7, fragment, binding);
                  RecommendAdapter adapter = fragment.recommendAdapter;
                  ViewExtensions.focusFirstItemOrScroll(recycler, adapter.items.size(), action, false, new IdSetPredicate(fragment, 10));
               } else {
                  fragment.restoreScrollPosition();
                  fragment.refreshFocus();
               }
            }
            return;
         }
         case 13: {
            PagerTabFragment fragment = (PagerTabFragment) payload;
            // Same as case 6, with TimeSource.PREFS and key listener mode 4.
            if (fragment.binding == (PlayerSource) target) {
               TimeSource source = TimeSource.PREFS;
               IdSetPredicate predicate = new IdSetPredicate(fragment, 11);
               UserScaleTabLayout tabLayout = (UserScaleTabLayout) host;
               ViewExtensions.setupTabFocusListeners(tabLayout, source, predicate);
               int index = 0;
               View childAt = tabLayout.getChildAt(0);
               ViewGroup group;
               if (childAt instanceof ViewGroup) {
                  group = (ViewGroup) childAt;
               } else {
                  group = null;
               }
               if (group != null) {
                  int childCount = group.getChildCount();
                  for (; index < childCount; index++) {
                     group.getChildAt(index).setOnKeyListener(new KeyNavListener(fragment, 4));
                  }
               }
            }
            return;
         }
         case 14:
            if ((Boolean) ((Function0) payload).invoke()) {
               RecyclerView recycler = (RecyclerView) target;
               RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(0);
               View itemView;
               // Falls back to the RecyclerView itself when L(0) gives no holder. awaitingFocus is
               // cleared in both cases.
               if (holder != null && (itemView = holder.itemView) != null) {
                  itemView.requestFocus();
               } else {
                  recycler.requestFocus();
               }
               ((CardListFragment) host).awaitingFocus = false;
            }
            return;
         case 15: {
            ViewPagerFragment fragment = (ViewPagerFragment) payload;
            // Same as case 6, with NoopCallback and key listener mode 5.
            if (fragment.binding == (CategoryBinding) target) {
               NoopCallback callback = NoopCallback.INSTANCE;
               IdSetPredicate predicate = new IdSetPredicate(fragment, 14);
               UserScaleTabLayout tabLayout = (UserScaleTabLayout) host;
               ViewExtensions.setupTabFocusListeners(tabLayout, callback, predicate);
               int index = 0;
               View childAt = tabLayout.getChildAt(0);
               ViewGroup group;
               if (childAt instanceof ViewGroup) {
                  group = (ViewGroup) childAt;
               } else {
                  group = null;
               }
               if (group != null) {
                  int childCount = group.getChildCount();
                  for (; index < childCount; index++) {
                     group.getChildAt(index).setOnKeyListener(new KeyNavListener(fragment, 5));
                  }
               }
            }
            return;
         }
         case 16:
            // Skipped while the controller is updating text. Input is turned off only when the
            // field has lost focus.
            if (!((SearchViewController) payload).updatingText) {
               AppCompatEditText editText = (AppCompatEditText) target;
               if (!editText.isFocused()) {
                  ((FlagHolder) host).value = false;
                  editText.setShowSoftInputOnFocus(false);
                  editText.setCursorVisible(false);
                  editText.setLongClickable(false);
                  ViewExtensions.hideSoftInput(editText);
               }
            }
            return;
         case 17:
            ((WorkExecutor) host).execute((WorkItem) payload);
            return;
         case 18:
            ((SchedulerHolder) host).listener.dispatchClose((WorkContext) payload, (WorkStatus) target);
            return;
         case 19:
            ((SchedulerRef) host).stateListener.dispatchState((WorkState) payload, (WorkStatus) target);
            return;
         default: {
            // runs the task at most once
            Object lock = ((ActivationGuard) payload).lock;
            // The started flag is tested and set under the guard's lock, so concurrent runs submit
            // the task once at most. The submit itself happens outside the lock.
            synchronized (lock) {
               ActivationGuard guard = (ActivationGuard) payload;
               if (guard.started) {
                  return;
               }
               guard.started = true;
            }
            ((ExecutorHolder) ((AttributesBuilder) host).holder).executor.execute(new RunnableTask(this, 2));
            return;
         }
      }
   }

   @Override
   public String toString() {
      switch (kind) {
         case 17:
            return ((Runnable) target).toString() + "(scheduled in SynchronizationContext)";
         default:
            return super.toString();
      }
   }
}
