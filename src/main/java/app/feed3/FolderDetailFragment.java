/*
 * Shows the cards of one favorite folder in a grid, loading them page by page and reloading on
 * pull or back. C inflates the layout and binds its four views. L installs the adapter, grid
 * layout, paging controller, adapter observer and refresh listener and starts the first load. H
 * re-applies scale and column count, and D detaches the helpers and drops the binding while the
 * adapter and its items are kept. reload resets the paging state and calls loadPage, which
 * launches a FavDetailLoadJob; loading, endReached, nextPage and pageNumber are shared with the
 * FolderDetailLambda guards that the paging helpers call back into.
 */
package app.feed3;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.actions.ViewCallback;
import app.actions.ColumnCalculator;
import app.actions.PagingConfig;
import app.actions.PagingController;
import app.actions.TextScaler;
import app.actions.ViewExtensions;
import app.browse.PagingScrollListener;
import app.detail.load.FeedAdapter;
import app.detail.load.PlaylistItemRefA;
import app.keys.AppSession;
import app.mainactivity.tasks.BackHandler;
import app.settings.AppSettings;
import g2.AdapterBuilder;
import app.ui.FolderDetailBinding;

import java.util.HashSet;

/**
 * Fragment showing the items of a favorite folder in a grid (RecyclerView).
 */
public final class FolderDetailFragment extends f0.o_2 implements BackHandler {
    /**
     * Resolves lazily, through FolderDetailLambda kind 1, to the folder id read under "media_id";
     * getFolderId unboxes it.
     */
    public final E3.g_2 folderIdLazy;
    /**
     * Resolves lazily, through the FolderDetailLambda default kind, to the string under "title",
     * or an empty string when it is absent.
     */
    public final E3.g_2 titleLazy;

    /**
     * Set in C and nulled in D, so it is null whenever no view exists; callbacks check it before
     * touching views.
     */
    public FolderDetailBinding binding;
    /**
     * Created once in L and kept across view recreation, so items survive D; createDataSource and
     * reload throw if it is still unset.
     */
    public FeedAdapter adapter;

    /**
     * Incremented by every reload and passed by loadPage to each FavDetailLoadJob, so jobs started
     * before and after a reload carry different numbers.
     */
    public int pageNumber;
    public boolean refreshing;
    /**
     * loading blocks a second concurrent loadPage; endReached stops all further loading until
     * reload clears it.
     */
    public boolean loading;
    public boolean endReached;
    /**
     * Starts at 1 and is reset to 1 by reload; FolderDetailLambda kind 7 hands it to the data
     * source built by createDataSource.
     */
    public int nextPage = 1;

    /**
     * Cleared on every reload together with the rest of the paging state.
     */
    public final HashSet<Long> loadedIds = new HashSet<>();

    /**
     * Both helpers are detached before each replacement in L and again in D, so at most one of
     * each stays attached to the recycler.
     */
    public PagingController pager;
    public ViewCallback scrollController;

    /**
     * lastScale is the last safe scale applied; baseTextSize is the title's first measured size,
     * kept so each rescale starts from that size rather than an already scaled one.
     */
    public Float lastScale;
    public Float baseTextSize;

    public FolderDetailFragment() {
        this.folderIdLazy = new E3.g_2(new FolderDetailLambda(this, 1));
        this.titleLazy = new E3.g_2(new FolderDetailLambda(this, 9));
    }

    public final long getFolderId() {
        return ((Number) this.folderIdLazy.getValue()).longValue();
    }

    @Override
    public final View C(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(2131558476, container, false);
        // id of the view looked up last, reported when it is missing
        int missingId = 2131361912;
        ImageButton imageButton = (ImageButton) app.detail.load.P_2.C(view, 2131361912);
        if (imageButton != null) {
            missingId = 2131362384;
            RecyclerView recyclerView = (RecyclerView) app.detail.load.P_2.C(view, 2131362384);
            if (recyclerView != null) {
                missingId = 2131362492;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) app.detail.load.P_2.C(view, 2131362492);
                if (swipeRefreshLayout != null) {
                    missingId = 2131362647;
                    TextView textView = (TextView) app.detail.load.P_2.C(view, 2131362647);
                    if (textView != null) {
                        ConstraintLayout varRoot = (ConstraintLayout) view;
                        binding = new FolderDetailBinding(varRoot, imageButton, recyclerView, swipeRefreshLayout, textView);
                        Intrinsics.checkNotNullExpressionValue(varRoot, "getRoot(...)");
                        return varRoot;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void D() {
        PagingController pagingController = this.pager;
        if (pagingController != null) {
            pagingController.detach();
        }
        this.pager = null;
        ViewCallback adapterObserver = this.scrollController;
        if (adapterObserver != null) {
            adapterObserver.detach();
        }
        this.scrollController = null;
        this.binding = null;
        this.R = true;
    }

    @Override
    public final void H() {
        this.R = true;
        Context context = this.Q();
        AppSettings settings;
        try {
            // When AppSession.prefs is null, throwUninitializedPropertyAccessException throws, and
            // the catch below replaces it with a fresh AppSettings on the application context.
            settings = AppSession.prefs;
            if (settings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
        } catch (kotlin.UninitializedPropertyAccessException e) {
            // prefs not set up yet: read the settings from the application context
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            settings = new AppSettings(applicationContext);
        }
        // uiScale is passed through k0.c_2.j together with 0.7 and 1.4 before it scales the
        // button.
        float fontScale = k0.c_2.j(settings.uiScale(), 0.7f, 1.4f);
        FolderDetailBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ImageButton imageButton = binding.btnBack;
        Intrinsics.checkNotNullExpressionValue(imageButton, "btnBack");
        Resources resources = this.u();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        ColumnCalculator.scaleButton(imageButton, resources, fontScale);
        FolderDetailBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        RecyclerView.LayoutManager layoutManager = binding2.recycler.getLayoutManager();
        // Only a GridLayoutManager gets a new span count; any other layout manager is left as it
        // is.
        GridLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
        if (gridLayoutManager != null) {
            Resources resources2 = this.u();
            Intrinsics.checkNotNullExpressionValue(resources2, "getResources(...)");
            gridLayoutManager.setSpanCount(app.util2.LayoutUtils.getGridColumnCount(resources2));
        }
        ViewCallback adapterObserverHandle = this.scrollController;
        if (adapterObserverHandle != null) {
            adapterObserverHandle.refresh();
        }
    }

    @Override
    public final void L(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FolderDetailBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        View.OnClickListener backClickListener = v -> this.getParentFragmentManager().popBackStack();
        binding.btnBack.setOnClickListener(backClickListener);
        FolderDetailBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        String str = (String) this.titleLazy.getValue();
        // When a4.p_2.i0 holds for the title, a string resource is shown instead.
        if (a4.p_2.i0(str)) {
            str = this.u().getString(2131820773);
            Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
        }
        binding2.tvTitle.setText((CharSequence) str);
        Context context = this.Q();
        AppSettings settings;
        try {
            settings = AppSession.prefs;
            if (settings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
        } catch (kotlin.UninitializedPropertyAccessException e) {
            // prefs not set up yet: read the settings from the application context
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            settings = new AppSettings(applicationContext);
        }
        float fontScale = k0.c_2.j(settings.uiScale(), 0.7f, 1.4f);
        FolderDetailBinding scaleBinding = this.binding;
        if (scaleBinding != null) {
            // invalid scales fall back to 1.0
            Float v = fontScale;
            if (Float.isInfinite(fontScale) || Float.isNaN(fontScale) || !(fontScale > 0.0f)) {
                v = null;
            }
            float safeScale;
            if (v != null) {
                safeScale = v;
            } else {
                safeScale = 1.0f;
            }
            // Rescaling runs only when the safe scale differs from the one last applied; a stored
            // 1.2 and a new 1.2 skip all of the work below.
            Float baseScale = this.lastScale;
            if (baseScale == null || baseScale.floatValue() != safeScale) {
                TextScaler textScaler = ViewExtensions.createScaledResources(this.Q(), safeScale);
                Float storedSize = this.baseTextSize;
                TextView textView = scaleBinding.tvTitle;
                float baseSize;
                if (storedSize != null) {
                    baseSize = storedSize;
                } else {
                    // Measured only once, so every later rescale passes the original size to
                    // textScaler.scale and not a size that was already scaled.
                    baseSize = textView.getTextSize();
                    this.baseTextSize = baseSize;
                }
                Intrinsics.checkNotNullExpressionValue(textView, "tvTitle");
                float scaledSize = textScaler.scale(baseSize, 1.0f);
                // A result that is non-finite or not positive is ignored, and so is one within
                // 0.01 px of the current size; setTextSize unit 0 means pixels.
                if (!Float.isInfinite(scaledSize) && !Float.isNaN(scaledSize) && !(scaledSize <= 0.0f)
                        && !(Math.abs(textView.getTextSize() - scaledSize) <= 0.01f)) {
                    textView.setTextSize(0, scaledSize);
                }
                // Recorded even when the size was left unchanged, so the same scale is not retried
                // on the next call.
                this.lastScale = safeScale;
            }
        }
        // Captured before the adapter is built: true means this call created a new, empty adapter,
        // which the first-load check below relies on.
        boolean adapterCreated = this.adapter == null;
        if (this.adapter == null) {
            Context requireContext2 = this.Q();
            androidx.lifecycle.LifecycleCoroutineScope lifecycleOwner = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.v());
            // FolderDetailHandler kind 2 goes to the builder and kinds 0 and 1 to the adapter,
            // which by that class open the detail page, open the card and open the card menu.
            var dataSource = new AdapterBuilder(
                    requireContext2,
                    lifecycleOwner,
                    null, // the card style the builder keeps; nothing reads it
                    new FolderDetailHandler(this, 2),
                    new CardListCallback(this, 1),
                    new CardListCallback(this, 2)
            );
            this.adapter = new FeedAdapter(
                    new FolderDetailHandler(this, 0),
                    new FolderDetailHandler(this, 1),
                    dataSource,
                    null,
                    null,
                    null,
                    null,
                    0x78
            );
        }
        FolderDetailBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        RecyclerView recyclerView = binding3.recycler;
        FeedAdapter feedAdapter = this.adapter;
        if (feedAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        } else {
            recyclerView.setAdapter(feedAdapter);
            FolderDetailBinding binding4 = this.binding;
            Intrinsics.checkNotNull(binding4);
            binding4.recycler.setHasFixedSize(true);
            FolderDetailBinding binding5 = this.binding;
            Intrinsics.checkNotNull(binding5);
            this.Q();
            Resources resources = this.u();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            int n = app.util2.LayoutUtils.getGridColumnCount(resources);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.Q(), n);
            binding5.recycler.setLayoutManager(gridLayoutManager);
            FolderDetailBinding binding6 = this.binding;
            Intrinsics.checkNotNull(binding6);
            RecyclerView.ItemAnimator itemAnimator = binding6.recycler.getItemAnimator();
            // Change animations are turned off only on a SimpleItemAnimator; other animator types
            // keep their settings.
            SimpleItemAnimator defItemAnimator = itemAnimator instanceof SimpleItemAnimator ? (SimpleItemAnimator) itemAnimator : null;
            if (defItemAnimator != null) {
                defItemAnimator.setSupportsChangeAnimations(false);
            }
            FolderDetailBinding binding7 = this.binding;
            Intrinsics.checkNotNull(binding7);
            // Earlier scroll listeners are removed first so that a repeated call does not leave
            // two PagingScrollListener instances driving loads.
            binding7.recycler.clearOnScrollListeners();
            FolderDetailBinding binding8 = this.binding;
            Intrinsics.checkNotNull(binding8);
            PagingScrollListener folderScrollListener = new PagingScrollListener(this, 7);
            binding8.recycler.addOnScrollListener(folderScrollListener);
            PagingController pagingController = this.pager;
            if (pagingController != null) {
                pagingController.detach();
            }
            FolderDetailBinding binding9 = this.binding;
            Intrinsics.checkNotNull(binding9);
            RecyclerView recyclerView2 = binding9.recycler;
            DispatchWrapper folderPagingListener = new DispatchWrapper(this, 1);
            FolderDetailLambda folderNextPageGuard = new FolderDetailLambda(this, 4);
            // FolderDetailLambda kind 4 lets the controller act only while binding is set and x()
            // holds.
            PagingConfig pagingConfig = new PagingConfig(
                    0x1C,
                    folderNextPageGuard,
                    true
            );
            PagingController pagingController2 = new PagingController(
                    recyclerView2,
                    folderPagingListener,
                    pagingConfig
            );
            pagingController2.attach();
            this.pager = pagingController2;
            ViewCallback adapterObserverHandle = this.scrollController;
            if (adapterObserverHandle != null) {
                adapterObserverHandle.detach();
            }
            FolderDetailBinding binding10 = this.binding;
            Intrinsics.checkNotNull(binding10);
            RecyclerView recyclerView3 = binding10.recycler;
            Intrinsics.checkNotNullExpressionValue(recyclerView3, "recycler");
            FolderDetailLambda folderObserverOwnerActive = new FolderDetailLambda(this, 5);
            FolderDetailLambda folderCanLoadGuard = new FolderDetailLambda(this, 2);
            FolderDetailLambda folderLoadNextPage = new FolderDetailLambda(this, 3);
            // The observer is gated by kind 5 (binding set and x()), asks kind 2 whether loading
            // is allowed (neither loading nor endReached) and calls kind 3, which is
            // loadPage(false).
            this.scrollController = ViewExtensions.attachAdapterObserver(recyclerView3, folderObserverOwnerActive, folderCanLoadGuard, folderLoadNextPage);
            FolderDetailBinding binding11 = this.binding;
            Intrinsics.checkNotNull(binding11);
            app.compat.RefreshListener folderRefreshListener = new app.compat.RefreshListener(this, 24);
            binding11.swipeRefresh.setOnRefreshListener(folderRefreshListener);
            // The first load starts on a fresh start, or when state is being restored into a newly
            // created, empty adapter.
            if (savedInstanceState == null || adapterCreated) {
                // refreshing is set here so that refreshLayout acts for this first load; reload
                // sets it again.
                this.refreshing = true;
                FolderDetailBinding binding12 = this.binding;
                Intrinsics.checkNotNull(binding12);
                binding12.recycler.requestFocus();
                FolderDetailBinding binding13 = this.binding;
                Intrinsics.checkNotNull(binding13);
                binding13.swipeRefresh.setRefreshing(true);
                this.reload();
            }
        }
    }

    /**
     * Captures pageNumber and sets loading before the job is launched, so a second call arriving
     * from the scroll listener or the adapter observer returns without starting another job. While
     * a load runs and the end is not reached, the call does nothing. firstPage is passed through
     * to FavDetailLoadJob unchanged.
     */
    public final void loadPage(boolean firstPage) {
        if (!loading && !endReached) {
            int nextPageNumber = pageNumber;
            loading = true;
            var ownerScope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(v());
            FavDetailLoadJob loadJob = new FavDetailLoadJob(this, nextPageNumber, firstPage, null);
            b4.B_2.s(ownerScope, null, loadJob, 3);
        } else if (endReached && pager != null) {
            // No page is left to load: the focus the key parked on the list goes back to a card.
            pager.recyclerView.post(pager::moveFocusDown);
        }
    }

    /**
     * Builds the data source used to open cards: a cache key from the prefix and the folder id, a
     * snapshot function bound to the current adapter, the nextPage and has-more suppliers (kinds 7
     * and 8) and an ActivePopup. It needs the adapter, so it can only run after L.
     */
    public final detail.DetailBinding createDataSource() {
        String cacheKey = m0.u_2.h("MyFavFolderDetail:", this.getFolderId());
        var a = adapter;
        if (a == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        kotlin.jvm.functions.Function0 snapshot = a::snapshot;
        return app.detail.load.P_2.build(cacheKey, snapshot, new FolderDetailLambda(this, 7), new FolderDetailLambda(this, 8), PlaylistItemRefA.DEFAULT_INSTANCE_A, new ActivePopup(this, null));
    }

    /**
     * loading and endReached are cleared before loadPage because it returns early when either is
     * set. Example: with a load in flight and pageNumber 3, reload sets loading to false, raises
     * pageNumber to 4, empties the adapter and starts a new job with 4 and firstPage true.
     */
    public final void reload() {
        refreshing = true;
        PagingController pager = this.pager;
        if (pager != null) {
            pager.requestFocusOnRecycler(false);
        }
        this.loadedIds.clear();
        this.loading = false;
        this.endReached = false;
        this.nextPage = 1;
        this.pageNumber++;
        PagingController pager2 = this.pager;
        if (pager2 != null) {
            pager2.reset();
        }
        FeedAdapter feedAdapter = this.adapter;
        if (feedAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        feedAdapter.setItems(CollectionsKt.emptyList());
        this.loadPage(true);
    }

    @Override
    public final boolean handleBack() {
        FolderDetailBinding binding = this.binding;
        if (binding == null) {
            return false;
        }
        if (!this.x()) {
            return false;
        }
        if (binding.swipeRefresh.isRefreshing()) {
            return true;
        }
        binding.swipeRefresh.setRefreshing(true);
        this.refreshing = true;
        PagingController pagingController = this.pager;
        if (pagingController != null) {
            pagingController.requestFocusOnRecycler(false);
        }
        this.reload();
        return true;
    }

    /**
     * Acts only while refreshing is set and the view exists. It passes the current item count, the
     * kind 0 guard (binding set and x()) and CardListCallback kind 0 to focusFirstItemOrScroll,
     * and throws if the adapter was never created.
     */
    public static final void refreshLayout(FolderDetailFragment fragment) {
        if (fragment.refreshing) {
            FolderDetailBinding binding = fragment.binding;
            if (binding != null) {
                RecyclerView recyclerView = binding.recycler;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler");
                FolderDetailLambda folderFocusConditionsMatch = new FolderDetailLambda(fragment, 0);
                FeedAdapter feedAdapter = fragment.adapter;
                if (feedAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                int n = feedAdapter.items.size();
                CardListCallback callback = new CardListCallback(fragment, 0);
                ViewExtensions.focusFirstItemOrScroll(recyclerView, n, folderFocusConditionsMatch, false, callback);
            }
        }
    }
}
