/*
 * `C` inflates the layout and builds a `CategoryBinding` from the tab strip and pager. `L`
 * installs tabs with force and registers the tab-selection and page-change listeners. `H` reloads
 * tabs without force, so pages are rebuilt only when the tab keys changed. `D` unregisters and
 * detaches everything and drops the binding. `setTabs` keeps the previously selected tab across
 * rebuilds by matching its key. `handleBack` and `focusContent` move focus between the tab strip,
 * the visible page and the host activity.
 */
package app.feed3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.actions.TabFocusable;
import app.actions.ViewExtensions;
import g2.CategoryBinding;
import app.category.CategoryPagerAdapter;
import app.category.TabSelectListener;
import app.collections.CollectionUtils;
import app.collections.EmptyLists;
import app.collections.ListUtils;
import app.compat.RefreshListener;
import app.detail.load.ViewBindings;
import app.actions.TabClickAction;
import androidx.fragment.app.FragmentActivity;
import app.keys.AppSession;
import app.mainactivity.tasks.KeyHandler;
import app.mainactivity.tasks.MainHost;
import app.pager.PageCallback;
import app.settings.AppSettings;
import app.ui.scroll.DeferredTabSync;
import kotlin.jvm.internal.Intrinsics;

import blbl.cat3399.core.ui.UserScaleTabLayout;
import blbl.cat3399.ui.MainActivity;

import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Hosts a tab strip and a ViewPager2 of pages built from the tab list. The tabs come from prefs,
 * and back handling depends on prefs.getBackBehavior().
 */
public final class ViewPagerFragment extends f0.o_2 implements TabFocusable, KeyHandler {
   /**
    * Non-null only between `C` and `D`. Most methods return early or do nothing when it is null,
    * because tasks and callbacks can arrive after the view is gone.
    */
   public CategoryBinding binding;
   /**
    * Links the tab strip to the pager for the current adapter. It is detached and replaced on
    * every rebuild so only one mediator drives the tab layout.
    */
   public TabLayoutMediator tabMediator;
   /**
    * Kept so `D` can unregister the same callback instance that `L` registered.
    */
   public PageCallback pageChangeListener;
   /**
    * Set true by `handleBack` before it jumps to page 0, and by `focusContent`, which clears it
    * again only when a page took focus.
    */
   public boolean suppressFocusRestore;
   /**
    * Holds `VideoItem` tabs whose keys identify pages. The empty starting value makes the first
    * comparison in `setTabs` see a change.
    */
   public List tabs = EmptyLists.INSTANCE;

   @Override
   public View C(LayoutInflater inflater, ViewGroup container) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // The view is inflated with `attachToRoot` false, and the inflated root is what this method
      // returns.
      View view = inflater.inflate(2131558478, container, false);
      // Tracks the id of the view currently being looked up. When a lookup fails, the exception
      // names that view: a missing tab layout leaves 2131362494 here.
      int missingId = 2131362151;
      // The `LinearLayout` is only checked for presence and is not kept in the binding.
      if ((LinearLayout)ViewBindings.findChildViewById(view, 2131362151) != null) {
         missingId = 2131362494;
         UserScaleTabLayout tabLayout = (UserScaleTabLayout)ViewBindings.findChildViewById(view, 2131362494);
         if (tabLayout != null) {
            missingId = 2131362669;
            ViewPager2 viewPager = (ViewPager2)ViewBindings.findChildViewById(view, 2131362669);
            if (viewPager != null) {
               ConstraintLayout root = (ConstraintLayout)view;
               this.binding = new CategoryBinding(root, tabLayout, viewPager);
               Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
               return root;
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public void D() {
      // The callback is unregistered while the binding is still set, because unregistering needs
      // `binding.viewPager`. The binding is cleared only at the end of this method.
      PageCallback callback = this.pageChangeListener;
      if (callback != null) {
         CategoryBinding binding = this.binding;
         Intrinsics.checkNotNull(binding);
         binding.viewPager.unregisterOnPageChangeCallback(callback);
      }

      this.pageChangeListener = null;
      TabLayoutMediator mediator = this.tabMediator;
      if (mediator != null) {
         mediator.detach();
      }

      this.tabMediator = null;
      // Resetting the tabs means a later `setTabs` compares against an empty list and rebuilds,
      // instead of matching stale keys.
      this.tabs = EmptyLists.INSTANCE;
      this.binding = null;
      this.R = true;
   }

   @Override
   public void H() {
      this.R = true;
      List defaultTabs = RelatedCoroutine.defaultTabs;
      AppSettings prefs = AppSession.prefs;
      if (prefs != null) {
         // Not forced, so returning with unchanged tab prefs keeps the existing pages and the
         // current selection.
         this.setTabs(RelatedCoroutine.tabsFrom(prefs), false);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
         throw null;
      }
   }

   @Override
   public void L(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      List defaultTabs = RelatedCoroutine.defaultTabs;
      AppSettings prefs = AppSession.prefs;
      if (prefs != null) {
         // Forced, so a new view always gets a fresh adapter and mediator even if the keys equal
         // those stored before.
         this.setTabs(RelatedCoroutine.tabsFrom(prefs), true);
         CategoryBinding binding = this.binding;
         Intrinsics.checkNotNull(binding);
         // Listeners are added once per created view. Only the page callback is stored, because
         // `D` needs it to unregister.
         TabSelectListener tabListener = new TabSelectListener(this, 5);
         binding.tabLayout.addOnTabSelectedListener(tabListener);
         this.pageChangeListener = new PageCallback(this, 5);
         binding = this.binding;
         Intrinsics.checkNotNull(binding);
         PageCallback callback = this.pageChangeListener;
         Intrinsics.checkNotNull(callback);
         binding.viewPager.registerOnPageChangeCallback(callback);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
         throw null;
      }
   }

   /**
    * Asks the visible page to take focus. It first uses the fragment that `ViewExtensions` finds
    * for the pager, then searches the fragments from `q()`. It returns the page's
    * `requestContentFocus` result, or false when no `ScrollableScreen` is visible. It throws if
    * the binding is null.
    */
   public final boolean hasInnerFocusedFragment() {
      CategoryBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ViewPager2 viewPager = binding.viewPager;
      Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
      Object visible = ViewExtensions.findVisibleFragment(this, viewPager);
      if (!(visible instanceof ScrollableScreen)) {
         // fall back to the first visible child that can take focus
         Iterator iterator = this.q().getFragments().iterator();
         Object found = null;
         while (iterator.hasNext()) {
            Object next = iterator.next();
            Fragment child = (Fragment)next;
            if (child.isVisible() && child instanceof ScrollableScreen) {
               found = next;
               break;
            }
         }

         visible = found;
      }

      ScrollableScreen screen = (ScrollableScreen)visible;
      if (screen == null) {
         return false;
      } else {
         return screen.requestContentFocus();
      }
   }

   /**
    * Does nothing without a binding, and an empty list falls back to `defaultTabs`. Without force,
    * an unchanged key order returns early. Otherwise the adapter and mediator are replaced and the
    * tab with the old selected key is reselected. For example, old keys [a,b,c] on page 1 (b) with
    * new keys [c,b] selects page 1. New keys [c,a] have no b, so page 0 is selected.
    */
   public final void setTabs(List newTabs, boolean force) {
      CategoryBinding binding = this.binding;
      if (binding != null) {
         List nextTabs = newTabs;
         if (newTabs.isEmpty()) {
            nextTabs = RelatedCoroutine.defaultTabs;
         }

         if (!force) {
            Iterable currentTabs = (Iterable)this.tabs;
            ArrayList currentKeys = new ArrayList(CollectionUtils.sizeOrDefault(currentTabs));
            Iterator iterator = currentTabs.iterator();

            while(iterator.hasNext()) {
               // Only the keys are compared, so tabs whose other fields changed but whose keys did
               // not are not rebuilt.
               currentKeys.add(((VideoItem)iterator.next()).key);
            }

            ArrayList nextKeys = new ArrayList(CollectionUtils.sizeOrDefault(nextTabs));
            iterator = nextTabs.iterator();

            while(iterator.hasNext()) {
               nextKeys.add(((VideoItem)iterator.next()).key);
            }

            // same tabs in the same order: nothing to rebuild
            if (currentKeys.equals(nextKeys)) {
               return;
            }
         }

         List oldTabs = this.tabs;
         ViewPager2 viewPager = binding.viewPager;
         // The current item still indexes the old list, so the selected key must be taken from
         // `oldTabs` before `this.tabs` is replaced.
         VideoItem selected = (VideoItem)ListUtils.getOrNull(viewPager.getCurrentItem(), oldTabs);
         String selectedKey;
         if (selected != null) {
            selectedKey = selected.key;
         } else {
            selectedKey = null;
         }

         TabLayoutMediator mediator = this.tabMediator;
         if (mediator != null) {
            mediator.detach();
         }

         this.tabMediator = null;
         this.tabs = nextTabs;
         // A fresh adapter is built from `nextTabs`, so pages are created anew even for keys that
         // were already shown.
         CategoryPagerAdapter pagerAdapter = new CategoryPagerAdapter(this, nextTabs, 4);
         viewPager.setAdapter(pagerAdapter);
         RefreshListener strategy = new RefreshListener(this, 28);
         UserScaleTabLayout tabLayout = binding.tabLayout;
         mediator = new TabLayoutMediator(tabLayout, viewPager, strategy);
         mediator.attach();
         this.tabMediator = mediator;
         int target;
         if (selectedKey != null) {
            Iterator iterator = this.tabs.iterator();
            int index = 0;

            while(true) {
               if (iterator.hasNext()) {
                  if (Intrinsics.areEqual(((VideoItem)iterator.next()).key, selectedKey)) {
                     break;
                  }

                  ++index;
                  continue;
               }

               // -1 marks a key that is missing from the new tabs, and it falls back to page 0
               // below.
               index = -1;
               break;
            }

            Integer found = index;
            if (index < 0) {
               found = null;
            }

            if (found != null) {
               target = found;
            } else {
               target = 0;
            }
         } else {
            target = 0;
         }

         // Skips a redundant jump when the pager already sits on the target. The bounds check also
         // covers an empty tab list, where no page can be selected.
         if (target != viewPager.getCurrentItem() && target >= 0 && target < this.tabs.size()) {
            // Passing false switches pages without a smooth scroll.
            viewPager.setCurrentItem(target, false);
         }

         // Posted to the tab layout's queue so the tab sync runs after the current work, once the
         // new mediator has created the tabs.
         tabLayout.post(new DeferredTabSync(this, binding, tabLayout, 15, false));
      }
   }

   @Override
   public boolean handleBack() {
      CategoryBinding binding = this.binding;
      if (binding == null) {
         return false;
      } else {
         AppSettings prefs = AppSession.prefs;
         MainHost host = null;
         if (prefs != null) {
            String mode = prefs.getBackBehavior();
            UserScaleTabLayout tabLayout = binding.tabLayout;
            boolean handled = false;
            if (tabLayout.hasFocus()) {
               FragmentActivity activity = getActivity();
               if (activity instanceof MainHost) {
                  host = (MainHost)activity;
               }

               // The host is used only when the activity implements `MainHost`.
               // `handleContentBack` then decides whether the press is consumed.
               if (host != null && ((MainActivity)host).handleContentBack()) {
                  return true;
               } else {
                  return false;
               }
            } else {
               ViewPager2 viewPager = binding.viewPager;
               if (viewPager.hasFocus() && !tabLayout.hasFocus()) {
                  TabClickAction action;
                  UserScaleTabLayout selectedTabs;
                  int currentItem;
                  switch (mode) {
                     case "A": {
                        CategoryBinding current = this.binding;
                        if (current == null) {
                           return false;
                        }

                        selectedTabs = current.tabLayout;
                        Intrinsics.checkNotNullExpressionValue(selectedTabs, "tabLayout");
                        currentItem = current.viewPager.getCurrentItem();
                        action = new TabClickAction(this, 14);
                        // `handled` takes the result of `focusSelectedTab` for the tab at the
                        // current page index.
                        handled = ViewExtensions.focusSelectedTab(selectedTabs, currentItem, action);
                        break;
                     }
                     case "B": {
                        // Mode "B" takes two presses from a later page. On page 3, the first press
                        // jumps to page 0 and is consumed. The next press goes to the host.
                        if (viewPager.getCurrentItem() != 0) {
                           this.suppressFocusRestore = true;
                           viewPager.setCurrentItem(0, false);
                           return true;
                        }

                        FragmentActivity activity = getActivity();
                        if (activity instanceof MainHost) {
                           host = (MainHost)activity;
                        }

                        if (host != null && ((MainActivity)host).handleContentBack()) {
                           return true;
                        }

                        return false;
                     }
                     case "C": {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof MainHost) {
                           host = (MainHost)activity;
                        }

                        if (host != null && ((MainActivity)host).handleContentBack()) {
                           return true;
                        }

                        return false;
                     }
                     // Any value other than "B" and "C" behaves exactly like "A".
                     default: {
                        CategoryBinding current = this.binding;
                        if (current == null) {
                           return false;
                        }

                        selectedTabs = current.tabLayout;
                        Intrinsics.checkNotNullExpressionValue(selectedTabs, "tabLayout");
                        currentItem = current.viewPager.getCurrentItem();
                        action = new TabClickAction(this, 14);
                        handled = ViewExtensions.focusSelectedTab(selectedTabs, currentItem, action);
                     }
                  }

                  return handled;
               } else {
                  return false;
               }
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
         }
      }
   }

   @Override
   public boolean focusContent() {
      this.suppressFocusRestore = true;
      if (this.hasInnerFocusedFragment()) {
         this.suppressFocusRestore = false;
      }

      return true;
   }
}
