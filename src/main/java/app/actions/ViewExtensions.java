/*
 * Static helpers for views on screens driven by touch and D-pad: showing and hiding the soft
 * keyboard, moving focus into RecyclerView items and tabs, finding the fragment shown in a
 * ViewPager2, window cutout and status bar setup, theme color lookup, and UI scaling through a
 * context with changed density. All focus requests on a RecyclerView share one integer token in
 * its tag_focus_attempt tag. focusItemWithRetry raises the token, and tryFocusItem and
 * RetryRunnable keep retrying only while it still matches. Scaling reads uiScale from
 * AppSession.prefs, or from fresh AppSettings when that is not initialised. The value is clamped
 * to 0.7–1.4, and the context is wrapped in a ScaledContextWrapper that remembers its unscaled
 * original.
 */
package app.actions;

import kotlin.jvm.internal.Intrinsics;
import blbl.cat3399.R;
import app.core.ScrollRunnable;
import app.observer.AdapterObserver;
import G.FloatHashing;
import s4.UrlUtils;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import app.log.AppLog;
import app.keys.AppSession;
import app.settings.AppSettings;
import k0.CoroutineUtils;

import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.Iterator;

public abstract class ViewExtensions {
    /**
     * Retry delays for showImeReliable, indexed by attempt.
     */
    public static final long[] retryDelays = {60, 180};

    /**
     * Shows the soft keyboard for view, retrying while the input method is not yet active on it.
     * shouldShow is checked first, so a retry whose condition has turned false does nothing.
     * attempt selects the next delay from retryDelays, and startTime is used only to report the
     * elapsed time when giving up.
     */
    public static final void showImeReliable(
            View view,
            int attempt,
            long startTime,
            kotlin.jvm.functions.Function0 shouldShow) {
        if (((Boolean) shouldShow.invoke()).booleanValue()) {
            if (!view.isAttachedToWindow()) {
                // A detached view cannot take focus or input, so the whole call is posted again
                // after 16 ms, about one frame, as a FocusRetryTask of mode 0.
                view.postDelayed(new FocusRetryTask(shouldShow, view, attempt, startTime, shouldShow, 0), 16);
                return;
            }
            if (!view.hasFocus()) {
                // In touch mode, requestFocusFromTouch is used because plain requestFocus can be
                // refused there; if that fails, plain requestFocus is tried once more.
                boolean focused = view.isInTouchMode() ? view.requestFocusFromTouch() : view.requestFocus();
                if (!focused) {
                    view.requestFocus();
                }
            }
            WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(view);
            if (controller != null) {
                // 8 is the IME insets type
                controller.show(8);
            }
            // The keyboard is requested through both the insets controller and InputMethodManager,
            // so either path can bring it up.
            Object systemService = view.getContext().getSystemService("input_method");
            InputMethodManager imm = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
            // isActive tells whether view is the input method's current target; when it is, no
            // retry is scheduled.
            boolean active = imm != null && imm.isActive(view);
            if (active) {
                return;
            }
            Long delay = null;
            // Only attempts 0 and 1 map to a delay: attempt 0 retries after 60 ms and attempt 1
            // after 180 ms. Any other value, such as 2 or -1, stops and logs.
            if (attempt >= 0 && attempt <= 1) {
                delay = Long.valueOf(retryDelays[attempt]);
            }
            Long nextDelay = delay;
            if (nextDelay != null) {
                long delayMs = nextDelay.longValue();
                view.postDelayed(new FocusRetryTask(shouldShow, view, attempt, startTime, shouldShow, 1), delayMs);
            } else {
                // Giving up only logs a warning with the elapsed time and the focus state; nothing
                // is reported back to the caller.
                AppLog appLog = AppLog.INSTANCE;
                long elapsed = SystemClock.uptimeMillis() - startTime;
                boolean focused2 = view.hasFocus();
                boolean attached = view.isAttachedToWindow();
                boolean windowFocused = view.hasWindowFocus();
                AppLog.warn(
                        "IME",
                        "showImeReliable failed after " + elapsed + "ms focused=" + focused2 + " attached=" + attached + " windowFocus=" + windowFocused,
                        null);
            }
        }
    }

    /**
     * Applies the user's cutout setting to the window on API 28 and later, then sets the status
     * bar icon style on every API level. It returns at once if the activity has no window.
     */
    public static void applyCutoutAndStatusBarStyle(Activity activity, boolean forceDarkStatusBarIcons) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        FetchResult2 displaySettings = getDisplaySettings((Context) activity);
        if (Build.VERSION.SDK_INT >= 28) {
            boolean avoidCutout = displaySettings.avoidCutout;
            // These are the WindowManager cutout modes: 2 (never) when the user wants to avoid the
            // cutout; otherwise 3 (always) on API 30 and later, or 1 (short edges) on API 28 and
            // 29.
            int cutoutMode = 3;
            if (avoidCutout) {
                cutoutMode = 2;
            } else if (Build.VERSION.SDK_INT < 30) {
                cutoutMode = 1;
            }
            WindowManager.LayoutParams attributes2 = window.getAttributes();
            // The attributes are written back only when the mode differs, so repeated calls do not
            // call setAttributes again.
            if (attributes2 != null && attributes2.layoutInDisplayCutoutMode != cutoutMode) {
                attributes2.layoutInDisplayCutoutMode = cutoutMode;
                window.setAttributes(attributes2);
            }
        }
        CoroutineUtils.setLightStatusBars(window, forceDarkStatusBarIcons);
    }

    /**
     * Returns a clone of layoutInflater bound to a density-scaled context, so the views it
     * inflates get dp sizes scaled by the user's UI scale.
     */
    public static LayoutInflater createScaledInflater(LayoutInflater layoutInflater, Context context) {
        AppSettings prefs;
        try {
            prefs = AppSession.prefs;
            if (prefs == null) {
                // When the lateinit prefs is unset this throws
                // UninitializedPropertyAccessException, which the catch below handles.
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
        } catch (kotlin.UninitializedPropertyAccessException e) {
            // Settings are not initialised yet; read them directly
            AppSettings.Companion companion = AppSettings.Companion;
            Context applicationContext = context.getApplicationContext();
            prefs = new AppSettings(applicationContext);
        }
        // The stored scale is clamped before use, so for example 2.0 becomes 1.4.
        float scale = CoroutineUtils.clamp(prefs.uiScale(), 0.7f, 1.4f);
        Context scaledContext = createScaledContext(context, scale);
        LayoutInflater scaledInflater = layoutInflater.cloneInContext(scaledContext);
        return scaledInflater;
    }

    /**
     * Reads the two cutout preferences, with the same fallback to fresh AppSettings as
     * createScaledInflater.
     */
    public static FetchResult2 getDisplaySettings(Context context) {
        AppSettings prefs;
        try {
            prefs = AppSession.prefs;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
        } catch (kotlin.UninitializedPropertyAccessException e) {
            AppSettings.Companion companion = AppSettings.Companion;
            Context applicationContext = context.getApplicationContext();
            prefs = new AppSettings(applicationContext);
        }
        boolean avoidCutout = prefs.isAvoidCutout();
        // Read by key, with a default of true when unset; applyCutoutAndStatusBarStyle uses only
        // the avoidCutout field.
        boolean avoidDisplayCutoutInsets = prefs.prefs.getBoolean("avoid_display_cutout", true);
        return new FetchResult2(avoidCutout, avoidDisplayCutoutInsets);
    }

    /**
     * Hands key handling to the ButtonType stored in the view's tag_button_type tag; a view
     * without one reports the key as not handled.
     */
    public static final boolean handleKeyEvent(View view, int keyCode, KeyEvent event) {
        Object tag = view.getTag(R.id.tag_button_type);
        ButtonType buttonType = tag instanceof ButtonType ? (ButtonType) tag : null;
        if (buttonType == null) {
            return false;
        }
        return buttonType.handleKey(view, keyCode, event);
    }

    /**
     * Makes every tab view in tabLayout focusable and clickable, and gives each one a focus scale
     * animation and a focus listener.
     */
    public static final void setupTabFocusListeners(
            TabLayout tabLayout,
            kotlin.jvm.functions.Function0 isDpadMode,
            kotlin.jvm.functions.Function1 onTabSelected) {
        // The tab views live inside TabLayout's first child; when that child is not a ViewGroup,
        // nothing is set up.
        View childAt = tabLayout.getChildAt(0);
        ViewGroup viewGroup = childAt instanceof ViewGroup ? (ViewGroup) childAt : null;
        if (viewGroup == null) {
            return;
        }
        int i = 0;
        int childCount = viewGroup.getChildCount();
        while (i < childCount) {
            int index = i++;
            View view = viewGroup.getChildAt(index);
            view.setFocusable(true);
            view.setClickable(true);
            view.setStateListAnimator(AnimatorInflater.loadStateListAnimator(tabLayout.getContext(), R.animator.tab_focus_scale));
            // Each listener receives this tab's own index together with isDpadMode and
            // onTabSelected.
            view.setOnFocusChangeListener(new BackPressCallback(isDpadMode, tabLayout, index, onTabSelected));
        }
    }

    /**
     * Finds the child fragment showing the pager's current page, first by the tag ViewPager2 gives
     * it. When the adapter is not a FragmentStateAdapter or no fragment has that tag, it falls
     * back to the first visible child fragment in the fragment manager's list. Returns null when
     * none is visible.
     */
    public static final Fragment findVisibleFragment(
            Fragment fragment,
            ViewPager2 pager) {
        RecyclerView.Adapter adapter = pager.getAdapter();
        FragmentStateAdapter categoryPagerAdapter = adapter instanceof FragmentStateAdapter ? (FragmentStateAdapter) adapter : null;
        if (categoryPagerAdapter != null) {
            long itemId = categoryPagerAdapter.getItemId(pager.getCurrentItem());
            // ViewPager2 tags its page fragments with "f" + item id
            Fragment found = fragment.getChildFragmentManager().findFragmentByTag("f" + itemId);
            if (found != null) {
                return found;
            }
        }
        Iterator it = FloatHashing.checkedIterator(fragment.getChildFragmentManager().getFragments(), "getFragments(...)");
        while (it.hasNext()) {
            Object next = it.next();
            if (((Fragment) next).isVisible()) {
                return (Fragment) next;
            }
        }
        return null;
    }

    /**
     * Hides the keyboard through the insets controller and, when the view has a window token, also
     * through InputMethodManager. Without a token the second step is skipped.
     */
    public static final void hideSoftInput(View view) {
        WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(view);
        if (controller != null) {
            controller.hide(8);
        }
        IBinder windowToken = view.getWindowToken();
        if (windowToken == null) {
            return;
        }
        Object systemService = view.getContext().getSystemService("input_method");
        InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
    }

    /**
     * Builds a ViewCallback that listens to recyclerView's layout changes, child attach state and
     * adapter data changes, then runs refresh once so the current state is handled right away.
     * firstAction and secondAction are bundled into an ApiClient, and callback into a FocusConfig.
     */
    public static final ViewCallback attachAdapterObserver(
            RecyclerView recyclerView,
            kotlin.jvm.functions.Function0 callback,
            kotlin.jvm.functions.Function0 firstAction,
            kotlin.jvm.functions.Function0 secondAction) {
        ViewCallback observer = new ViewCallback(recyclerView, new ApiClient(18, firstAction, secondAction), new FocusConfig(callback));
        if (!observer.attached) {
            observer.attached = true;
            recyclerView.addOnLayoutChangeListener(observer.layoutChangeListener);
            recyclerView.addOnChildAttachStateChangeListener(observer.scrollListener);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            RecyclerView.Adapter currentAdapter = observer.adapter;
            // The data observer is moved off any adapter it was registered on before and onto the
            // list's current adapter, so it is not left on the old one.
            if (currentAdapter != adapter) {
                AdapterObserver adapterObserver = observer.adapterObserver;
                if (currentAdapter != null) {
                    currentAdapter.unregisterAdapterDataObserver(adapterObserver);
                }
                observer.adapter = adapter;
                if (adapter != null) {
                    adapter.registerAdapterDataObserver(adapterObserver);
                }
            }
            observer.refresh();
        }
        return observer;
    }

    /**
     * Asks the decor view to dispatch window insets again; does nothing without a window or decor
     * view.
     */
    public static void requestDecorInsets(Activity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                ViewCompat.requestApplyInsets(decorView);
            }
        }
    }

    /**
     * Starts a new focus request for position, then hands it to tryFocusItem.
     */
    public static boolean focusItemWithRetry(RecyclerView recyclerView, int position,
                                             boolean smoothScroll, kotlin.jvm.functions.Function0 canFocus, kotlin.jvm.functions.Function0 onFocused) {
        // Each request bumps the token, so retries of older requests stop
        Object tag = recyclerView.getTag(R.id.tag_focus_attempt);
        Integer num = tag instanceof Integer ? (Integer) tag : null;
        // A missing or non-Integer tag counts as 0, so the first request uses token 1; a stored 4
        // becomes 5, and retries still carrying 4 stop at their next check.
        int attempt = (num != null ? num.intValue() : 0) + 1;
        recyclerView.setTag(R.id.tag_focus_attempt, Integer.valueOf(attempt));
        // Up to 30 retries, 16 ms apart, give the list roughly half a second to attach, get an
        // adapter and lay out the item.
        return tryFocusItem(recyclerView, position, smoothScroll, canFocus, attempt, 30, 16, false, onFocused);
    }

    /**
     * Tries once to focus the item at position. If that cannot happen yet, it posts a
     * RetryRunnable that tries again after delayMs. Returns true when focus was taken or a retry
     * is pending. Returns false when the request is stale, canFocus says no, position is out of
     * range or retries are used up. onFocused runs only after the item view accepts focus.
     */
    public static final boolean tryFocusItem(
            RecyclerView recyclerView,
            final int position,
            final boolean smoothScroll,
            final kotlin.jvm.functions.Function0 canFocus,
            final int attempt,
            final int retriesLeft,
            final long delayMs,
            final boolean skipScroll,
            final kotlin.jvm.functions.Function0 onFocused) {
        Object tag = recyclerView.getTag(R.id.tag_focus_attempt);
        Integer currentAttempt = tag instanceof Integer ? (Integer) tag : null;
        // A token other than the stored one means a newer request has replaced this one.
        if (currentAttempt == null || currentAttempt.intValue() != attempt) {
            return false;
        }
        if (!((Boolean) canFocus.invoke()).booleanValue()) {
            return false;
        }
        // A detached list and a missing adapter are both waited out without scrolling; a retry is
        // posted only while retriesLeft is above zero.
        if (!recyclerView.isAttachedToWindow()) {
            if (retriesLeft <= 0) {
                return false;
            }
            recyclerView.postDelayed(new RetryRunnable(canFocus, recyclerView, attempt, recyclerView, position, smoothScroll, canFocus, attempt, retriesLeft, delayMs, skipScroll, onFocused, 0), delayMs);
            return true;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            if (retriesLeft <= 0) {
                return false;
            }
            recyclerView.postDelayed(new RetryRunnable(canFocus, recyclerView, attempt, recyclerView, position, smoothScroll, canFocus, attempt, retriesLeft, delayMs, skipScroll, onFocused, 1), delayMs);
            return true;
        }
        int itemCount = adapter.getItemCount();
        // Positions are checked against the current item count; with an empty adapter every
        // position fails and no retry is made.
        if (position < 0 || position >= itemCount) {
            return false;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        View target = viewHolder != null ? viewHolder.itemView : null;
        // A view holder exists only once the item is laid out, and requestFocus can still be
        // refused; in either case the code scrolls instead.
        if (target != null && target.requestFocus()) {
            onFocused.invoke();
            return true;
        }
        // The scroll is issued only on the first pass. The retry posted below sets skipScroll to
        // true, so later attempts just wait for the item instead of restarting the scroll.
        if (!skipScroll) {
            if (smoothScroll) {
                recyclerView.smoothScrollToPosition(position);
            } else {
                recyclerView.scrollToPosition(position);
            }
        }
        if (retriesLeft <= 0) {
            return false;
        }
        recyclerView.postDelayed(new RetryRunnable(canFocus, recyclerView, attempt, recyclerView, position, smoothScroll, canFocus, attempt, retriesLeft, delayMs, true, onFocused, 0), delayMs);
        return true;
    }

    /**
     * Moves focus to the first item of recyclerView when focus is in the list or nowhere. When
     * another view holds focus, it only scrolls to the first item, so that focus is not taken
     * away. onDone gets false whenever no item focus is attempted. Otherwise onDone is handed to
     * focusItemWithRetry wrapped in a TabClickAction.
     */
    public static final boolean focusFirstItemOrScroll(
            RecyclerView recyclerView,
            int itemCount,
            kotlin.jvm.functions.Function0 canFocus,
            boolean smoothScroll,
            kotlin.jvm.functions.Function1 onDone) {
        View rootView = recyclerView.getRootView();
        View focusedView = rootView != null ? rootView.findFocus() : null;
        // True when nothing has focus or the focus is inside this list
        boolean focusInListOrNone = true;
        // Walks up from the focused view through its parents. Reaching recyclerView means focus is
        // inside the list; reaching a parent that is not a View means it is outside.
        if (focusedView != null) {
            while (true) {
                if (focusedView == null) {
                    focusInListOrNone = false;
                    break;
                }
                if (focusedView == recyclerView) {
                    break;
                }
                ViewParent parent = focusedView.getParent();
                focusedView = parent instanceof View ? (View) parent : null;
            }
        }
        // With no items, the list itself takes focus when allowed, and the return value tells
        // whether focus was requested.
        if (itemCount <= 0) {
            if (focusInListOrNone) {
                recyclerView.requestFocus();
            }
            onDone.invoke(Boolean.FALSE);
            return focusInListOrNone;
        }
        if (focusInListOrNone) {
            return focusItemWithRetry(recyclerView, 0, smoothScroll, canFocus, new TabClickAction(onDone, 3));
        }
        // Focus belongs to another view here, so only the scroll happens and true is returned.
        if (smoothScroll) {
            recyclerView.smoothScrollToPosition(0);
        } else {
            recyclerView.scrollToPosition(0);
        }
        onDone.invoke(Boolean.FALSE);
        return true;
    }

    /**
     * Posts focus to a tab. TabLayout's own selection wins, and selectedIndex is used only when no
     * tab is selected, which TabLayout reports as -1. For example, with no selection,
     * selectedIndex 2 on a strip of 3 tabs focuses index 2, while selectedIndex 3 returns false.
     */
    public static final boolean focusSelectedTab(
            TabLayout tabLayout,
            int selectedIndex,
            kotlin.jvm.functions.Function0 isDpadMode) {
        View child0 = tabLayout.getChildAt(0);
        ViewGroup tabContainer = child0 instanceof ViewGroup ? (ViewGroup) child0 : null;
        if (tabContainer == null) {
            return false;
        }
        Integer tabPos = Integer.valueOf(tabLayout.getSelectedTabPosition());
        Integer selectedPos = tabPos.intValue() < 0 ? null : tabPos;
        int index = selectedPos != null ? selectedPos.intValue() : selectedIndex;
        if (index < 0 || index >= tabContainer.getChildCount()) {
            return false;
        }
        // The work runs later on the UI thread through tabLayout.post, so true only means it was
        // scheduled.
        tabLayout.post(new ScrollRunnable(isDpadMode, tabContainer, index, 4));
        return true;
    }

    /**
     * Resolves a color theme attribute to an ARGB int. It falls back to the color resource
     * defaultRes when the attribute is missing, when it refers to a color that cannot be loaded,
     * or when it holds a value that is not a color.
     */
    public static int resolveIntAttr(Context context, int attrId, int defaultRes) {
        TypedValue tv = new TypedValue();
        if (!context.getTheme().resolveAttribute(attrId, tv, true)) {
            return ContextCompat.getColor(context, defaultRes);
        }
        // A non-zero resourceId means the attribute refers to a resource, which is loaded through
        // ContextCompat.getColor.
        if (tv.resourceId != 0) {
            Object result;
            try {
                result = ContextCompat.getColor(context, tv.resourceId);
            } catch (Throwable e) {
                // A Throwable from getColor is caught here instead of propagating.
                result = CoroutineUtils.createFailure(e);
            }
            if (E3.f_2.a(result) != null) {
                int fallbackValue = ContextCompat.getColor(context, defaultRes);
                return fallbackValue;
            }
            return ((Number) result).intValue();
        }
        // Inline values count only when their type lies in TypedValue's color range; dimensions,
        // strings and other types fall back to defaultRes.
        if (tv.type < TypedValue.TYPE_FIRST_COLOR_INT || tv.type > TypedValue.TYPE_LAST_COLOR_INT) {
            return ContextCompat.getColor(context, defaultRes);
        }
        return tv.data;
    }

    /**
     * LinearLayoutManager lists are scrolled with a SavedViewState scroller aimed at position 0;
     * other layout managers use the RecyclerView's own smooth scroll.
     */
    public static final void scrollToTop(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager = lm instanceof LinearLayoutManager ? (LinearLayoutManager) lm : null;
        if (linearLayoutManager != null) {
            Context context = recyclerView.getContext();
            RecyclerView.SmoothScroller scroller = new SavedViewState(context, 0);
            scroller.setTargetPosition(0);
            linearLayoutManager.startSmoothScroll(scroller);
        } else {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Wraps the context's Resources in ScaledResources, using scale 1.0 when any context in its
     * wrapper chain is a ScaledContextWrapper.
     */
    public static final ScaledResources createScaledResources(Context context, float scale) {
        Context it = context;
        ScaledContextWrapper scaledContextWrapper;
        while (true) {
            // The chain is unwrapped through getBaseContext until a ScaledContextWrapper, or a
            // context that is not a ContextWrapper, is reached.
            if (it instanceof ContextWrapper) {
                if (!(it instanceof ScaledContextWrapper)) {
                    it = ((ContextWrapper) it).getBaseContext();
                    continue;
                }
            } else if (!(it instanceof ScaledContextWrapper)) {
                scaledContextWrapper = null;
                break;
            }
            scaledContextWrapper = (ScaledContextWrapper) it;
            break;
        }
        // An already scaled context must not be scaled a second time
        float effectiveScale = scaledContextWrapper != null ? 1.0f : scale;
        Resources resources = context.getResources();
        return new ScaledResources(resources, effectiveScale);
    }

    /**
     * Returns context with the user's UI scale applied, using the same settings fallback and
     * 0.7–1.4 clamp as createScaledInflater.
     */
    public static Context applyUserFontScale(Context context) {
        AppSettings prefs;
        try {
            prefs = AppSession.prefs;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
        } catch (kotlin.UninitializedPropertyAccessException e) {
            AppSettings.Companion companion = AppSettings.Companion;
            Context applicationContext = context.getApplicationContext();
            prefs = new AppSettings(applicationContext);
        }
        float scale = CoroutineUtils.clamp(prefs.uiScale(), 0.7f, 1.4f);
        return createScaledContext(context, scale);
    }

    /**
     * Returns a context whose density is scaled by scale, keeping the resolved theme and user
     * style. Repeated calls do not stack, because any existing ScaledContextWrapper is replaced by
     * a new one built on its original.
     */
    public static Context createScaledContext(Context context, float scale) {
        // Infinite, NaN, zero or negative scales are treated as 1.0, and the result is then
        // clamped to 0.7–1.4; for example 0.5 becomes 0.7.
        Float scale2 = Float.isInfinite(scale) || Float.isNaN(scale) || !(scale > 0.0f) ? null : Float.valueOf(scale);
        float safeScale = CoroutineUtils.clamp(scale2 != null ? scale2.floatValue() : 1.0f, 0.7f, 1.4f);
        Context it = context;
        ScaledContextWrapper scaledContextWrapper;
        while (true) {
            if (!(it instanceof ContextWrapper)) {
                scaledContextWrapper = it instanceof ScaledContextWrapper ? (ScaledContextWrapper) it : null;
                break;
            }
            if (it instanceof ScaledContextWrapper) {
                scaledContextWrapper = (ScaledContextWrapper) it;
                break;
            }
            it = ((ContextWrapper) it).getBaseContext();
        }
        // A wrapper already at this scale, within 0.001, is returned unchanged, so a repeat call
        // with the same value builds nothing new.
        if (scaledContextWrapper != null && Math.abs(scaledContextWrapper.scale - safeScale) < 0.001f) {
            return context;
        }
        // Scaling always starts from the unscaled original, so going from 1.2 to 0.8 gives 0.8 of
        // the base density, not 0.96.
        Context baseContext = scaledContextWrapper != null ? scaledContextWrapper.original : null;
        if (baseContext != null) {
            context = baseContext;
        }
        // At scale 1.0 the unscaled original is returned, which also removes any earlier scaling.
        if (safeScale == 1.0f) {
            return context;
        }
        // Scale the density so that all dp-based sizes grow or shrink together
        Resources resources = context.getResources();
        int densityDpi = resources.getConfiguration().densityDpi;
        // For example, 420 dpi at scale 1.2 gives 504 dpi, and 160 dpi at 0.7 gives 112; the
        // result is kept at 1 or more.
        int densityDpi2 = CoroutineUtils.roundToInt(densityDpi * safeScale);
        if (densityDpi2 < 1) {
            densityDpi2 = 1;
        }
        // If rounding leaves the density unchanged, no new context is built.
        if (densityDpi == densityDpi2) {
            return context;
        }
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.densityDpi = densityDpi2;
        Context configuredContext = context.createConfigurationContext(configuration);
        // The theme and optional user style resolved for the original context are set again on the
        // new context through a ContextThemeWrapper.
        kotlin.Pair themeData = UrlUtils.resolveTheme(context);
        int themeId = (Integer) themeData.getFirst();
        Number userStyle = (Number) themeData.getSecond();
        ContextThemeWrapper base = new ContextThemeWrapper(configuredContext, themeId);
        if (userStyle != null) {
            int styleRes = userStyle.intValue();
            base.getTheme().applyStyle(styleRes, true);
        }
        // With force set to false, this style's attributes are added only where the theme does not
        // already define them.
        base.getTheme().applyStyle(2131886660, false);
        // The wrapper keeps the unscaled context and the scale, which later calls read to skip or
        // undo scaling.
        return new ScaledContextWrapper(base, context, safeScale);
    }

    /** The theme UrlUtils.resolveTheme picks for a context, with the optional user style on top. */
    public static final class ThemeChoice {
        public final int theme;
        /**
         * Null when there is no user style to apply.
         */
        public final Integer overlayStyle;

        public ThemeChoice(int theme, Integer overlayStyle) {
            this.theme = theme;
            this.overlayStyle = overlayStyle;
        }
    }

    /**
     * Converts the pair from UrlUtils.resolveTheme into a ThemeChoice, keeping a null overlay as
     * null.
     */
    public static ThemeChoice currentTheme(Context context) {
        kotlin.Pair themeData = UrlUtils.resolveTheme(context);
        Number overlay = (Number) themeData.getSecond();
        return new ThemeChoice((Integer) themeData.getFirst(), overlay != null ? Integer.valueOf(overlay.intValue()) : null);
    }

    /** Sets the theme with the user style on top, as BaseActivity.onCreate does. */
    public static void applyTheme(Activity activity, int theme) {
        activity.setTheme(theme);
        Integer overlay = currentTheme(activity).overlayStyle;
        if (overlay != null) {
            activity.getTheme().applyStyle(overlay.intValue(), true);
        }
    }

    /**
     * Builds the activity's views again. The UI scale lives in the contexts the views were
     * inflated with, so only a recreate shows a changed scale.
     */
    public static void refreshViews(Activity activity) {
        // Recreating is skipped for an activity that is finishing or already destroyed.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.recreate();
        }
    }
}
