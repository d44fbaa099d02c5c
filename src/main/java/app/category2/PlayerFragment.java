/*
 * Shows a paged grid of area items with a back button, a title built from two argument values,
 * pull-to-refresh and D-pad focus handling. L wires the view: the adapter, and a GridLayoutManager
 * whose span count comes from the grid-columns setting or from width and UI scale. It also adds
 * scroll and layout listeners, a PagingController that calls back for more items, and an adapter
 * observer. clearCache resets paging state, bumps requestGeneration and calls requestPage, which
 * launches an AreaRequestConfig coroutine carrying that generation and a start time. Focus targets
 * kept in pendingFocusId and pendingFocusPosition are retried through posted runnables, falling
 * back to the first item and then the back button. D detaches the helpers and drops the binding.
 */
package app.category2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.actions.ColumnCalculator;
import app.actions.FocusAction;
import app.actions.PagingConfig;
import app.actions.PagingController;
import app.actions.ViewCallback;
import app.actions.ViewExtensions;
import app.browse.ActionRunner;
import app.browse.PagingScrollListener;
import app.compat.RefreshListener;
import app.core.QueuedTask;
import app.keys.AppSession;
import app.settings.AppSettings;
import app.ui.scroll.DeferredTabSync;
import app.up.detail.ActionLambda;

import app.bindings.FooterBinding;

import app.layout.LayoutChangeListener;

import java.util.HashSet;

public final class PlayerFragment extends f0.o_2 {
    public FooterBinding binding;
    public RecommendAdapter adapter;
    /**
     * requestPage does nothing while loading or endReached is true; clearCache clears both.
     */
    public boolean loading;
    public boolean endReached;
    /**
     * Incremented by every clearCache; requestPage passes the value current at launch to the
     * request.
     */
    public int requestGeneration;
    /**
     * Set once H has started the first load or found items already present, so later resumes do
     * not reload.
     */
    public boolean initialLoadDone;
    /**
     * Set in L only on a fresh creation; requestInitialFocus clears it once focus is inside the
     * list or on the first item.
     */
    public boolean pendingInitialFocus;
    /**
     * Adapter item id to refocus; while it is set, requestInitialFocus stays out of the way.
     */
    public Long pendingFocusId;
    /**
     * Last known index of that item, checked before the full scan in findItemIndexById.
     */
    public Integer pendingFocusPosition;
    public PagingController pagingController;
    public ViewCallback viewCallback;
    public final E3.g_2 areaId = new E3.g_2(new ArgumentSupplier(this, 6));
    public final E3.g_2 parentAreaId = new E3.g_2(new ArgumentSupplier(this, 0));
    public final E3.g_2 primaryTitle = new E3.g_2(new ArgumentSupplier(this, 7));
    public final E3.g_2 secondaryTitle = new E3.g_2(new ArgumentSupplier(this, 1));
    /**
     * Cleared by clearCache together with the rest of the paging state.
     */
    public final HashSet seenIds = new HashSet();
    /**
     * Starts at 1 and is reset to 1 by clearCache.
     */
    public int nextPage = 1;
    /**
     * Content width last used by updateSpanCount. -1 means no width yet, so the first measured
     * width always passes the unchanged-width check.
     */
    public int lastWidth = -1;

    /**
     * Gives the list its first focus after a fresh start. It acts only when no specific item is
     * pending, the binding exists, x() holds and the adapter has at least one item.
     */
    public static final void requestInitialFocus(PlayerFragment fragment) {
        if (fragment.pendingFocusId == null && fragment.pendingInitialFocus) {
            FooterBinding binding = fragment.binding;
            if (binding != null && fragment.x()) {
                RecommendAdapter adapter = fragment.adapter;
                if (adapter != null && adapter.items.size() > 0) {
                    RecyclerView recycler = (RecyclerView) binding.recycler;
                    Activity activity = fragment.p();
                    View currentFocus;
                    if (activity != null) {
                        currentFocus = activity.getCurrentFocus();
                    } else {
                        currentFocus = null;
                    }
                    focusCheck: {
                        // Nothing to do when focus already sits inside the list.
                        if (currentFocus != null) {
                            // Walks up the parent chain from the focused view. Reaching the
                            // recycler means focus is already inside the list, so only the flag is
                            // cleared.
                            while (currentFocus != null) {
                                if (currentFocus == recycler) {
                                    break focusCheck;
                                }
                                ViewParent parent = currentFocus.getParent();
                                if (parent instanceof View) {
                                    currentFocus = (View) parent;
                                    continue;
                                }
                                currentFocus = null;
                            }
                        }
                        CurrentRoomPredicate attemptFocus = new CurrentRoomPredicate(fragment, binding, 0);
                        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(0);
                        View itemView;
                        // If the first item is not laid out yet or refuses focus, the attempt is
                        // posted again through TransportHandshakeTask and the flag stays set for
                        // that later try.
                        if (holder == null || (itemView = holder.itemView) == null || !itemView.requestFocus()) {
                            recycler.post(new TransportHandshakeTask(attemptFocus, recycler, fragment, attemptFocus, binding));
                            return;
                        }
                    }
                    // Reached when focus was already in the list or the first item accepted it.
                    fragment.pendingInitialFocus = false;
                }
            }
        }
    }

    /**
     * Moves focus to the item named by pendingFocusId. It needs a binding, a pending id, x() and
     * an adapter.
     */
    public static final void focusPendingItem(PlayerFragment fragment) {
        FooterBinding binding = fragment.binding;
        if (binding != null && fragment.pendingFocusId != null && fragment.x()) {
            RecommendAdapter adapter = fragment.adapter;
            if (adapter != null) {
                int itemCount = adapter.items.size();
                View btnBack = (ImageButton) binding.btnBack;
                // With an empty list, focus is left alone if it already sits anywhere under the
                // root. Otherwise control falls through to the back button.
                if (itemCount <= 0) {
                    Activity activity = fragment.p();
                    View currentFocus;
                    if (activity != null) {
                        currentFocus = activity.getCurrentFocus();
                    } else {
                        currentFocus = null;
                    }
                    if (currentFocus != null) {
                        ConstraintLayout root = (ConstraintLayout) binding.root;
                        while (currentFocus != null) {
                            if (currentFocus == root) {
                                return;
                            }
                            ViewParent parent = currentFocus.getParent();
                            if (parent instanceof View) {
                                currentFocus = (View) parent;
                                continue;
                            }
                            currentFocus = null;
                        }
                    }
                } else {
                    // The argument is the item count, not an id; findItemIndexById reads
                    // pendingFocusId itself.
                    Integer position = fragment.findItemIndexById(itemCount);
                    RecyclerView recycler = (RecyclerView) binding.recycler;
                    // When found, the index is remembered and the focus attempt is posted, so it
                    // runs after the current work on the UI thread.
                    if (position != null) {
                        fragment.pendingFocusPosition = position;
                        CurrentRoomPredicate attemptFocus = new CurrentRoomPredicate(fragment, binding, 2);
                        recycler.post(new ActionRunner(attemptFocus, fragment, recycler, attemptFocus, 4));
                        return;
                    }
                    // The item is gone, so the pending target is dropped. The first item is tried,
                    // then the back button if that fails.
                    fragment.clearFocusState();
                    RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(0);
                    if (holder != null) {
                        View itemView = holder.itemView;
                        if (itemView != null && itemView.requestFocus()) {
                            return;
                        }
                    }
                }
                btnBack.requestFocus();
            }
        }
    }

    /**
     * Tries to focus the item at position. If the holder is missing or refuses focus and
     * attemptsLeft is above 0, it posts a FocusRestoreRunnable carrying attemptsLeft to try again.
     * Once attemptsLeft reaches 0 it falls back to item 0, then to the back button. It does
     * nothing unless there is a binding, w() and x() hold, and a focus id is pending.
     */
    public static final void restoreFocus(PlayerFragment fragment, RecyclerView recycler, int position, int attemptsLeft) {
        FooterBinding binding = fragment.binding;
        if (binding != null && fragment.w() && fragment.x() && fragment.pendingFocusId != null) {
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
            if (holder == null || !holder.itemView.requestFocus()) {
                if (attemptsLeft > 0) {
                    recycler.post(new FocusRestoreRunnable(fragment, binding, recycler, position, attemptsLeft));
                    return;
                }
                RecyclerView.ViewHolder firstHolder = recycler.findViewHolderForAdapterPosition(0);
                if (firstHolder != null) {
                    View itemView = firstHolder.itemView;
                    if (itemView == null || !itemView.requestFocus()) {
                        ((ImageButton) binding.btnBack).requestFocus();
                    }
                } else {
                    ((ImageButton) binding.btnBack).requestFocus();
                }
            }
            // Cleared after success or after the fallbacks, but not while a retry is queued, since
            // that path returns earlier.
            fragment.clearFocusState();
        }
    }

    /**
     * Inflates the layout and looks up its five required views by id, then builds the binding from
     * them.
     */
    @Override
    public final View C(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(2131558473, group, false);
        // Before each lookup the id is stored here, so when a view is absent the nested checks
        // fall out with that id.
        int missingId = 2131361912;
        ImageButton button = (ImageButton) app.detail.load.P_2.C(view, 2131361912);
        if (button != null) {
            missingId = 2131361999;
            if ((FrameLayout) app.detail.load.P_2.C(view, 2131361999) != null) {
                missingId = 2131362384;
                RecyclerView recycler = (RecyclerView) app.detail.load.P_2.C(view, 2131362384);
                if (recycler != null) {
                    missingId = 2131362492;
                    SwipeRefreshLayout refresh = (SwipeRefreshLayout) app.detail.load.P_2.C(view, 2131362492);
                    if (refresh != null) {
                        missingId = 2131362647;
                        TextView title = (TextView) app.detail.load.P_2.C(view, 2131362647);
                        if (title != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new FooterBinding(root, button, recycler, refresh, title, 3);
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; the exception names its resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Detaches the paging controller and adapter observer and drops the binding. After this, the
     * static focus helpers, which all check binding, become no-ops.
     */
    @Override
    public final void D() {
        PagingController pagingController = this.pagingController;
        if (pagingController != null) {
            pagingController.detach();
        }
        this.pagingController = null;
        ViewCallback viewCallback = this.viewCallback;
        if (viewCallback != null) {
            viewCallback.detach();
        }
        this.viewCallback = null;
        this.binding = null;
        R = true;
    }

    /**
     * On resume it reapplies the UI scale and forces a span recount, since settings may have
     * changed while away. It then starts the first load if that has not happened yet.
     */
    @Override
    public final void H() {
        R = true;
        this.applyUiScale();
        this.updateSpanCount(true);
        ViewCallback viewCallback = this.viewCallback;
        if (viewCallback != null) {
            viewCallback.scheduleRefresh();
        }
        // The first load starts only when the adapter exists, is empty and no refresh is showing.
        // If items are already there, the load is simply marked as done.
        if (!this.initialLoadDone) {
            RecommendAdapter adapter = this.adapter;
            if (adapter != null) {
                if (adapter.items.size() == 0) {
                    if (!((SwipeRefreshLayout) this.binding.swipeRefresh).isRefreshing()) {
                        ((SwipeRefreshLayout) this.binding.swipeRefresh).setRefreshing(true);
                        this.clearCache();
                        this.initialLoadDone = true;
                    }
                } else {
                    this.initialLoadDone = true;
                }
            }
        }
        FooterBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        // Both posted tasks share one CurrentRoomPredicate (kind 1), one queued on the root and
        // one on the recycler.
        CurrentRoomPredicate attemptFocus = new CurrentRoomPredicate(this, binding, 1);
        View root = (ConstraintLayout) binding.root;
        root.post(new DeferredTabSync(attemptFocus, this, binding, 10, false));
        View recycler = (RecyclerView) binding.recycler;
        recycler.post(new QueuedTask(11, attemptFocus, this));
    }

    @Override
    public final void L(View view, Bundle bundle) {
        ((ImageButton) this.binding.btnBack).setOnClickListener(new com.google.android.material.datepicker.m_2(this, 5));
        FooterBinding binding = this.binding;
        E3.g_2 primaryTitle = this.primaryTitle;
        // If i0 holds for the primary title, the secondary is shown. Otherwise the primary is
        // shown alone when i0 holds for the secondary. When neither holds, the two are joined with
        // " · " through m0.u_2.j if they differ, or the secondary is shown if they are equal.
        boolean primaryBlank = a4.p_2.i0((String) primaryTitle.getValue());
        E3.g_2 secondaryTitle = this.secondaryTitle;
        String text;
        if (!primaryBlank) {
            if (a4.p_2.i0((String) secondaryTitle.getValue())) {
                text = (String) primaryTitle.getValue();
            } else if (!Intrinsics.areEqual((String) primaryTitle.getValue(), (String) secondaryTitle.getValue())) {
                text = m0.u_2.j((String) primaryTitle.getValue(), " \u00b7 ", (String) secondaryTitle.getValue());
            } else {
                text = (String) secondaryTitle.getValue();
            }
        } else {
            text = (String) secondaryTitle.getValue();
        }
        ((TextView) binding.tvTitle).setText(text);
        this.applyUiScale();
        // The adapter survives view recreation; it is built only the first time.
        if (this.adapter == null) {
            this.adapter = new RecommendAdapter(new ActionLambda(this, 3), 1);
        }
        RecommendAdapter adapter = this.adapter;
        SimpleItemAnimator simpleAnimator = null;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        ((RecyclerView) this.binding.recycler).setAdapter(adapter);
        ((RecyclerView) this.binding.recycler).setHasFixedSize(true);
        FooterBinding layoutBinding = this.binding;
        this.Q();
        AppSettings prefs = AppSession.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        int gridColumns = prefs.getGridColumns();
        int spanCount;
        // A positive grid-columns setting goes through k0.c_2.k with 1 and 6. Zero or less means
        // the count is computed from width and UI scale, with the scale passed through k0.c_2.j
        // with 0.7 and 1.4.
        if (gridColumns > 0) {
            spanCount = k0.c_2.k(gridColumns, 1, 6);
        } else {
            DisplayMetrics displayMetrics = u().getDisplayMetrics();
            // Here the width is the whole display, for example 1920 px at density 2.0 gives 960
            // dp. updateSpanCount later uses the recycler's own content width instead.
            float widthDp = displayMetrics.widthPixels / displayMetrics.density;
            Context context = this.Q();
            AppSettings settings;
            try {
                settings = AppSession.prefs;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
            } catch (kotlin.UninitializedPropertyAccessException e) {
                // Settings not initialised yet: read them straight from the application context.
                Object companion = AppSettings.Companion;
                Context applicationContext = context.getApplicationContext();
                settings = new AppSettings(applicationContext);
            }
            spanCount = ColumnCalculator.spanCountFor(widthDp, k0.c_2.j(settings.uiScale(), 0.7F, 1.4F), gridColumns);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(Q(), spanCount);
        ((RecyclerView) layoutBinding.recycler).setLayoutManager(gridLayoutManager);
        RecyclerView.ItemAnimator itemAnimator = ((RecyclerView) this.binding.recycler).getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            simpleAnimator = (SimpleItemAnimator) itemAnimator;
        }
        // Change animations are turned off so updated items redraw in place without the
        // cross-fade.
        if (simpleAnimator != null) {
            simpleAnimator.setSupportsChangeAnimations(false);
        }
        ((RecyclerView) this.binding.recycler).clearOnScrollListeners();
        ((RecyclerView) this.binding.recycler).addOnScrollListener(new PagingScrollListener(this, 4));
        ((RecyclerView) this.binding.recycler).addOnLayoutChangeListener(new LayoutChangeListener(this, 2));
        FooterBinding postBinding = this.binding;
        View recycler = (RecyclerView) postBinding.recycler;
        recycler.post(new DelayedAction(this, postBinding, 1));
        // Any earlier controller is detached before a new one is attached to this recycler, so
        // only one drives loading. PagingConfig gets 30, ArgumentSupplier kind 5 and false.
        PagingController pagingController = this.pagingController;
        if (pagingController != null) {
            pagingController.detach();
        }
        RecyclerView pagingRecycler = (RecyclerView) this.binding.recycler;
        FocusAction loadMoreCallback = new FocusAction(this, 21);
        PagingConfig pagingConfig = new PagingConfig(30, new ArgumentSupplier(this, 5), false);
        PagingController controller = new PagingController(pagingRecycler, loadMoreCallback, pagingConfig);
        controller.attach();
        this.pagingController = controller;
        // Same replace-then-attach order for the adapter observer, whose three callbacks are
        // ArgumentSupplier kinds 2, 3 and 4.
        ViewCallback viewCallback = this.viewCallback;
        if (viewCallback != null) {
            viewCallback.detach();
        }
        RecyclerView observedRecycler = (RecyclerView) this.binding.recycler;
        this.viewCallback = ViewExtensions.attachAdapterObserver(observedRecycler, new ArgumentSupplier(this, 2), new ArgumentSupplier(this, 3), new ArgumentSupplier(this, 4));
        ((SwipeRefreshLayout) this.binding.swipeRefresh).setOnRefreshListener(new RefreshListener(this, 18));
        // Initial focus is requested only on a fresh creation; instances restored from saved state
        // skip it.
        if (bundle == null) {
            this.pendingInitialFocus = true;
            ((RecyclerView) this.binding.recycler).requestFocus();
        }
    }

    /**
     * Scales the back button by the UI scale setting and does nothing without a view. When
     * AppSession.prefs is not set, settings are built from the application context instead.
     */
    public final void applyUiScale() {
        FooterBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        Context context = this.Q();
        AppSettings prefs;
        try {
            prefs = AppSession.prefs;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
        } catch (kotlin.UninitializedPropertyAccessException e) {
            Object companion = AppSettings.Companion;
            Context applicationContext = context.getApplicationContext();
            prefs = new AppSettings(applicationContext);
        }
        float scale = k0.c_2.j(prefs.uiScale(), 0.7F, 1.4F);
        ImageButton btnBack = (ImageButton) binding.btnBack;
        Resources resources = ((ConstraintLayout) binding.root).getResources();
        ColumnCalculator.scaleButton(btnBack, resources, scale);
    }

    /**
     * Drops both halves of the pending focus target together, so the focus helpers and
     * findItemIndexById see no target.
     */
    public final void clearFocusState() {
        this.pendingFocusId = null;
        this.pendingFocusPosition = null;
    }

    /**
     * Allows only one page load at a time. It marks loading before launching the coroutine and
     * passes along the generation current now, the start uptime and reset.
     */
    public final void requestPage(boolean reset) {
        if (!this.loading && !this.endReached) {
            int generation = this.requestGeneration;
            this.loading = true;
            long uptimeMillis = SystemClock.uptimeMillis();
            b4.B_2.s(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), null, new AreaRequestConfig(this, generation, uptimeMillis, reset, null), 3);
        }
    }

    /**
     * Resets paging and the adapter to empty, then loads the first page with reset set. loading is
     * cleared first so the guard in requestPage lets this request through even if an older one was
     * running. The incremented generation then differs from the one that older request carried.
     */
    public final void clearCache() {
        this.seenIds.clear();
        this.endReached = false;
        this.loading = false;
        this.nextPage = 1;
        this.requestGeneration++;
        this.clearFocusState();
        PagingController pagingController = this.pagingController;
        if (pagingController != null) {
            pagingController.reset();
        }
        RecommendAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        adapter.setItems(CollectionsKt.emptyList());
        this.requestPage(true);
    }

    /**
     * Returns the adapter index whose item id equals pendingFocusId. It returns null when no id is
     * pending or no index below itemCount holds it.
     */
    public final Integer findItemIndexById(int itemCount) {
        Long pendingFocusId = this.pendingFocusId;
        if (pendingFocusId != null) {
            long id = pendingFocusId;
            Integer position = this.pendingFocusPosition;
            int index = 0;
            // Prefer the remembered position when it still holds the same item.
            if (position != null && k0.c_2.e0(0, itemCount).b(position)) {
                RecommendAdapter adapter = this.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                if (adapter.getItemId(position.intValue()) == id) {
                    return position;
                }
            }
            // Linear scan from index 0; if ids repeat, the first match wins.
            for (; index < itemCount; index++) {
                RecommendAdapter adapter = this.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                if (adapter.getItemId(index) == id) {
                    return index;
                }
            }
        }
        return null;
    }

    /**
     * Recomputes grid columns from the recycler's content width. It skips when there is no view,
     * no grid layout manager or no width, and also when force is false and the width equals
     * lastWidth.
     */
    public final void updateSpanCount(boolean force) {
        FooterBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        RecyclerView recycler = (RecyclerView) binding.recycler;
        RecyclerView.LayoutManager layoutManager = recycler.getLayoutManager();
        GridLayoutManager gridLayoutManager;
        if (layoutManager instanceof GridLayoutManager) {
            gridLayoutManager = (GridLayoutManager) layoutManager;
        } else {
            gridLayoutManager = null;
        }
        if (gridLayoutManager == null) {
            return;
        }
        // Horizontal padding is excluded, for example width 1000 with 24 px each side gives 952
        // px, which is 476 dp at density 2.0. A result of 0 or less returns before lastWidth is
        // touched.
        int width = recycler.getWidth() - recycler.getPaddingLeft() - recycler.getPaddingRight();
        if (width < 0) {
            width = 0;
        }
        if (width <= 0) {
            return;
        }
        if (!force && width == this.lastWidth) {
            return;
        }
        this.lastWidth = width;
        float widthDp = width / u().getDisplayMetrics().density;
        AppSettings prefs = AppSession.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        int gridColumns = prefs.getGridColumns();
        int spanCount;
        if (gridColumns > 0) {
            spanCount = k0.c_2.k(gridColumns, 1, 6);
        } else {
            Context context = this.Q();
            AppSettings settings;
            try {
                settings = AppSession.prefs;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
            } catch (kotlin.UninitializedPropertyAccessException e) {
                Object companion = AppSettings.Companion;
                Context applicationContext = context.getApplicationContext();
                settings = new AppSettings(applicationContext);
            }
            spanCount = ColumnCalculator.spanCountFor(widthDp, k0.c_2.j(settings.uiScale(), 0.7F, 1.4F), gridColumns);
        }
        // setSpanCount runs only on a real change, while the observer refresh below runs whenever
        // the width passed the checks.
        if (spanCount != gridLayoutManager.getSpanCount()) {
            gridLayoutManager.setSpanCount(spanCount);
        }
        ViewCallback viewCallback = this.viewCallback;
        if (viewCallback != null) {
            viewCallback.scheduleRefresh();
        }
    }
}
