/*
 * Shows a row of category tabs above a swipeable pager of category pages, built from a category
 * list read from app settings. The list is applied when the view is created, where the pager is
 * always rebuilt, and again on every resume, where it is rebuilt only if the sequence of category
 * keys has changed. A rebuild keeps the previously selected category if it is still in the list.
 * Back presses and focus requests move focus between the tab row, the visible page's content and
 * the host activity's navigation, depending on a back-behavior setting. A jump to the first page
 * sets scrollingToFirst, scrollToken and scrollRetries, so a delayed task can hand focus to that
 * page once it is attached.
 */
package app.category;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.actions.ScrollableTabFragment;
import app.actions.TabFocusable;
import app.actions.ViewExtensions;
import androidx.fragment.app.FragmentActivity;
import app.collections.CollectionUtils;
import app.collections.EmptyLists;
import app.collections.ListUtils;
import g2.CategoryBinding;
import app.detail.load.ViewLookup;
import app.feed.card.Zone;
import androidx.fragment.app.Fragment;
import app.keys.AppSession;
import app.compat.RefreshListener;
import app.log.AppLog;
import app.mainactivity.tasks.KeyHandler;
import app.mainactivity.tasks.MainHost;
import app.pager.PageCallback;
import app.core.ScrollRunnable;
import app.settings.AppSettings;
import app.support.FloatHashing;
import app.ui.scroll.DeferredTabSync;
import app.actions.TabClickAction;

import blbl.cat3399.core.ui.UserScaleTabLayout;
import blbl.cat3399.ui.MainActivity;

import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CategoryFragment extends Fragment implements TabFocusable, KeyHandler {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime;
     * applyCategories and handleBack return early in that case.
     */
    public CategoryBinding binding;

    /**
     * Links tabs to pager pages. It is detached and replaced on every rebuild so the tab row never
     * stays bound to an old adapter.
     */
    public TabLayoutMediator tabMediator;

    public PageCallback pageCallback;

    /**
     * Set by requestContentFocus when the visible page could not take focus yet. It is cleared
     * once focus succeeds or when a jump to the first page begins.
     */
    public boolean pendingRefocus;

    /**
     * True while a back-triggered jump to page 0 is still waiting to hand over focus. Each jump
     * raises scrollToken and resets scrollRetries to 30, so at 16 ms per retry it waits about 480
     * ms before giving up.
     */
    public boolean scrollingToFirst;
    public int scrollToken;
    public int scrollRetries;

    /**
     * The categories currently shown, in tab order. It starts empty and is reset to empty when the
     * view is destroyed, so the next applyCategories sees a difference.
     */
    public List categories = EmptyLists.items;

    // While returning to the first page, hands focus to its content; retries every frame until the page is attached.
    public static final void focusFirstPageWhenReady(CategoryFragment fragment) {
        CategoryBinding binding = fragment.binding;
        // Does nothing once the view is gone or the jump has already finished, so a late retry has
        // no effect.
        if (binding != null && fragment.scrollingToFirst) {
            ViewPager2 viewPager = binding.viewPager;
            // Acts only while the pager is still on page 0. If the user moved away, neither focus
            // nor a further retry happens.
            if (viewPager.getCurrentItem() == 0) {
                Object found = ViewExtensions.findVisibleFragment(fragment, viewPager);
                // Fallback: takes the first visible child fragment that is a
                // ScrollableTabFragment. The loop ends with null when none matches.
                if (!(found instanceof ScrollableTabFragment)) {
                    Iterator it = FloatHashing.checkedIterator(fragment.getChildFragmentManager().getFragments(), "getFragments(...)");
                    Object next = null;
                    while (true) {
                        if (!it.hasNext()) {
                            next = null;
                            break;
                        }
                        next = it.next();
                        Fragment f = (Fragment) next;
                        if (f.isVisible() && f instanceof ScrollableTabFragment) {
                            break;
                        }
                    }
                    found = next;
                }
                ScrollableTabFragment page = (ScrollableTabFragment) found;
                // On success both jump fields are cleared. Otherwise the task re-posts itself with
                // the same token and one fewer retry. When retries reach 0 it stops, leaving
                // scrollingToFirst true.
                if (page != null) {
                    page.onReturnToFirstPage();
                    fragment.scrollingToFirst = false;
                    fragment.scrollRetries = 0;
                } else {
                    int retries = fragment.scrollRetries;
                    if (retries > 0) {
                        int token = fragment.scrollToken;
                        retries--;
                        fragment.scrollRetries = retries;
                        viewPager.postDelayed(new ScrollRunnable(fragment, binding, token, 5), 16L);
                    }
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // missingId tracks which view is being looked up, so the exception names the one that was
        // not found. The root is cast to ConstraintLayout.
        View view = inflater.inflate(2131558467, container, false);
        int missingId = 2131362494;
        UserScaleTabLayout tabLayout = (UserScaleTabLayout) ViewLookup.findChildViewById(view, 2131362494);
        if (tabLayout != null) {
            missingId = 2131362669;
            ViewPager2 viewPager = (ViewPager2) ViewLookup.findChildViewById(view, 2131362669);
            if (viewPager != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                binding = new CategoryBinding(root, tabLayout, viewPager);
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Settings must be initialised in the session before this view is created; if not, an
        // uninitialized-property exception is thrown.
        AppSettings prefs = AppSession.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // Forced because a freshly inflated pager has no adapter yet. The adapter setup and
        // initial selection happen before the page callback below is registered.
        applyCategories(CategoryHelper.load(prefs), true);
        CategoryBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.tabLayout.addOnTabSelectedListener(new TabSelectListener(this, 0));
        this.pageCallback = new PageCallback(this, 2);
        CategoryBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        PageCallback pageCallback = this.pageCallback;
        Intrinsics.checkNotNull(pageCallback);
        binding2.viewPager.registerOnPageChangeCallback(pageCallback);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppSettings prefs = AppSession.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // Not forced: a category change made elsewhere shows up on return, while an unchanged key
        // sequence leaves the pager and its pages untouched.
        applyCategories(CategoryHelper.load(prefs), false);
    }

    @Override
    public final void onDestroyView() {
        // The callback is unregistered first, while binding is still set, because unregistering
        // reads it. Binding is nulled only after that.
        PageCallback callback = this.pageCallback;
        if (callback != null) {
            CategoryBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            binding.viewPager.unregisterOnPageChangeCallback(callback);
        }
        this.pageCallback = null;
        TabLayoutMediator mediator = this.tabMediator;
        if (mediator != null) mediator.detach();
        this.tabMediator = null;
        this.categories = EmptyLists.items;
        this.binding = null;
        super.onDestroyView();
    }

    /**
     * Uses the same lookup as focusFirstPageWhenReady. It returns false when no visible scrollable
     * page exists, otherwise the page's own focus result. It needs a live binding and throws if
     * the view is gone.
     */
    public final boolean focusCurrentPageContent() {
        CategoryBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ViewPager2 viewPager = binding.viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
        Object found = ViewExtensions.findVisibleFragment(this, viewPager);
        if (!(found instanceof ScrollableTabFragment)) {
            Iterator it = FloatHashing.checkedIterator(getChildFragmentManager().getFragments(), "getFragments(...)");
            Object next = null;
            while (true) {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
                Fragment f = (Fragment) next;
                if (f.isVisible() && f instanceof ScrollableTabFragment) {
                    break;
                }
            }
            found = next;
        }
        ScrollableTabFragment fragment = (ScrollableTabFragment) found;
        if (fragment == null) return false;
        return fragment.focusContent();
    }

    /**
     * Always reports the request as handled. If focus could not move yet, pendingRefocus stays
     * true.
     */
    public final boolean requestContentFocus() {
        this.pendingRefocus = true;
        if (focusCurrentPageContent()) this.pendingRefocus = false;
        return true;
    }

    public final void applyCategories(List desired, boolean forceRebuild) {
        int selectedPosition;
        CategoryBinding binding2 = this.binding;
        if (binding2 == null) return;
        // An empty list is replaced by CategoryHelper.defaults.
        if (desired.isEmpty()) {
            desired = CategoryHelper.defaults;
        }
        // Compares key sequences, so order matters. For example, current keys [a, b] against
        // desired [b, a] counts as a change, while the same keys in the same order return early
        // even if the items are different objects.
        if (!forceRebuild) {
            Iterable current = this.categories;
            ArrayList currentKeys = new ArrayList(CollectionUtils.sizeOf(current));
            Iterator it = current.iterator();
            while (it.hasNext()) {
                Zone item = (Zone) it.next();
                String key = CategoryHelper.keyOf(item);
                currentKeys.add(key);
            }
            Iterable desiredItems = desired;
            ArrayList desiredKeys = new ArrayList(CollectionUtils.sizeOf(desiredItems));
            Iterator it3 = desiredItems.iterator();
            while (it3.hasNext()) {
                Zone item = (Zone) it3.next();
                String key = CategoryHelper.keyOf(item);
                desiredKeys.add(key);
            }
            boolean changed = !currentKeys.equals(desiredKeys);
            if (!changed) return;
        }
        // The selected key is read from the old list before it is replaced. getOrNull gives null
        // for an out-of-range index, such as on the first build when the list is still empty.
        Zone selectedItem = (Zone) ListUtils.getOrNull(binding2.viewPager.getCurrentItem(), this.categories);
        String selectedKey = selectedItem != null ? CategoryHelper.keyOf(selectedItem) : null;
        TabLayoutMediator mediator = this.tabMediator;
        if (mediator != null) mediator.detach();
        this.tabMediator = null;
        this.categories = desired;
        ViewPager2 viewPager2 = binding2.viewPager;
        // A new adapter is created on every rebuild, so the mediator must be re-attached to
        // generate tabs for it.
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(this, desired, 0);
        viewPager2.setAdapter(adapter);
        AppLog.info("Category", "pager init count=" + this.categories.size() + " offscreen=" + viewPager2.getOffscreenPageLimit() + " t=" + SystemClock.uptimeMillis(), null);
        RefreshListener tabLayoutMediator = new RefreshListener(this, 7);
        ViewPager2 viewPager22 = viewPager2;
        TabLayoutMediator mediator2 = new TabLayoutMediator(binding2.tabLayout, viewPager22, tabLayoutMediator);
        mediator2.attach();
        this.tabMediator = mediator2;
        // Keep the previously selected category selected if it is still present.
        if (selectedKey != null) {
            Iterator it = this.categories.iterator();
            int idx = 0;
            while (true) {
                if (!it.hasNext()) {
                    idx = -1;
                    break;
                }
                if (CategoryHelper.keyOf((Zone) it.next()).equals(selectedKey)) {
                    break;
                }
                idx++;
            }
            // For example, with old [a, b, c] and c selected at index 2, a new list [c, a] gives
            // index 0. If c was removed, it falls back to 0.
            if (idx >= 0) {
                selectedPosition = idx;
            } else {
                selectedPosition = 0;
            }
        } else {
            selectedPosition = 0;
        }
        // Switches without animation, and only when the target differs from the current page and
        // lies within the new list.
        if (selectedPosition != viewPager2.getCurrentItem() && selectedPosition >= 0 && selectedPosition < this.categories.size()) {
            viewPager2.setCurrentItem(selectedPosition, false);
        }
        // Posted, so the tab sync runs after this call returns rather than in the middle of the
        // rebuild.
        binding2.tabLayout.post(new DeferredTabSync(this, binding2, binding2.tabLayout, 6, false));
    }

    /**
     * Returns true when the back press is consumed. If the tab row holds focus, focus goes to the
     * host navigation, which fails when the activity is not a MainHost. If the pager doesn't hold
     * focus, the press is left unhandled. "A" and unknown values focus the selected tab; "B" jumps
     * to the first page, or to navigation when already there; "C" goes straight to navigation.
     */
    @Override
    public final boolean handleBack() {
        CategoryBinding binding = this.binding;
        if (binding == null) return false;
        AppSettings prefs = AppSession.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        String behavior = prefs.getBackBehavior();
        UserScaleTabLayout tabLayout = binding.tabLayout;
        if (tabLayout.hasFocus()) {
            FragmentActivity activity = getActivity();
            MainHost mainHost = activity instanceof MainHost ? (MainHost) activity : null;
            return mainHost != null && ((MainActivity) mainHost).focusNavigation();
        }
        final ViewPager2 viewPager = binding.viewPager;
        if (!viewPager.hasFocus() || tabLayout.hasFocus()) return false;
        boolean z = false;
        switch (behavior) {
            case "A": {
                final CategoryBinding binding2 = this.binding;
                if (binding2 == null) return false;
                z = ViewExtensions.focusSelectedTab(binding2.tabLayout, binding2.viewPager.getCurrentItem(), new TabClickAction(this, 5));
                break;
            }
            case "B": {
                final ViewPager2 viewPager2 = binding.viewPager;
                if (viewPager2.getCurrentItem() != 0) {
                    // Jump back to the first category; focus is handed over once that page is shown.
                    this.scrollingToFirst = true;
                    this.pendingRefocus = false;
                    // Each jump gets a new token and a fresh budget of 30 retries. The press is
                    // reported as handled at once, before focus has actually moved.
                    int token = this.scrollToken + 1;
                    this.scrollToken = token;
                    this.scrollRetries = 30;
                    viewPager2.setCurrentItem(0, false);
                    return true;
                }
                FragmentActivity activity = getActivity();
                MainHost mainHost = activity instanceof MainHost ? (MainHost) activity : null;
                return mainHost != null && ((MainActivity) mainHost).focusNavigation();
            }
            case "C": {
                FragmentActivity activity = getActivity();
                MainHost mainHost = activity instanceof MainHost ? (MainHost) activity : null;
                return mainHost != null && ((MainActivity) mainHost).focusNavigation();
            }
            default: {
                CategoryBinding binding3 = this.binding;
                if (binding3 == null) return false;
                z = ViewExtensions.focusSelectedTab(binding3.tabLayout, binding3.viewPager.getCurrentItem(), new TabClickAction(this, 5));
                break;
            }
        }
        return z;
    }

    @Override
    public final boolean focusIntoContent() {
        requestContentFocus();
        return true;
    }
}
