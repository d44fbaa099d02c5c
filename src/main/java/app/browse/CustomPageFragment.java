/*
 * Shows a pager of tabs built from the saved custom-page config and the login state, with a tab
 * strip linked to a ViewPager2 and an empty view shown when no tab resolves. updateTabs builds the
 * adapter, tab mediator, tab-selected listener and page-change callback as one set. It skips the
 * rebuild when the ordered stable keys are unchanged, unless forced, and restores the previously
 * shown tab by its key. handleBack first offers the back key to the visible child KeyHandler, then
 * acts on the back-behavior preference: focus the selected tab, jump to page 0, or hand the key to
 * MainActivity. binding is set in C and cleared in D, and D must undo every registration
 * updateTabs makes.
 */
package app.browse;

import kotlin.collections.CollectionsKt;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import blbl.cat3399.core.ui.UserScaleTabLayout;
import blbl.cat3399.ui.MainActivity;

import app.actions.ScrollableTabFragment;
import app.actions.TabFocusable;
import app.actions.ViewExtensions;
import app.actions.TabClickAction;
import app.category.CategoryPagerAdapter;
import app.category.TabSelectListener;
import app.binding.PlayerSource;
import app.keys.AppSession;
import app.core.ScrollRunnable;
import app.mainactivity.tasks.KeyHandler;
import app.mainactivity.tasks.MainHost;
import app.util.FloatHashing;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CustomPageFragment extends f0.o_2 implements TabFocusable, KeyHandler {
    /**
     * Holds the root, tab strip, empty view and pager. It is null before C and after D, and D,
     * updateTabs and isCurrentPageAtTop read its views.
     */
    public PlayerSource binding;
    /**
     * Replaced on every rebuild: b() is called on the old mediator before it is dropped, and a()
     * on the new one before it is stored.
     */
    public c3.m_2 tabMediator;
    public TabPageChangeListener pageChangeCallback;
    /**
     * The tabs now shown. Their stable keys decide whether updateTabs(false) rebuilds, and an
     * empty list makes requestTabFocus return false and handleBack defer to the host.
     */
    public List<CustomPageResolvedTab> tabs = CollectionsKt.emptyList();
    public boolean pendingExit;
    /**
     * Set when back jumps to page 0, and cleared by focusFirstPageWhenReady once page 0's content
     * has taken focus.
     */
    public boolean returnToFirstPending;
    /**
     * Incremented on each jump to page 0 and passed as a token with every delayed retry.
     */
    public int retryTarget;
    /**
     * Remaining retry budget. handleBack sets it to 30, and each unsuccessful attempt spends one.
     */
    public int retryCount;

    /**
     * One shared instance, so updateTabs can remove it before adding it again and it never ends up
     * registered twice.
     */
    public final TabSelectListener tabSelectedListener = new TabSelectListener(this, 1);

    // Once the pager is back on the first page, hands focus to its content; retries every frame while the page is not ready.
    public static final void focusFirstPageWhenReady(CustomPageFragment fragment) {
        PlayerSource binding = fragment.binding;
        if (binding != null && fragment.returnToFirstPending) {
            ViewPager2 viewPager = (ViewPager2) binding.viewPager;
            // Nothing happens, and nothing is reposted, until the pager actually reports page 0.
            if (viewPager.getCurrentItem() == 0) {
                Object found = ViewExtensions.findVisibleFragment(fragment, viewPager);
                // If the pager lookup does not return a ScrollableTabFragment, the first visible
                // ScrollableTabFragment among q()'s fragments is used instead.
                if (!(found instanceof ScrollableTabFragment)) {
                    Iterator iterator = FloatHashing.iteratorOf(fragment.q().getFragments(), "getFragments(...)");
                    found = null;
                    while (iterator.hasNext()) {
                        Object child = iterator.next();
                        if (((Fragment) child).isVisible() && child instanceof ScrollableTabFragment) {
                            found = child;
                            break;
                        }
                    }
                }
                ScrollableTabFragment target = (ScrollableTabFragment) found;
                if (target != null) {
                    target.requestContentFocus();
                    // Clearing the flag and the budget stops any retry that is still queued from
                    // acting again.
                    fragment.returnToFirstPending = false;
                    fragment.retryCount = 0;
                } else {
                    // With the budget of 30 set by handleBack, at most 30 further posts are made,
                    // each 16 ms apart (about 480 ms), before the attempt is given up.
                    int retries = fragment.retryCount;
                    if (retries > 0) {
                        int token = fragment.retryTarget;
                        retries--;
                        fragment.retryCount = retries;
                        viewPager.postDelayed(new ScrollRunnable(fragment, binding, token, 6), 16L);
                    }
                }
            }
        }
    }

    /**
     * Inflates fragment_custom_page and looks up the tab strip, empty view and pager in that
     * order. id is updated before each lookup, so a failure reports the first view that was not
     * found. For example, if the tab strip is found but the empty view is not, the exception names
     * emptyView.
     */
    @Override
    public final View C(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(blbl.cat3399.R.layout.fragment_custom_page, container, false);
        int id = blbl.cat3399.R.id.tabLayout;
        UserScaleTabLayout tabLayout = (UserScaleTabLayout) app.detail.load.P_2.C(view, blbl.cat3399.R.id.tabLayout);
        if (tabLayout != null) {
            id = blbl.cat3399.R.id.emptyView;
            TextView emptyView = (TextView) app.detail.load.P_2.C(view, blbl.cat3399.R.id.emptyView);
            if (emptyView != null) {
                id = blbl.cat3399.R.id.viewPager;
                ViewPager2 viewPager = (ViewPager2) app.detail.load.P_2.C(view, blbl.cat3399.R.id.viewPager);
                if (viewPager != null) {
                    binding = new PlayerSource((ConstraintLayout) view, tabLayout, emptyView, viewPager, 9);
                    Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
                    return view;
                }
            }
        }
        // Turns the resource id into its resource name so the exception message shows which view
        // is missing.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Releases everything updateTabs registered: mediator, page-change callback, then the tab
     * listener. Only after that are tabs and binding cleared, because unregistering needs the
     * views. binding must still be set here, or checkNotNull throws.
     */
    @Override
    public final void D() {
        c3.m_2 tabLayoutMediator = tabMediator;
        if (tabLayoutMediator != null) {
            tabLayoutMediator.b();
        }
        tabMediator = null;
        TabPageChangeListener onPageChangeCallback = pageChangeCallback;
        if (onPageChangeCallback != null) {
            PlayerSource playerSource = binding;
            Intrinsics.checkNotNull(playerSource);
            ((ViewPager2) playerSource.viewPager).unregisterOnPageChangeCallback(onPageChangeCallback);
        }
        pageChangeCallback = null;
        PlayerSource playerSource2 = binding;
        Intrinsics.checkNotNull(playerSource2);
        ((UserScaleTabLayout) playerSource2.tabLayout).removeOnTabSelectedListener(tabSelectedListener);
        tabs = CollectionsKt.emptyList();
        binding = null;
        R = true;
    }

    /**
     * Re-resolves the tabs without forcing. The pager is rebuilt only if the config or login state
     * now yields a different ordered list of keys.
     */
    @Override
    public final void H() {
        R = true;
        updateTabs(false);
    }

    /**
     * Forces the first build. Unforced, an empty initial list compared with an empty resolved list
     * would return early and never show the empty view.
     */
    @Override
    public final void L(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        updateTabs(true);
    }

    /**
     * Returns false when there are no tabs. Otherwise it returns true, and pendingExit remains set
     * only when the current page is not scrolled to the top. binding must be set for the top
     * check.
     */
    @Override
    public final boolean requestTabFocus() {
        if (tabs.isEmpty()) {
            return false;
        }
        pendingExit = true;
        if (isCurrentPageAtTop()) {
            pendingExit = false;
        }
        return true;
    }

    /**
     * Returns false with no binding. With no tabs, or with focus on the tab strip, the key goes
     * straight to MainActivity. With focus in the pager, the visible child KeyHandler gets the
     * first chance, then the preference decides. Any other focus state returns false.
     */
    @Override
    public final boolean handleBack() {
        PlayerSource playerSource = binding;
        if (playerSource == null) {
            return false;
        }
        if (tabs.isEmpty()) {
            FragmentActivity activity = p();
            MainHost mainActivity = activity instanceof MainHost ? (MainHost) activity : null;
            if (mainActivity != null) {
                MainActivity host = (MainActivity) mainActivity;
                return host.handleBackFromContent();
            }
            return false;
        }
        // Read once, before the focus checks. Modes "A" and any unknown value behave the same.
        String collapserMode = AppSession.prefs.getBackBehavior();
        UserScaleTabLayout userScaleTabLayout = (UserScaleTabLayout) playerSource.tabLayout;
        if (userScaleTabLayout.hasFocus()) {
            FragmentActivity activity = p();
            MainHost mainActivity = activity instanceof MainHost ? (MainHost) activity : null;
            if (mainActivity != null) {
                MainActivity host = (MainActivity) mainActivity;
                return host.handleBackFromContent();
            }
            return false;
        }
        ViewPager2 viewPager2 = (ViewPager2) playerSource.viewPager;
        if (viewPager2.hasFocus() && !userScaleTabLayout.hasFocus()) {
            Object findVisibleFragment = ViewExtensions.findVisibleFragment(this, viewPager2);
            if (!(findVisibleFragment instanceof KeyHandler)) {
                Iterator iterator = FloatHashing.iteratorOf(q().getFragments(), "getFragments(...)");
                findVisibleFragment = null;
                while (iterator.hasNext()) {
                    Object child = iterator.next();
                    if (((Fragment) child).isVisible() && (child instanceof KeyHandler)) {
                        findVisibleFragment = child;
                        break;
                    }
                }
            }
            // A child that consumes back ends handling here, so the mode logic runs only for keys
            // the page leaves unhandled.
            if (((KeyHandler) findVisibleFragment) != null) {
                KeyHandler handler = (KeyHandler) findVisibleFragment;
                if (handler.handleBack()) {
                    return true;
                }
            }
            switch (collapserMode) {
                case "A": {
                    PlayerSource playerSource2 = binding;
                    if (playerSource2 == null) {
                        return false;
                    } else {
                        UserScaleTabLayout userScaleTabLayout2 = (UserScaleTabLayout) playerSource2.tabLayout;
                        Intrinsics.checkNotNullExpressionValue(userScaleTabLayout2, "tabLayout");
                        return ViewExtensions.focusSelectedTab(userScaleTabLayout2, ((ViewPager2) playerSource2.viewPager).getCurrentItem(), new TabClickAction(this, 7));
                    }
                }
                // From page 3, back jumps without animation to page 0 and returns true, and focus
                // is handed over later through returnToFirstPending. A second back on page 0 goes
                // to MainActivity.
                case "B": {
                    if (viewPager2.getCurrentItem() != 0) {
                        returnToFirstPending = true;
                        pendingExit = false;
                        retryTarget += 1;
                        retryCount = 30;
                        viewPager2.setCurrentItem(0, false);
                        return true;
                    }
                    FragmentActivity activity = p();
                    MainHost mainActivity = activity instanceof MainHost ? (MainHost) activity : null;
                    if (mainActivity != null) {
                        MainActivity host = (MainActivity) mainActivity;
                        return host.handleBackFromContent();
                    }
                    return false;
                }
                // Always defers to MainActivity, whatever page is shown.
                case "C": {
                    FragmentActivity activity = p();
                    MainHost mainActivity = activity instanceof MainHost ? (MainHost) activity : null;
                    if (mainActivity != null) {
                        MainActivity host = (MainActivity) mainActivity;
                        return host.handleBackFromContent();
                    }
                    return false;
                }
                default: {
                    PlayerSource playerSource2 = binding;
                    if (playerSource2 == null) {
                        return false;
                    } else {
                        UserScaleTabLayout userScaleTabLayout2 = (UserScaleTabLayout) playerSource2.tabLayout;
                        Intrinsics.checkNotNullExpressionValue(userScaleTabLayout2, "tabLayout");
                        return ViewExtensions.focusSelectedTab(userScaleTabLayout2, ((ViewPager2) playerSource2.viewPager).getCurrentItem(), new TabClickAction(this, 7));
                    }
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds the tab set from the current config and login state. force skips the unchanged-keys
     * check.
     */
    public final void updateTabs(boolean force) {
        int tabIndex;
        PlayerSource playerSource = binding;
        if (playerSource != null) {
            // Remembers the key of the tab shown now, so the same tab can be reopened after the
            // list changes.
            CustomPageResolvedTab currentTab = (CustomPageResolvedTab) F3.m_2.y0(((ViewPager2) playerSource.viewPager).getCurrentItem(), tabs);
            String targetSource = currentTab == null ? null : currentTab.stableKey;
            List<CustomPageResolvedTab> newTabs = SavedViewState.resolveTabs(AppSession.prefs.getCustomPageConfig(), AppSession.cookies.isLoggedIn());
            // Compares ordered key lists only. Old [a, b] against new [a, b] returns early even if
            // titles changed, while new [b, a] rebuilds.
            if (!force) {
                List<CustomPageResolvedTab> oldTabs = tabs;
                List<String> oldKeys = new ArrayList<>(F3.o_2.n0(oldTabs));
                for (CustomPageResolvedTab tab : oldTabs) {
                    oldKeys.add(tab.stableKey);
                }
                List<String> newKeys = new ArrayList<>(F3.o_2.n0(newTabs));
                Iterator<CustomPageResolvedTab> newIterator = newTabs.iterator();
                while (newIterator.hasNext()) {
                    newKeys.add(newIterator.next().stableKey);
                }
                if (oldKeys.equals(newKeys)) {
                    return;
                }
            }
            // Stored before the empty branch, so requestTabFocus and handleBack see the empty list
            // too.
            tabs = newTabs;
            // Tears down as D does but keeps binding. It hides the strip and pager (GONE), shows
            // the empty view and drops the adapter.
            if (newTabs.isEmpty()) {
                PlayerSource playerSource2 = binding;
                if (playerSource2 == null) {
                    return;
                }
                c3.m_2 mediator = tabMediator;
                if (mediator != null) {
                    mediator.b();
                }
                tabMediator = null;
                TabPageChangeListener onPageChangeCallback = pageChangeCallback;
                if (onPageChangeCallback != null) {
                    ((ViewPager2) playerSource2.viewPager).unregisterOnPageChangeCallback(onPageChangeCallback);
                }
                pageChangeCallback = null;
                ((UserScaleTabLayout) playerSource2.tabLayout).removeOnTabSelectedListener(tabSelectedListener);
                ((UserScaleTabLayout) playerSource2.tabLayout).setVisibility(8);
                ((ViewPager2) playerSource2.viewPager).setVisibility(8);
                ((TextView) playerSource2.emptyLayout).setVisibility(0);
                ((ViewPager2) playerSource2.viewPager).setAdapter(null);
                return;
            }
            // Finds the remembered key in the new list. For example, if the user was on key x at
            // index 2 and x is now at index 0, page 0 opens. If x is gone, or nothing was
            // remembered, page 0 opens.
            if (targetSource != null) {
                int indexed = 0;
                Iterator<CustomPageResolvedTab> iterator = newTabs.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        indexed = -1;
                        break;
                    }
                    if (Intrinsics.areEqual(iterator.next().stableKey, targetSource)) {
                        break;
                    }
                    indexed++;
                }
                if (indexed < 0) {
                    tabIndex = 0;
                } else {
                    tabIndex = indexed;
                }
            } else {
                tabIndex = 0;
            }
            PlayerSource binding2 = binding;
            if (binding2 == null) {
                return;
            }
            ((TextView) binding2.emptyLayout).setVisibility(8);
            ((UserScaleTabLayout) binding2.tabLayout).setVisibility(0);
            ((ViewPager2) binding2.viewPager).setVisibility(0);

            // The old mediator and callback are released before the new adapter is set, so the old
            // listener sees none of the rebuild's page changes.
            c3.m_2 oldMediator = tabMediator;
            if (oldMediator != null) {
                oldMediator.b();
            }

            tabMediator = null;
            UserScaleTabLayout tabLayout = (UserScaleTabLayout) binding2.tabLayout;
            ViewPager2 viewPager = (ViewPager2) binding2.viewPager;
            TabPageChangeListener callback = pageChangeCallback;

            if (callback != null) {
                viewPager.unregisterOnPageChangeCallback(callback);
            }
            pageChangeCallback = null;

            viewPager.setAdapter(new CategoryPagerAdapter(this, newTabs, 1));
            c3.m_2 newMediator = new c3.m_2(tabLayout, viewPager, new PageTitleAdapter(0, newTabs));
            newMediator.a();
            tabMediator = newMediator;
            // Jumps without animation to the restored page before the new page-change callback is
            // registered, so that callback is not told about this jump.
            viewPager.setCurrentItem(k0.c_2.k(tabIndex, 0, F3.n_2.i0(newTabs)), false);

            // Removing before adding keeps exactly one registration however many times the tabs
            // are rebuilt.
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
            // Posted to the tab strip's queue, so it runs after this rebuild finishes rather than
            // during it.
            tabLayout.post(new ActionRunner(this, binding2, tabLayout, newTabs, 1));
            TabPageChangeListener listener = new TabPageChangeListener(newTabs, this);
            viewPager.registerOnPageChangeCallback(listener);
            pageChangeCallback = listener;
        }
    }

    /**
     * Uses the same lookup as focusFirstPageWhenReady, including the fallback scan of q()'s
     * fragments. Returns false when no visible ScrollableTabFragment exists. binding must be set.
     */
    public final boolean isCurrentPageAtTop() {
        PlayerSource playerSource = binding;
        Intrinsics.checkNotNull(playerSource);

        ViewPager2 viewPager = ((ViewPager2) playerSource.viewPager);

        Object found = ViewExtensions.findVisibleFragment(this, viewPager);
        if (!(found instanceof ScrollableTabFragment)) {
            Iterator fragmentEnumerator = FloatHashing.iteratorOf(q().getFragments(), "getFragments(...)");
            found = null;
            while (fragmentEnumerator.hasNext()) {
                Object fragment = fragmentEnumerator.next();
                if (((Fragment) fragment).isVisible() && fragment instanceof ScrollableTabFragment) {
                    found = fragment;
                    break;
                }
            }
        }

        ScrollableTabFragment fragment = (ScrollableTabFragment) found;

        if (fragment != null) {
            boolean atTop = fragment.isAtTop();
            return atTop;
        }

        return false;
    }
}
