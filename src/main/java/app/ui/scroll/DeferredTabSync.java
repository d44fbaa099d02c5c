/*
 * Runs one of several deferred UI actions, chosen by kind, when it is posted as a Runnable: wiring
 * tab focus and key listeners, restoring list focus, or resetting a search field. The constructor
 * stores three untyped references, and run() casts payload, target and host to types that depend
 * on kind, so each caller must pass objects that match the kind it picks. Most branches first
 * check a guard and do nothing when it fails, so a post that arrives after the view was rebuilt
 * has no effect. The guard is either the fragment still holding the same binding or a Function0
 * that returns true. Kinds that no case handles return without doing anything.
 */
package app.ui.scroll;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.category.CategoryFragment;
import app.category.KeyNavListener;
import app.category.PrefsSource;

import app.category2.PagerTabFragment;
import app.category2.PlayerFragment;
import app.category2.RecommendAdapter;
import app.category2.TimeSource;

import app.collections.CollectionUtils;
import app.collections.IdSetPredicate;

import app.binding.PlayerSource;

import app.core.QueuedTask;

import g2.CategoryBinding;
import g2.FeedBinding;

import app.detail.load.FeedAdapter;

import app.feed2.FeedFragment;
import app.feed2.FollowingHolderCheck;
import app.feed2.FollowingFunction;
import app.binding.FollowingBindingHolder;

import app.feed3.CardListFragment;
import app.feed3.NoopCallback;
import app.feed3.ViewPagerFragment;

import kotlin.jvm.functions.Function0;

import app.bindings.FooterBinding;

import app.home.HomeFragment;
import app.home.HomeTabFactory;

import app.progression.IndexIterator;
import app.progression.IndexRange;

import app.ranges.CoroutineUtils;

import app.search.ui.SearchViewController;

import app.actions.CallbackAction;
import app.actions.PagingController;
import app.actions.ViewExtensions;

import kotlin.jvm.internal.Ref;

import blbl.cat3399.core.ui.UserScaleTabLayout;

import java.util.ArrayList;
import java.util.Iterator;

// Runnable shared by several deferred actions; kind selects which one run() performs.
// The merged library bodies (material HeaderBehavior fling, grpc outlier detection and
// SynchronizationContext runnables, androidx request executor and view-state helpers) are left
// out: the real libraries run their own.
public final class DeferredTabSync implements Runnable {
   /**
    * Fixed at construction and read only by the switch in run(); the cases handled are 6 through
    * 16.
    */
   public final int kind;
   /**
    * The meaning of these three depends on kind; in the tab-setup kinds, payload is the fragment,
    * target is the binding it must still own, and host is the tab layout.
    */
   public Object target;
   public Object payload;
   public Object host;

   /**
    * The boolean argument is never read, and the argument order (payload, target, host) differs
    * from the field order.
    */
   public DeferredTabSync(Object payload, Object target, Object host, int kind, boolean unused) {
      this.kind = kind;
      this.payload = payload;
      this.target = target;
      this.host = host;
   }

   @Override
   public final void run() {
      switch (kind) {
         case 6: {
            CategoryFragment fragment = (CategoryFragment) payload;
            // This is an identity check: if the fragment's binding has been replaced since this
            // was posted, the captured tab layout belongs to an old view, so nothing is wired.
            if (fragment.binding == (CategoryBinding) target) {
               PrefsSource source = PrefsSource.INSTANCE;
               IdSetPredicate predicate = new IdSetPredicate(fragment, 4);
               UserScaleTabLayout tabLayout = (UserScaleTabLayout) host;
               ViewExtensions.setupTabFocusListeners(tabLayout, source, predicate);
               int index = 0;
               // TabLayout keeps its tabs in one child strip, which getChildAt(0) fetches; a
               // missing or non-group child makes group null, and key listeners are then skipped.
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
                     // Every tab view gets its own KeyNavListener; the second argument is 0 here,
                     // and 3, 4 or 5 in the matching tab branches below.
                     group.getChildAt(index).setOnKeyListener(new KeyNavListener(fragment, 0));
                  }
               }
            }
            return;
         }
         case 7:
            // payload acts as a guard; when it returns false the whole focus attempt is skipped.
            if ((Boolean) ((Function0) payload).invoke()) {
               RecyclerView recycler = (RecyclerView) target;
               View view = recycler;
               // Only children currently attached to the RecyclerView are snapshotted, not every
               // adapter item; the list is pre-sized from the range.
               IndexRange range = CoroutineUtils.until(0, recycler.getChildCount());
               ArrayList children = new ArrayList<>(CollectionUtils.sizeOrDefault(range));
               IndexIterator indices = range.iterator();
               while (indices.hasNext) {
                  children.add(recycler.getChildAt(indices.nextInt()));
               }
               Iterator iterator = children.iterator();
               Object found;
               View child;
               // This is a linear search for the first non-null child whose isSelected() is true;
               // found ends as null when none matches.
               do {
                  if (!iterator.hasNext()) {
                     found = null;
                     break;
                  }
                  found = iterator.next();
                  child = (View) found;
               } while (child == null || !child.isSelected());
               View selected = (View) found;
               // A selected child wins: focus returns to it and no scrolling happens.
               if (selected != null) {
                  selected.requestFocus();
                  return;
               }
               // If nothing is selected, the fallback is the view for adapter position 0, whose
               // itemView is focused when it is attached.
               RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(0);
               if (holder != null) {
                  view = holder.itemView;
               } else {
                  RecyclerView.Adapter adapter = recycler.getAdapter();
                  // When position 0 is not bound yet but the adapter has items, the list scrolls
                  // there and posts a QueuedTask carrying host's Function0, so the retry runs
                  // after layout. With a null or empty adapter, the RecyclerView itself takes
                  // focus instead.
                  if ((adapter != null ? adapter.getItemCount() : 0) > 0) {
                     recycler.scrollToPosition(0);
                     view.post(new QueuedTask(9, (Function0) host, view));
                     return;
                  }
               }
               view.requestFocus();
               return;
            }
            return;
         case 8: {
            FeedFragment fragment = (FeedFragment) payload;
            // This runs only while the fragment still holds the same following binding and its
            // view is ready.
            if (fragment.followingBinding == (FollowingBindingHolder) target && fragment.isViewReady()) {
               // pendingFocus is a one-shot flag: it is cleared before the first video item is
               // focused, so later runs take the paging branch instead.
               if (fragment.pendingFocus) {
                  fragment.pendingFocus = false;
                  FollowingBindingHolder binding = (FollowingBindingHolder) host;
                  RecyclerView recycler = (RecyclerView) binding.secondaryView;
                  FollowingHolderCheck callback = new FollowingHolderCheck(fragment, binding, 1);
                  FeedAdapter videoAdapter = fragment.videoAdapter;
                  // The current video item count, the holder check and the fallback function are
                  // handed to focusFirstItemOrScroll.
                  ViewExtensions.focusFirstItemOrScroll(recycler, videoAdapter.items.size(), callback, false, new FollowingFunction(fragment, 0));
               } else {
                  // videoPaging may be null, and then this run does nothing.
                  PagingController controller = fragment.videoPaging;
                  if (controller != null) {
                     controller.moveFocusDown();
                  }
               }
            }
            return;
         }
         case 9: {
            HomeFragment fragment = (HomeFragment) payload;
            // This is the same binding check and per-tab wiring as kind 6, but for the home
            // fragment, using HomeTabFactory.PREFS and listener argument 3.
            if (fragment.binding == (CategoryBinding) target) {
               HomeTabFactory factory = HomeTabFactory.PREFS;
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
               // getActivity() returns null once the fragment is detached; currentFocus then stays
               // null, and the back button is focused.
               Activity activity = ((PlayerFragment) target).getActivity();
               View currentFocus;
               if (activity != null) {
                  currentFocus = activity.getCurrentFocus();
               } else {
                  currentFocus = null;
               }
               FooterBinding binding = (FooterBinding) host;
               // Focus already inside the footer root is left alone; only focus outside it, or no
               // focus at all, moves to btnBack. For example, if focus is on a view nested two
               // levels inside root, the walk reaches root on its second step and returns.
               if (currentFocus != null) {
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
                     // A parent that is not a View ends the walk; on the next pass currentFocus is
                     // null, and insideRoot becomes 0.
                     currentFocus = null;
                  }
                  if (insideRoot != 0) {
                     return;
                  }
               }
               ((ImageButton) binding.btnBack).requestFocus();
            }
            return;
         case 11:
            if ((Boolean) ((Function0) payload).invoke()) {
               PlayerFragment fragment = (PlayerFragment) target;
               RecommendAdapter adapter = fragment.adapter;
               // findItemIndexById is given the recommend adapter's item count; a non-null result
               // restores focus at that position in the host RecyclerView, and null falls back to
               // initial focus.
               Integer index = fragment.findItemIndexById(adapter.items.size());
               if (index != null) {
                  int position = index;
                  PlayerFragment.restoreFocus(fragment, (RecyclerView) host, position, 12);
               } else {
                  PlayerFragment.requestInitialFocus(fragment);
               }
            }
            return;
         case 12: {
            app.category2.CategoryFragment fragment = (app.category2.CategoryFragment) payload;
            // isActive() is an extra condition on top of the binding identity check.
            if (fragment.binding == (FeedBinding) target && fragment.isActive()) {
               // focusOnContentStart is consumed once. The pending restore job is cancelled and
               // dropped before the first item is focused. On later runs, the scroll position is
               // restored and focus refreshed instead.
               if (fragment.focusOnContentStart) {
                  fragment.focusOnContentStart = false;
                  fragment.cancelRestore();
                  fragment.restoreJob = null;
                  FeedBinding binding = (FeedBinding) host;
                  RecyclerView recycler = binding.recycler;
                  CallbackAction action = new CallbackAction(7, fragment, binding);
                  RecommendAdapter adapter = fragment.adapter;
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
            // Here the guard compares _binding against a PlayerSource; the tab wiring otherwise
            // mirrors kind 6, using TimeSource.PREFS and listener argument 4.
            if (fragment._binding == (PlayerSource) target) {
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
               // The first item is focused when its view is attached, otherwise the RecyclerView
               // itself; either way, the host's forceRefresh is cleared, but only when the guard
               // passed.
               RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(0);
               View itemView;
               if (holder != null && (itemView = holder.itemView) != null) {
                  itemView.requestFocus();
               } else {
                  recycler.requestFocus();
               }
               ((CardListFragment) host).forceRefresh = false;
            }
            return;
         case 15: {
            ViewPagerFragment fragment = (ViewPagerFragment) payload;
            // This is the same binding check and per-tab wiring as kind 6, using NoopCallback as
            // the tab source and listener argument 5.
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
            // This is skipped while the controller's updatingText flag is set.
            if (!((SearchViewController) payload).updatingText) {
               AppCompatEditText editText = (AppCompatEditText) target;
               // Once the field has lost focus, the shared BooleanRef is set to false, and the
               // field stops showing the keyboard on refocus, hides its cursor, disables
               // long-press and hides any open soft input.
               if (!editText.isFocused()) {
                  ((Ref.BooleanRef) host).element = false;
                  editText.setShowSoftInputOnFocus(false);
                  editText.setCursorVisible(false);
                  editText.setLongClickable(false);
                  ViewExtensions.hideSoftInput(editText);
               }
            }
            return;
      }
   }
}
