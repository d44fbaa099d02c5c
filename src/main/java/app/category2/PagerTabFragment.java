/*
 * Hosts a tab strip over a ViewPager2 of LiveTab pages and rebuilds its adapter, tab mediator and
 * page callback whenever the visible tab list, chosen from settings and login state, changes. L
 * forces the first build and registers a back-stack listener on the child FragmentManager from
 * q(). H re-reads the tabs and rebuilds only when the ordered key list differs. D releases
 * everything and drops the binding, after which the binding-guarded methods return early. Back
 * presses first pop the child back stack, which toggles an overlay over tabs and pager, then
 * follow the configured back behaviour.
 */
package app.category2;

import kotlin.collections.CollectionsKt;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import app.actions.FocusAction;
import app.actions.ScrollableTabFragment;
import app.actions.TabFocusable;
import app.actions.ViewExtensions;
import app.binding.PlayerSource;
import app.compat.RefreshListener;
import app.category.CategoryPagerAdapter;
import app.category.TabSelectListener;
import app.detail.load.ViewBindings;
import app.actions.TabClickAction;
import app.keys.AppSession;
import app.mainactivity.tasks.KeyHandler;
import app.mainactivity.tasks.MainHost;
import app.net.ApiClient;
import app.pager.PageCallback;
import app.core.QueuedTask;
import app.core.ScrollRunnable;
import app.settings.AppSettings;
import app.ui.scroll.DeferredTabSync;
import app.util.FloatHashing;
import blbl.cat3399.core.ui.UserScaleTabLayout;
import blbl.cat3399.ui.MainActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PagerTabFragment extends f0.o_2 implements TabFocusable, KeyHandler {
    public PlayerSource _binding;
    /**
     * Attached with a() in applyPages and released with b() before every rebuild and in D, so the
     * previous one is always released before it is replaced.
     */
    public c3.m_2 tabMediator;
    /**
     * Kept so the same instance can be unregistered from the pager on rebuild and teardown.
     */
    public PageCallback pageChangeCallback;
    /**
     * Registered on the child FragmentManager in L and removed in D.
     */
    public StateHolder backStackListener;
    /**
     * A single instance, so applyPages can remove and re-add it on every rebuild without stacking
     * registrations.
     */
    public final TabSelectListener tabSelectedListener = new TabSelectListener(this, 4);

    /**
     * LiveTab entries currently backing the adapter. It starts empty, so a forced first build is
     * what fills it.
     */
    public List pages = CollectionsKt.emptyList();
    /**
     * Set by onHostActive when the current page is not at its top. Back behaviour B clears it.
     */
    public boolean pendingTabFocus;
    /**
     * Armed by back behaviour B and cleared once tryFocusFragment reaches a scrollable first page.
     */
    public boolean needsFirstPageScroll;
    /**
     * Incremented on every B-mode jump to page 0 and handed to each posted retry as its token.
     */
    public int backPressCount;
    /**
     * Frame-delayed attempts left for tryFocusFragment. handleBack sets this to 30, so the retries
     * span at least 30 × 16 ms = 480 ms.
     */
    public int remainingScrollRetries;
    /**
     * Consumed once by scheduleFocusUpdate, which clears it before posting its task.
     */
    public boolean pendingRefresh;

    // Scrolls the first page to its top once its fragment is available, retrying on later frames.
    public static final void tryFocusFragment(PagerTabFragment fragment) {
        PlayerSource it = fragment._binding;
        if (it == null) {
            return;
        }
        // This is a no-op unless a first-page scroll is pending and the pager is actually showing
        // item 0.
        if (!fragment.needsFirstPageScroll || ((ViewPager2) it.viewPager).getCurrentItem() != 0) {
            return;
        }
        ViewPager2 viewPager = (ViewPager2) it.viewPager;

        // The fragment that findVisibleFragment returns for this pager is used first. If that is
        // not a ScrollableTabFragment, the first visible ScrollableTabFragment among the child
        // fragments is used instead.
        Object scrollableFragment = ViewExtensions.findVisibleFragment(fragment, viewPager);
        if (!(scrollableFragment instanceof ScrollableTabFragment)) {

            Iterator it2 = FloatHashing.iteratorOf(
                    fragment.q().getFragments(),
                    "getFragments(...)"
            );
            while (true) {
                if (it2.hasNext()) {
                    Object next = it2.next();
                    Fragment it3 = (Fragment) next;
                    if (it3.isVisible()) {
                        if (it3 instanceof ScrollableTabFragment) {
                            scrollableFragment = next;
                            break;
                        }
                    }
                } else {
                    // Running out of children without a visible scrollable one counts as not
                    // found.
                    scrollableFragment = null;
                    break;
                }
            }
            if (!(scrollableFragment instanceof ScrollableTabFragment))
                scrollableFragment = null;
        }
        ScrollableTabFragment it4 = (ScrollableTabFragment) scrollableFragment;

        // Success resets the flag and the retry count, so this method schedules nothing further.
        if (it4 != null) {
            it4.scrollToTop();
            fragment.needsFirstPageScroll = false;
            fragment.remainingScrollRetries = 0;
        } else {
            // With no scrollable page yet, another attempt is posted 16 ms later while retries
            // remain, and the current backPressCount is captured as the token. At zero retries the
            // request is left pending without a new post.
            int retriesLeft = fragment.remainingScrollRetries;
            if (retriesLeft > 0) {
                int token = fragment.backPressCount;
                fragment.remainingScrollRetries = retriesLeft - 1;
                viewPager.postDelayed(new ScrollRunnable(fragment, it, token, 8), 16L);
            }
        }
    }

    @Override
    public final View C(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout is inflated without attaching to the container. The returned root is what the
        // caller receives.
        View root = inflater.inflate(2131558472, container, false);
        // i tracks the ID being looked up, so the exception below names the first required view
        // that is missing.
        int i = 2131362024;
        FrameLayout emptyLayoutCategory = (FrameLayout) ViewBindings.findChildView(root, 2131362024);
        if (emptyLayoutCategory != null) {
            i = 2131362494;
            UserScaleTabLayout tabLayoutCategory = (UserScaleTabLayout) ViewBindings.findChildView(root, 2131362494);
            if (tabLayoutCategory != null) {
                i = 2131362669;
                ViewPager2 viewPagerCategory = (ViewPager2) ViewBindings.findChildView(root, 2131362669);
                if (viewPagerCategory != null) {
                    this._binding = new PlayerSource(
                            (ConstraintLayout) root,
                            emptyLayoutCategory,
                            tabLayoutCategory,
                            viewPagerCategory,
                            10
                    );
                    ConstraintLayout root2 = (ConstraintLayout) root;
                    Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
                    return root2;
                }
            }
        }
        // This is reached only when one of the three child views is absent from the inflated
        // layout.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override
    public final void D() {
        // Teardown releases the back-stack listener, the mediator, then the page callback. The
        // callback must be unregistered while _binding still refers to the pager.
        StateHolder backStackListener = this.backStackListener;
        if (backStackListener != null) {
            q().removeOnBackStackChangedListener(backStackListener);
        }
        this.backStackListener = null;
        c3.m_2 mediator = this.tabMediator;
        if (mediator != null) {
            mediator.b();
        }
        this.tabMediator = null;
        PageCallback pageChangeCallback = this.pageChangeCallback;
        if (pageChangeCallback != null) {
            ((ViewPager2) this._binding.viewPager).unregisterOnPageChangeCallback(pageChangeCallback);
        }
        this.pageChangeCallback = null;
        // From here on, binding-guarded methods return early and isCurrentChildAtTop throws.
        this._binding = null;
        R = true;
    }

    @Override
    public final void H() {
        R = true;
        G3.b_2 tabs = LiveTabs.tabs;
        AppSettings prefs = AppSession.prefs;
        // Throws if the session prefs were never initialised, and likewise for cookies below.
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        ApiClient cookies = AppSession.cookies;
        if (cookies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cookies");
            throw null;
        }
        // Tabs are recomputed from settings and login state on every call. force is false, so
        // nothing is rebuilt unless the key sequence changed.
        List<LiveTab> visibleTabs = LiveTabs.getVisibleTabs(prefs, cookies.isLoggedIn());
        applyPages(visibleTabs, false);
    }

    @Override
    public final void L(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        G3.b_2 tabs = LiveTabs.tabs;
        AppSettings prefs = AppSession.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        ApiClient cookies = AppSession.cookies;
        if (cookies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cookies");
            throw null;
        }
        List<LiveTab> visibleTabs = LiveTabs.getVisibleTabs(prefs, cookies.isLoggedIn());
        // force is true, so the adapter and mediator are built even though pages starts empty.
        applyPages(visibleTabs, true);
        // The listener is stored so D can remove exactly this instance.
        StateHolder listener = new StateHolder(this);
        FragmentManager childFragmentManager = q();
        childFragmentManager.addOnBackStackChangedListener(listener);
        this.backStackListener = listener;
        // Applies the initial overlay or tabs visibility from the current back-stack depth.
        updateEmptyState();
    }

    public final boolean isCurrentChildAtTop() {
        PlayerSource it = this._binding;
        // Throws when called after D has cleared the binding.
        Intrinsics.checkNotNull(it);
        ViewPager2 viewPager = (ViewPager2) it.viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");

        // Uses the same child lookup as tryFocusFragment.
        Object scrollableFragment = ViewExtensions.findVisibleFragment(this, viewPager);
        if (!(scrollableFragment instanceof ScrollableTabFragment)) {

            Iterator it2 = FloatHashing.iteratorOf(
                    q().getFragments(),
                    "getFragments(...)"
            );
            while (true) {
                if (it2.hasNext()) {
                    Object next = it2.next();
                    Fragment it3 = (Fragment) next;
                    if (it3.isVisible()) {
                        if (it3 instanceof ScrollableTabFragment) {
                            scrollableFragment = next;
                            break;
                        }
                    }
                } else {
                    scrollableFragment = null;
                    break;
                }
            }
            if (!(scrollableFragment instanceof ScrollableTabFragment))
                scrollableFragment = null;
        }
        ScrollableTabFragment it4 = (ScrollableTabFragment) scrollableFragment;

        // With no scrollable child found, the page counts as not at its top.
        if (it4 == null) {
            return false;
        }
        return it4.isAtTop();
    }

    public final void scheduleFocusUpdate() {
        if (!this.pendingRefresh) {
            return;
        }
        PlayerSource it = this._binding;
        if (it == null) {
            return;
        }
        // The flag is cleared before posting, so repeated calls queue one task per request.
        this.pendingRefresh = false;
        ViewPager2 vp = (ViewPager2) it.viewPager;
        Intrinsics.checkNotNullExpressionValue(vp, "viewPager");
        vp.post(new QueuedTask(12, new FocusAction(8, this, it), this));
    }

    public final void applyPages(List newPages, boolean force) {
        PlayerSource binding = this._binding;
        // Ignored when no view exists, that is before C or after D.
        if (binding == null) {
            return;
        }
        List effectivePages = newPages;
        // An empty selection is replaced by a list derived with J0 from the full tab set for the
        // current login state.
        if (newPages.isEmpty()) {
            G3.b_2 tabs = LiveTabs.tabs;
            ApiClient cookies = AppSession.cookies;
            if (cookies == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cookies");
                throw null;
            }
            effectivePages = F3.m_2.J0(LiveTabs.getTabs(cookies.isLoggedIn()), 1);
        }
        // Only the ordered key lists are compared. For example, old [a, b] against new [a, b]
        // returns early, while [b, a] rebuilds.
        if (!force) {
            List oldPages = this.pages;
            ArrayList oldKeys = new ArrayList(F3.o_2.n0(oldPages));
            for (Object page : oldPages) {
                oldKeys.add(((LiveTab) page).key);
            }
            ArrayList newKeys = new ArrayList(F3.o_2.n0(effectivePages));
            for (Object page : effectivePages) {
                newKeys.add(((LiveTab) page).key);
            }
            if (Intrinsics.areEqual(oldKeys, newKeys)) {
                return;
            }
        }
        List previousPages = this.pages;
        // The showing tab is remembered by key so the selection can follow it. The null check
        // covers y0 finding no tab at the current item.
        LiveTab currentTab = (LiveTab) F3.m_2.y0(((ViewPager2) binding.viewPager).getCurrentItem(), previousPages);
        String currentKey = currentTab != null ? currentTab.key : null;
        c3.m_2 it = this.tabMediator;
        if (it != null) {
            // The old mediator is released before the adapter is swapped.
            it.b();
        }
        this.tabMediator = null;
        this.pages = effectivePages;
        List list = this.pages;
        CategoryPagerAdapter categoryPagerAdapter2 = new CategoryPagerAdapter(this, list, 3);
        ViewPager2 viewPager2 = (ViewPager2) binding.viewPager;
        viewPager2.setAdapter(categoryPagerAdapter2);
        RefreshListener tabConfigurationStrategy = new RefreshListener(this, 20);
        c3.m_2 mediator = new c3.m_2((UserScaleTabLayout) binding.tabLayout, viewPager2, tabConfigurationStrategy);
        mediator.a();
        this.tabMediator = mediator;
        // Removing before adding keeps this one listener registered once across rebuilds.
        TabSelectListener tabSelectedListener = this.tabSelectedListener;

        ((UserScaleTabLayout) binding.tabLayout).removeOnTabSelectedListener(tabSelectedListener);
        ((UserScaleTabLayout) binding.tabLayout).addOnTabSelectedListener(tabSelectedListener);

        int index;
        // The remembered key is searched for in the new list. For example, old [a, b, c] on item 1
        // gives key b, and new [b, c] puts it at index 0. A vanished key, or no previous tab,
        // selects 0.
        if (currentKey != null) {
            Iterator iterator = this.pages.iterator();
            int i = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    i = -1;
                    break;
                }
                if (Intrinsics.areEqual(((LiveTab) iterator.next()).key, currentKey)) {
                    break;
                }
                i++;
            }
            Integer selectedIndex = i >= 0 ? Integer.valueOf(i) : null;
            index = selectedIndex != null ? selectedIndex : 0;
        } else {
            index = 0;
        }
        // Jumps without animation, and only when the index is in range and differs from the
        // current item.
        if (index != viewPager2.getCurrentItem() && index >= 0 && index < this.pages.size()) {
            viewPager2.setCurrentItem(index, false);
        }
        UserScaleTabLayout tabLayout = (UserScaleTabLayout) binding.tabLayout;
        // Posted so that it runs after this rebuild has returned.
        tabLayout.post(new DeferredTabSync(this, binding, tabLayout, 13, false));
        // The page callback is replaced rather than added, so only the newest one stays
        // registered.
        PageCallback prev = this.pageChangeCallback;
        if (prev != null) {
            ((ViewPager2) binding.viewPager).unregisterOnPageChangeCallback(prev);
        }
        PageCallback pageCallback = new PageCallback(this, 4);
        ((ViewPager2) binding.viewPager).registerOnPageChangeCallback(pageCallback);
        this.pageChangeCallback = pageCallback;
    }

    public final boolean updateEmptyState() {
        PlayerSource it = this._binding;
        if (it == null) {
            return false;
        }
        // Any child back-stack entry shows emptyLayout and hides tabs and pager (0 is
        // View.VISIBLE, 8 is View.GONE). Zero entries does the reverse. The return value tells
        // whether the overlay is shown.
        boolean z = q().getBackStackEntryCount() > 0;
        boolean desiredNoSearchVisible = z;
        ((FrameLayout) it.emptyLayout).setVisibility(desiredNoSearchVisible ? 0 : 8);
        ((UserScaleTabLayout) it.tabLayout).setVisibility(desiredNoSearchVisible ? 8 : 0);
        ((ViewPager2) it.viewPager).setVisibility(desiredNoSearchVisible ? 8 : 0);
        return desiredNoSearchVisible;
    }

    @Override
    public final boolean handleBack() {
        MainHost host;
        TabClickAction action;
        // Popping a child back-stack entry consumes the press first, then visibility and any
        // pending focus update follow.
        boolean z = q().popBackStackImmediate();
        boolean handled = z;
        if (handled) {
            updateEmptyState();
            scheduleFocusUpdate();
            return true;
        }
        PlayerSource it = this._binding;
        // Without a view, the press is left to the caller.
        if (it == null) {
            return false;
        }
        AppSettings prefs2 = AppSession.prefs;
        if (prefs2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        String mode = prefs2.getBackBehavior();
        // With the tab strip focused, back goes to the main activity. It returns false when the
        // activity is not a MainHost.
        UserScaleTabLayout userScaleTabLayout = (UserScaleTabLayout) it.tabLayout;
        if (userScaleTabLayout.hasFocus()) {
            FragmentActivity requireActivity = p();
            return (requireActivity instanceof MainHost) && (host = (MainHost) requireActivity) != null && ((MainActivity) host).handleBackFromContent();
        }
        ViewPager2 viewPager2 = (ViewPager2) it.viewPager;
        if (viewPager2.hasFocus() && !((UserScaleTabLayout) it.tabLayout).hasFocus()) {
            // The configured behaviour applies only while focus is inside the pager.
            switch (mode) {
                // Behaviour A, like any unrecognised value, moves focus onto the selected tab
                // through focusSelectedTab.
                case "A":
                    PlayerSource binding = this._binding;
                    if (binding != null) {
                        UserScaleTabLayout tabLayout = (UserScaleTabLayout) binding.tabLayout;
                        Intrinsics.checkNotNullExpressionValue(tabLayout, "tabLayout");
                        int position = ((ViewPager2) binding.viewPager).getCurrentItem();
                        action = new TabClickAction(this, 12);
                        z = ViewExtensions.focusSelectedTab(tabLayout, position, action);
                    } else {
                        z = false;
                    }
                    return z;
                case "B":
                    // Behaviour B first returns to page 0 and arms the scroll-to-top retries. For
                    // example, a press on page 3 is consumed this way, and a second press on page
                    // 0 goes to the main activity.
                    if (viewPager2.getCurrentItem() != 0) {
                        this.needsFirstPageScroll = true;
                        this.pendingTabFocus = false;
                        this.backPressCount++;
                        this.remainingScrollRetries = 30;
                        viewPager2.setCurrentItem(0, false);
                        return true;
                    }
                    FragmentActivity fragmentActivity = p();
                    MainHost mainHost = (fragmentActivity instanceof MainHost) ? (MainHost) fragmentActivity : null;
                    return mainHost != null && ((MainActivity) mainHost).handleBackFromContent();
                // Behaviour C hands every press to the main activity.
                case "C":
                    FragmentActivity fragmentActivity2 = p();
                    MainHost mainHost2 = (fragmentActivity2 instanceof MainHost) ? (MainHost) fragmentActivity2 : null;
                    return mainHost2 != null && ((MainActivity) mainHost2).handleBackFromContent();
                default:
                    PlayerSource binding2 = this._binding;
                    if (binding2 != null) {
                        UserScaleTabLayout tabLayout2 = (UserScaleTabLayout) binding2.tabLayout;
                        Intrinsics.checkNotNullExpressionValue(tabLayout2, "tabLayout");
                        int position2 = ((ViewPager2) binding2.viewPager).getCurrentItem();
                        action = new TabClickAction(this, 12);
                        z = ViewExtensions.focusSelectedTab(tabLayout2, position2, action);
                    } else {
                        z = false;
                    }
                    return z;
            }
        }
        // Focus in neither the tabs nor the pager leaves the press unhandled.
        return false;
    }

    @Override
    public final boolean onHostActive() {
        // Tab focus is requested unless the current page is already at its top, and the call
        // always reports true. It needs the binding, because isCurrentChildAtTop throws without
        // it.
        this.pendingTabFocus = true;
        if (isCurrentChildAtTop()) {
            this.pendingTabFocus = false;
        }
        return true;
    }
}
