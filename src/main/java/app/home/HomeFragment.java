/*
 * Home screen fragment that shows a tab strip over a ViewPager2, with one page for each
 * HomeTabSpec chosen from the user's settings. applyTabs builds the pager adapter and
 * TabLayoutMediator, rebuilds them only when the ordered tab keys change, and keeps the selected
 * tab by its key. The back key follows the configured back behaviour: it focuses the selected tab,
 * jumps to the first page, or passes the press to the main activity. A jump to the first page arms
 * awaitingTabReturn and a retry budget, and retryFocusStep keeps trying until that page's fragment
 * can take focus.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.actions.ScrollableTabFragment;
import app.actions.TabClickAction;
import app.actions.TabFocusable;
import app.actions.ViewExtensions;
import g2.CategoryBinding;
import app.category.CategoryPagerAdapter;
import app.category.TabSelectListener;
import app.detail.load.ViewBindings;
import androidx.fragment.app.FragmentActivity;
import app.keys.AppSession;
import app.mainactivity.tasks.KeyHandler;
import app.mainactivity.tasks.MainHost;
import app.pager.PageCallback;
import app.settings.AppSettings;
import app.compat.RefreshListener;
import app.ui.scroll.DeferredTabSync;
import app.util.CollectionUtils;
import app.util.EmptyLists;
import app.util.FloatHashing;
import app.util.ListUtils;
import app.core.ScrollRunnable;

import blbl.cat3399.core.ui.UserScaleTabLayout;
import blbl.cat3399.ui.MainActivity;

import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HomeFragment extends f0.o_2 implements TabFocusable, KeyHandler {

    /**
     * Assigned when C inflates the view and set to null in D. Methods that may run without a view
     * check it for null first.
     */
    public CategoryBinding binding;
    /**
     * Reset to empty in D, so the next non-forced applyTabs compares against no keys and rebuilds.
     */
    public List tabs = EmptyLists.EMPTY;
    public TabLayoutMediator tabMediator;
    public PageCallback pageChangeCallback;
    /**
     * Set by consumeAutoSwitch and cleared when the current page is already at the top, or when
     * back jumps to page 0.
     */
    public boolean autoSwitchPending;
    /**
     * True from a back-triggered jump to page 0 until retryFocusStep manages to focus that page.
     */
    public boolean awaitingTabReturn;
    /**
     * Incremented on each jump to page 0 and handed to every retry that is posted.
     */
    public int pendingIndex;
    /**
     * Number of 16 ms retries left. handleBack sets it to 30, so focus is retried for about 30*16
     * = 480 ms at most.
     */
    public int retryBudget;

    // While returning to the first tab, restores focus in its page once it exists, retrying each frame.
    public static final void retryFocusStep(HomeFragment hf) {
        // Nothing happens unless a view exists, a return is awaited and the pager is on page 0. In
        // any other case the flag stays set.
        CategoryBinding binding = hf.binding;
        if (binding != null && hf.awaitingTabReturn) {
            ViewPager2 vp = binding.viewPager;
            if (vp.getCurrentItem() == 0) {
                Object visible = ViewExtensions.findVisibleFragment(hf, vp);
                ScrollableTabFragment f = visible instanceof ScrollableTabFragment ? (ScrollableTabFragment) visible : null;
                // If the pager lookup finds no scrollable page, the code falls back to the first
                // visible ScrollableTabFragment among the fragments listed by q().
                if (f == null) {
                    Iterator it = FloatHashing.requireValue(hf.q().getFragments(), "getFragments(...)");
                    ScrollableTabFragment chosen = null;
                    while (it.hasNext()) {
                        Object candidate = it.next();
                        Fragment fr = (Fragment) candidate;
                        if (fr.isVisible() && fr instanceof ScrollableTabFragment) {
                            chosen = (ScrollableTabFragment) candidate;
                            break;
                        }
                    }
                    f = chosen;
                }
                // On success both the flag and the budget are cleared so no further retry is
                // posted. On failure each re-post spends one unit, and at zero the retries stop
                // with the flag still set.
                if (f != null) {
                    f.focusTop();
                    hf.awaitingTabReturn = false;
                    hf.retryBudget = 0;
                } else {
                    int budget = hf.retryBudget;
                    if (budget > 0) {
                        int p = hf.pendingIndex;
                        budget--;
                        hf.retryBudget = budget;
                        vp.postDelayed(new ScrollRunnable(hf, binding, p, 7), 16L);
                    }
                }
            }
        }
    }

    @Override
    public final View C(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The three children are looked up in a fixed order, and missingId always holds the ID
        // being looked up, so the exception names the first child that is absent. The update badge
        // must exist but is not kept in the binding.
        View view = inflater.inflate(blbl.cat3399.R.layout.fragment_category, container, false);
        int missingId = blbl.cat3399.R.id.tabLayout;
        UserScaleTabLayout tabLayout = (UserScaleTabLayout) ViewBindings.findChildViewById(view, blbl.cat3399.R.id.tabLayout);
        if (tabLayout != null) {
            missingId = blbl.cat3399.R.id.updateBadge;
            if (ViewBindings.findChildViewById(view, blbl.cat3399.R.id.updateBadge) != null) {
                missingId = blbl.cat3399.R.id.viewPager;
                ViewPager2 vp = (ViewPager2) ViewBindings.findChildViewById(view, blbl.cat3399.R.id.viewPager);
                if (vp != null) {
                    binding = new CategoryBinding((ConstraintLayout) view, tabLayout, vp);
                    Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
                    return view;
                }
            }
        }
        String resName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public final void D() {
        // The callback is unregistered while the binding is still set, because unregistering goes
        // through its view pager.
        PageCallback pc = pageChangeCallback;
        if (pc != null) {
            CategoryBinding binding2 = binding;
            Intrinsics.checkNotNull(binding2);
            binding2.viewPager.unregisterOnPageChangeCallback(pc);
        }
        pageChangeCallback = null;
        TabLayoutMediator mp = tabMediator;
        if (mp != null) {
            mp.detach();
        }
        tabMediator = null;
        tabs = EmptyLists.EMPTY;
        binding = null;
        R = true;
    }

    @Override
    public final void H() {
        R = true;
        List all = HomeTabs.allTabs;
        AppSettings prefs = AppSession.settings;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // Not forced, so the pager is rebuilt only if the visible tab keys changed since they were
        // last applied.
        applyTabs(HomeTabs.visibleTabs(prefs), false);
    }

    @Override
    public final void L(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        List all = HomeTabs.allTabs;
        AppSettings prefs = AppSession.settings;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // Forced, because the view is new and its pager has no adapter yet, even when the tab keys
        // match. The page callback is stored in a field so D can unregister it.
        applyTabs(HomeTabs.visibleTabs(prefs), true);
        CategoryBinding binding2 = binding;
        Intrinsics.checkNotNull(binding2);
        UserScaleTabLayout tabLayout = binding2.tabLayout;
        TabSelectListener tc = new TabSelectListener(this, 3);
        tabLayout.addOnTabSelectedListener(tc);
        pageChangeCallback = new PageCallback(this, 3);
        CategoryBinding binding3 = binding;
        Intrinsics.checkNotNull(binding3);
        PageCallback pageCallback = pageChangeCallback;
        Intrinsics.checkNotNull(pageCallback);
        binding3.viewPager.registerOnPageChangeCallback(pageCallback);
    }

    public final boolean isCurrentPageAtTop() {
        CategoryBinding binding2 = binding;
        Intrinsics.checkNotNull(binding2);
        ViewPager2 vp = binding2.viewPager;
        Intrinsics.checkNotNullExpressionValue(vp, "viewPager");
        // Uses the same two-step lookup as retryFocusStep, and returns false when no scrollable
        // page is visible.
        Object visible = ViewExtensions.findVisibleFragment(this, vp);
        ScrollableTabFragment f = visible instanceof ScrollableTabFragment ? (ScrollableTabFragment) visible : null;
        if (f == null) {
            Iterator it = FloatHashing.requireValue(q().getFragments(), "getFragments(...)");
            ScrollableTabFragment chosen = null;
            while (it.hasNext()) {
                Object candidate = it.next();
                Fragment fr = (Fragment) candidate;
                if (fr.isVisible() && fr instanceof ScrollableTabFragment) {
                    chosen = (ScrollableTabFragment) candidate;
                    break;
                }
            }
            f = chosen;
        }
        if (f == null) return false;
        return f.isAtTop();
    }

    public final boolean consumeAutoSwitch() {
        // The flag stays set only when the page is not at the top. The method always returns true,
        // so handleMenuKey always reports the menu key as consumed.
        autoSwitchPending = true;
        if (isCurrentPageAtTop()) {
            autoSwitchPending = false;
        }
        return true;
    }

    public final void applyTabs(List newTabs, boolean force) {
        CategoryBinding binding2 = binding;
        // Without a view nothing is applied. An empty list falls back to all tabs, so the pager
        // never gets an empty adapter.
        if (binding2 == null) return;
        if (newTabs.isEmpty()) {
            newTabs = HomeTabs.allTabs;
        }
        if (!force) {
            // Tabs are compared by their key sequence. The same keys in a new order count as a
            // change, and specs with equal keys in the same order count as unchanged.
            Iterable a = tabs;
            int sa = CollectionUtils.sizeOf(a);
            ArrayList al = new ArrayList(sa);
            Iterator itA = a.iterator();
            while (itA.hasNext()) {
                al.add(((HomeTabSpec) itA.next()).key);
            }
            int sb = CollectionUtils.sizeOf(newTabs);
            ArrayList bl = new ArrayList(sb);
            Iterator itB = newTabs.iterator();
            while (itB.hasNext()) {
                HomeTabSpec spec = (HomeTabSpec) itB.next();
                bl.add(spec.key);
            }
            boolean same = al.equals(bl);
            if (same) return;
        }
        List prevList = tabs;
        ViewPager2 viewPager = binding2.viewPager;
        // The selected key is read from the old list before tabs is replaced. getOrNull yields
        // null when the index is outside the old list, for example when no tabs were shown.
        HomeTabSpec prevSpec = (HomeTabSpec) ListUtils.getOrNull(viewPager.getCurrentItem(), prevList);
        String prevKey = null;
        if (prevSpec != null) prevKey = prevSpec.key;
        TabLayoutMediator oldMediator = tabMediator;
        // The old mediator is detached before the new adapter is set and a new mediator is
        // attached to the same tab layout and pager.
        if (oldMediator != null) oldMediator.detach();
        tabMediator = null;
        tabs = newTabs;
        viewPager.setAdapter(new CategoryPagerAdapter(this, newTabs, 2));
        RefreshListener rl = new RefreshListener(this, 15);
        UserScaleTabLayout tabLayout = binding2.tabLayout;
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, rl);
        mediator.attach();
        tabMediator = mediator;
        // Keep the previously selected tab selected if it is still present.
        int target = 0;
        // Example: old tabs recommend, popular, bangumi, cinema with bangumi selected at index 2,
        // and new tabs recommend, bangumi, give a target of 1. If bangumi is absent, the target
        // stays 0.
        if (prevKey != null) {
            Iterator lit = tabs.iterator();
            int idx = 0;
            Integer found = null;
            while (lit.hasNext()) {
                String k = ((HomeTabSpec) lit.next()).key;
                if (Intrinsics.areEqual(k, prevKey)) {
                    found = idx;
                    break;
                }
                idx++;
            }
            if (found != null) {
                target = found;
            }
        }
        int current = viewPager.getCurrentItem();
        // The bounds check keeps the jump inside the new adapter's range, and the jump is made
        // without smooth scrolling.
        if (target != current) {
            if (target >= 0) {
                int tabsSize = tabs.size();
                if (target < tabsSize) {
                    viewPager.setCurrentItem(target, false);
                }
            }
        }
        tabLayout.post(new DeferredTabSync(this, binding2, tabLayout, 9, false));
    }

    @Override
    public final boolean handleBack() {
        // Returning false leaves the back press unhandled here. That happens when there is no
        // view, when the activity is not a MainHost, or when focus is in neither the tab strip nor
        // the pager.
        CategoryBinding binding2 = binding;
        if (binding2 == null) return false;
        AppSettings prefs = AppSession.settings;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        String b = prefs.getBackBehavior();
        View tabArea = binding2.tabLayout;
        // When the tab strip has focus, the press goes straight to the activity whatever the
        // configured behaviour.
        if (tabArea.hasFocus()) {
            FragmentActivity act = getActivity();
            MainHost host = act instanceof MainHost ? (MainHost) act : null;
            if (host == null) return false;
            return ((MainActivity) host).handleBackPress();
        }
        ViewPager2 vp = binding2.viewPager;
        if (!vp.hasFocus()) return false;
        if (tabArea.hasFocus()) return false;
        // Any value other than "B" or "C" takes the same path as "A", which focuses the tab
        // matching the current page.
        switch (b) {
            case "A": {
                UserScaleTabLayout tabLayout = binding2.tabLayout;
                Intrinsics.checkNotNullExpressionValue(tabLayout, "tabLayout");
                int idx = binding2.viewPager.getCurrentItem();
                return ViewExtensions.focusSelectedTab(tabLayout, idx, new TabClickAction(this, 11));
            }
            case "B": {
                // From any page but the first, the jump to page 0 arms retryFocusStep with a
                // budget of 30. On the first page the press goes to the activity instead.
                int current = vp.getCurrentItem();
                if (current != 0) {
                    awaitingTabReturn = true;
                    autoSwitchPending = false;
                    pendingIndex++;
                    retryBudget = 30;
                    vp.setCurrentItem(0, false);
                    return true;
                }
                FragmentActivity act = getActivity();
                MainHost host = act instanceof MainHost ? (MainHost) act : null;
                if (host == null) return false;
                return ((MainActivity) host).handleBackPress();
            }
            case "C": {
                FragmentActivity act = getActivity();
                MainHost host = act instanceof MainHost ? (MainHost) act : null;
                if (host == null) return false;
                return ((MainActivity) host).handleBackPress();
            }
            default: {
                UserScaleTabLayout tabLayout = binding2.tabLayout;
                Intrinsics.checkNotNullExpressionValue(tabLayout, "tabLayout");
                int idx = binding2.viewPager.getCurrentItem();
                return ViewExtensions.focusSelectedTab(tabLayout, idx, new TabClickAction(this, 11));
            }
        }
    }

    @Override
    public final boolean handleMenuKey() {
        return consumeAutoSwitch();
    }
}
