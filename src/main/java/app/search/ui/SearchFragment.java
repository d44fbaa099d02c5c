/*
 * Runs the search screen. C inflates the layout and binds its views. L builds the list adapters
 * once, then creates a SearchController and a SearchViewController for each new view and wires
 * every list, button, tab and input listener to them. D cancels the presenter's job, detaches
 * paging and drops the per-view objects. The state field and the adapters bundle are kept across
 * views, so a recreated view reopens with the same query state and list contents. H rebinds every
 * list and re-renders presenter data. handleBack and handleRefresh return false whenever the view
 * has been torn down.
 */
package app.search.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.actions.PagingConfig;
import app.actions.PagingController;
import app.browse.PagingScrollListener;
import app.category.TabSelectListener;
import app.detail.load.FeedAdapter;
import app.mainactivity.tasks.BackHandler;
import host.HostActivity;
import app.host.RefreshHandler;
import app.log.AppLog;
import app.category2.RecommendAdapter;
import g2.AdapterBuilder;
import g2.SearchBinding;
import app.search.text.SearchTextWatcher;
import app.settings.dialog.QueryClickListener;
import app.up.detail.MixedListAdapter;
import app.up.detail.QueryKeyListener;
import app.core.QueuedTask;

import b4.B_2;
import kotlinx.coroutines.Job;

import blbl.cat3399.core.ui.UserScaleTabLayout;
import blbl.cat3399.ui.MainActivity;


import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import f0.o_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref.BooleanRef;

import app.detail.load.P_2;


public final class SearchFragment extends o_2 implements RefreshHandler, app.mainactivity.tasks.KeyHandler {
    /**
     * Assigned by C and cleared by D; handleBack and handleRefresh return false while it is null.
     */
    public SearchBinding binding;
    /**
     * Created in L only when null and never cleared by D, so the adapters and their items are
     * reused by the next view.
     */
    public LiveLaunchContext adapters;
    /**
     * Rebuilt on each L call and nulled by D after its paging controllers are detached.
     */
    public SearchViewController controller;
    /**
     * Rebuilt on each L call; D cancels its job before dropping it.
     */
    public SearchController presenter;

    /**
     * Final and passed to every controller and presenter built in L, so query text, tab index,
     * history and hot words carry over to the next view.
     */
    public final SearchState state = new SearchState();

    /**
     * Inflates the layout without attaching it to group, then looks up each of the nineteen
     * required children in turn; binding is assigned only when every lookup is non-null.
     */
    @Override
    public final View C(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(2131558479, group, false);
        // id always holds the last id tried, so if, say, the fourth lookup returns null, the
        // exception names that fourth id rather than a later one.
        int id = 2131361913;
        MaterialCardView btnBack = (MaterialCardView) P_2.C(view, id);
        if (btnBack != null) {
            id = 2131361914;
            MaterialCardView btnHot = (MaterialCardView) P_2.C(view, id);
            if (btnHot != null) {
                id = 2131361915;
                MaterialCardView btnLatest = (MaterialCardView) P_2.C(view, id);
                if (btnLatest != null) {
                    id = 2131361937;
                    MaterialCardView btnSearch = (MaterialCardView) P_2.C(view, id);
                    if (btnSearch != null) {
                        id = 2131361943;
                        MaterialCardView btnSubmit = (MaterialCardView) P_2.C(view, id);
                        if (btnSubmit != null) {
                            id = 2131362206;
                            ImageView ivLogo = (ImageView) P_2.C(view, id);
                            if (ivLogo != null) {
                                id = 2131362344;
                                LinearLayout llCategoryResults = (LinearLayout) P_2.C(view, id);
                                if (llCategoryResults != null) {
                                    id = 2131362345;
                                    LinearLayout llCategoryTabs = (LinearLayout) P_2.C(view, id);
                                    if (llCategoryTabs != null) {
                                        id = 2131362346;
                                        LinearLayout llRecommend = (LinearLayout) P_2.C(view, id);
                                        if (llRecommend != null) {
                                            id = 2131362347;
                                            ConstraintLayout llSearch = (ConstraintLayout) P_2.C(view, id);
                                            if (llSearch != null) {
                                                id = 2131362389;
                                                RecyclerView rvCategory = (RecyclerView) P_2.C(view, id);
                                                if (rvCategory != null) {
                                                    id = 2131362390;
                                                    RecyclerView rvCategoryUp = (RecyclerView) P_2.C(view, id);
                                                    if (rvCategoryUp != null) {
                                                        id = 2131362396;
                                                        RecyclerView rvHistory = (RecyclerView) P_2.C(view, id);
                                                        if (rvHistory != null) {
                                                            id = 2131362401;
                                                            RecyclerView rvHotSearch = (RecyclerView) P_2.C(view, id);
                                                            if (rvHotSearch != null) {
                                                                id = 2131362492;
                                                                SwipeRefreshLayout srlCategory = (SwipeRefreshLayout) P_2.C(view, id);
                                                                if (srlCategory != null) {
                                                                    id = 2131362494;
                                                                    UserScaleTabLayout tabLayout = (UserScaleTabLayout) P_2.C(view, id);
                                                                    if (tabLayout != null) {
                                                                        id = 2131362628;
                                                                        AppCompatEditText tvQuery = (AppCompatEditText) P_2.C(view, id);
                                                                        if (tvQuery != null) {
                                                                            id = 2131362633;
                                                                            TextView tvQueryHint = (TextView) P_2.C(view, id);
                                                                            if (tvQueryHint != null) {
                                                                                id = 2131362639;
                                                                                TextView tvTitle = (TextView) P_2.C(view, id);
                                                                                if (tvTitle != null) {
                                                                                    // The inflated root must itself be a
                                                                                    // ConstraintLayout, otherwise this cast throws
                                                                                    // ClassCastException instead of the missing-view
                                                                                    // error.
                                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                                    this.binding = new SearchBinding(root, btnBack, btnHot, btnLatest, btnSearch, btnSubmit, ivLogo, llCategoryResults, llCategoryTabs, llRecommend, llSearch, rvCategory, rvCategoryUp, rvHistory, rvHotSearch, srlCategory, tabLayout, tvQuery, tvQueryHint, tvTitle);
                                                                                    return root;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Tears down in order: the presenter's job is cancelled and forgotten, both paging controllers
     * are detached, and then the binding is dropped; adapters and state stay so the next L can
     * reuse them.
     */
    @Override
    public final void D() {
        SearchController presenter = this.presenter;
        if (presenter != null) {
            Job job = presenter.job;
            // Clearing job after cancelling means a later teardown finds nothing left to cancel.
            if (job != null) {
                job.cancel(null);
            }
            presenter.job = null;
        }

        this.presenter = null;
        SearchViewController controller = this.controller;
        // The destroyed flag lets this block run once per controller. suggestListener holds the
        // results-list paging and hotListener the suggestion-list paging, as stored in L.
        if (controller != null && !controller.destroyed) {
            controller.destroyed = true;
            PagingController categoryPaging = controller.suggestListener;
            if (categoryPaging != null) {
                categoryPaging.detach();
            }

            controller.suggestListener = null;
            PagingController historyPaging = controller.hotListener;
            if (historyPaging != null) {
                historyPaging.detach();
            }

            controller.hotListener = null;
        }

        this.controller = null;
        // selectedSeason is the only field of the shared state reset here; everything else
        // persists for the next view.
        this.state.selectedSeason = null;
        this.binding = null;
        this.R = true;
    }

    /**
     * When called with false, it reapplies the pending results scroll and copies the stored query
     * into the input; with true, or with no controller, it does nothing.
     */
    @Override
    public final void G(boolean hidden) {
        if (!hidden) {
            SearchViewController controller = this.controller;
            if (controller != null) {
                controller.scrollResultsToPending();
                controller.syncQueryText();
            }
        }
    }

    /**
     * Refreshes the feed adapter, then asks each of the other five adapters to rebind its current
     * rows in place. It then reapplies scale and the results span count for the current tab,
     * restores scroll and query text, and re-renders suggestions, the clear-history button and hot
     * words from the presenter's state.
     */
    @Override
    public final void H() {
        this.R = true;
        SearchViewController controller = this.controller;
        if (controller != null) {
            LiveLaunchContext adapters = controller.adapters;
            ((FeedAdapter) adapters.feedAdapter).refreshItems();
            MixedListAdapter hotSearchAdapter = (MixedListAdapter) adapters.keysAdapter;
            ArrayList hotSearchItems = hotSearchAdapter.items;
            // notifyItemRangeChanged(0, size) rebinds every position; for example, size 6 rebinds
            // rows 0 to 5. Empty lists are skipped because there is nothing to rebind.
            if (hotSearchItems.size() > 0) {
                hotSearchAdapter.notifyItemRangeChanged(0, hotSearchItems.size());
            }

            SuggestionAdapter historyAdapter = (SuggestionAdapter) adapters.suggestAdapter;
            ArrayList historyItems = historyAdapter.items;
            if (historyItems.size() > 0) {
                historyAdapter.notifyItemRangeChanged(0, historyItems.size());
            }

            MixedListAdapter categoryUpAdapter = (MixedListAdapter) adapters.hotAdapter;
            ArrayList categoryUpItems = categoryUpAdapter.items;
            if (categoryUpItems.size() > 0) {
                categoryUpAdapter.notifyItemRangeChanged(0, categoryUpItems.size());
            }

            RecommendAdapter seasonAdapter = (RecommendAdapter) adapters.recommendAdapter;
            ArrayList seasonItems = seasonAdapter.items;
            if (seasonItems.size() > 0) {
                seasonAdapter.notifyItemRangeChanged(0, seasonItems.size());
            }

            RecommendAdapter liveAdapter = (RecommendAdapter) adapters.altRecommendAdapter;
            ArrayList liveItems = liveAdapter.items;
            if (liveItems.size() > 0) {
                liveAdapter.notifyItemRangeChanged(0, liveItems.size());
            }

            MixedListAdapter userAdapter = (MixedListAdapter) adapters.mixedListAdapter;
            ArrayList userItems = userAdapter.items;
            if (userItems.size() > 0) {
                userAdapter.notifyItemRangeChanged(0, userItems.size());
            }

            controller.applyScale();
            // The span count depends on the tab, so it is recomputed from state.typeIndex; a
            // layout manager that is not a GridLayoutManager is left unchanged.
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) controller.binding.recyclerResults).getLayoutManager();
            GridLayoutManager gridLayoutManager = null;
            if (layoutManager instanceof GridLayoutManager) {
                gridLayoutManager = (GridLayoutManager) layoutManager;
            }

            if (gridLayoutManager != null) {
                gridLayoutManager.setSpanCount(controller.spanCountFor(controller.state.typeIndex));
            }

            controller.scrollResultsToPending();
            controller.syncQueryText();
        }

        // presenter.renderer is the controller built with it in L, so these calls draw into the
        // same views; the history filtered by sortKey is passed along with the full history list.
        SearchController presenter = this.presenter;
        if (presenter != null) {
            presenter.renderer.syncQueryText();
            SearchViewController presenterController = presenter.renderer;
            SearchState presenterState = presenter.state;
            presenterController.setSuggestions(presenter.filterHistory(presenterState.sortKey), presenterState.history);
            presenter.renderer.updateClearHistoryVisibility(presenterState.sortKey);
            presenter.renderer.setKeywords(presenterState.hotWords);
        }
    }

    /**
     * Builds the adapters on the first call only, then creates a fresh SearchController and
     * SearchViewController for this view, links them both ways and wires every widget. The query
     * field is made focusable without a cursor or soft keyboard, the five result tabs are rebuilt
     * with the saved one reselected, and the call ends by showing the results or history panel
     * according to state.hasMore.
     */
    @Override
    public final void L(View view, Bundle bundle) {
        SearchState state = this.state;
        // The callbacks capture created, which holds this fragment and the shared state but no
        // view. FollowSourceAdapter and SearchActionHandler each use kinds 0 to 5 exactly once,
        // and the kind selects which action the callback runs.
        if (this.adapters == null) {
            LiveLaunchContext created = new LiveLaunchContext();
            created.fragment = this;
            created.state = state;
            created.keysAdapter = new MixedListAdapter(new FollowSourceAdapter(created, 3), (byte) 0);
            created.suggestAdapter = new SuggestionAdapter(new FollowSourceAdapter(created, 4), new SearchActionHandler(created, 5));
            created.hotAdapter = new MixedListAdapter(new FollowSourceAdapter(created, 2));
            created.recommendAdapter = new RecommendAdapter(new SearchActionHandler(created, 4), 2);
            created.altRecommendAdapter = new RecommendAdapter(new SearchActionHandler(created, 3), 1);
            created.mixedListAdapter = new MixedListAdapter((kotlin.jvm.functions.Function1) new FollowSourceAdapter(created, 5));
            Context context = this.Q();
            androidx.lifecycle.LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
            created.feedAdapter = new FeedAdapter(new SearchActionHandler(created, 0), new SearchActionHandler(created, 1), new AdapterBuilder(context, scope, null /* the card style the builder keeps; nothing reads it */, new SearchActionHandler(created, 2), new FollowSourceAdapter(created, 0), new FollowSourceAdapter(created, 1)), null, null, null, null, 120);
            this.adapters = created;
        }

        // The presenter is created first because the controller's constructor takes it. renderer
        // is set right after, and loadHistory runs only once both links exist.
        SearchController presenter = new SearchController(this, state);
        SearchBinding binding = this.binding;
        LiveLaunchContext adapters = this.adapters;
        SearchViewController controller = new SearchViewController(this, binding, state, presenter, adapters);
        presenter.renderer = controller;
        this.presenter = presenter;
        this.controller = controller;
        presenter.loadHistory();

        AppCompatEditText tvQuery = (AppCompatEditText) binding.tvQuery;
        // A single mutable flag shared by the editor-action, click, focus and key listeners below,
        // so they all read and write the same value.
        BooleanRef focusRef = new BooleanRef();
        tvQuery.setOnEditorActionListener(new ImeActionListener(focusRef, controller));
        tvQuery.addTextChangedListener(new SearchTextWatcher(controller, 1));
        // The field can take focus, but no cursor, text selection, long-press menu or soft
        // keyboard appears.
        tvQuery.setFocusable(true);
        tvQuery.setFocusableInTouchMode(true);
        tvQuery.setCursorVisible(false);
        tvQuery.setLongClickable(false);
        tvQuery.setTextIsSelectable(false);
        tvQuery.setShowSoftInputOnFocus(false);
        tvQuery.setOnClickListener(new QueryClickListener(controller, focusRef, tvQuery, 5));
        tvQuery.setOnFocusChangeListener(new InputFocusListener(focusRef, tvQuery, controller));
        tvQuery.setOnKeyListener(new QueryKeyListener(focusRef, controller, tvQuery, 1));

        RecyclerView rvHotSearch = (RecyclerView) binding.recyclerKeys;
        MixedListAdapter hotSearchAdapter = (MixedListAdapter) adapters.keysAdapter;
        rvHotSearch.setAdapter(hotSearchAdapter);
        // Six-column grid for the key list.
        rvHotSearch.setLayoutManager(new GridLayoutManager(rvHotSearch.getContext(), 6));
        RecyclerView.ItemAnimator hotSearchAnimator = rvHotSearch.getItemAnimator();
        SimpleItemAnimator hotSearchDefaultAnimator = null;
        // Change animations are turned off when the animator is a SimpleItemAnimator, so rebinds
        // such as those in H do not cross-fade rows; any other animator is left as is.
        if (hotSearchAnimator instanceof SimpleItemAnimator) {
            hotSearchDefaultAnimator = (SimpleItemAnimator) hotSearchAnimator;
        }

        if (hotSearchDefaultAnimator != null) {
            hotSearchDefaultAnimator.setSupportsChangeAnimations(false);
        }

        // The adapter outlives the view, so its items are cleared before the static KEY_LABELS are
        // added; otherwise a recreated view would show the labels twice.
        List presetList = SearchViewController.KEY_LABELS;
        ArrayList hotSearchItems = hotSearchAdapter.items;
        hotSearchItems.clear();
        hotSearchItems.addAll(presetList);
        hotSearchAdapter.notifyDataSetChanged();
        // FocusAttachListener kinds 0, 1 and 2 go to the key, suggestion and hot lists
        // respectively.
        rvHotSearch.addOnChildAttachStateChangeListener(new FocusAttachListener(controller, 0));

        SuggestionAdapter historyAdapter = (SuggestionAdapter) adapters.suggestAdapter;
        RecyclerView rvHistory = (RecyclerView) binding.recyclerSuggest;
        rvHistory.setAdapter(historyAdapter);
        // A single vertical span with GAP_HANDLING_NONE means items are never moved to fill gaps.
        StaggeredGridLayoutManager historyLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        historyLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvHistory.setLayoutManager(historyLayoutManager);
        RecyclerView.ItemAnimator historyAnimator = rvHistory.getItemAnimator();
        SimpleItemAnimator historyDefaultAnimator = null;
        if (historyAnimator instanceof SimpleItemAnimator) {
            historyDefaultAnimator = (SimpleItemAnimator) historyAnimator;
        }

        if (historyDefaultAnimator != null) {
            historyDefaultAnimator.setSupportsChangeAnimations(false);
        }

        // The suggestion list's paging is attached here; the results list gets its own further
        // down.
        rvHistory.addOnChildAttachStateChangeListener(new FocusAttachListener(controller, 1));
        // The suggestion list gets PagingConfig flag mask 30 and the results below 28 (masks, not
        // page sizes). The last PagingConfig flag differs between the two.
        PagingController historyPaging = new PagingController(rvHistory, new TabNavigationCallback(controller, 0), new PagingConfig(30, new FocusStateCondition(controller, 2), false));
        historyPaging.attach();
        // D detaches whatever is in hotListener, so the suggestion-list paging is stored there.
        controller.hotListener = historyPaging;

        MixedListAdapter categoryUpAdapter = (MixedListAdapter) adapters.hotAdapter;
        RecyclerView rvCategoryUp = (RecyclerView) binding.recyclerHot;
        rvCategoryUp.setAdapter(categoryUpAdapter);
        StaggeredGridLayoutManager categoryUpLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        categoryUpLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvCategoryUp.setLayoutManager(categoryUpLayoutManager);
        RecyclerView.ItemAnimator categoryUpAnimator = rvCategoryUp.getItemAnimator();
        SimpleItemAnimator categoryUpDefaultAnimator = null;
        if (categoryUpAnimator instanceof SimpleItemAnimator) {
            categoryUpDefaultAnimator = (SimpleItemAnimator) categoryUpAnimator;
        }

        if (categoryUpDefaultAnimator != null) {
            categoryUpDefaultAnimator.setSupportsChangeAnimations(false);
        }

        // The hot list gets no paging controller, unlike the suggestion and results lists.
        rvCategoryUp.addOnChildAttachStateChangeListener(new FocusAttachListener(controller, 2));

        // ClickHandler2 uses kinds 0 to 4 once each across this method, and KeyHandler uses kinds
        // 0 to 5 once each; the sixth KeyHandler goes to the results placeholder.
        View btnLatest = (MaterialCardView) binding.btnExtra;
        btnLatest.setOnClickListener(new ClickHandler2(controller, 2));
        btnLatest.setOnKeyListener(new KeyHandler(controller, 3));
        View ivLogo = binding.ivSearch;
        ivLogo.setOnClickListener(new ClickHandler2(controller, 3));
        ivLogo.setOnKeyListener(new KeyHandler(controller, 4));
        View btnHot = (MaterialCardView) binding.btnSearch;
        btnHot.setOnClickListener(new ClickHandler2(controller, 4));
        btnHot.setOnKeyListener(new KeyHandler(controller, 5));
        View btnSearch = (MaterialCardView) binding.btnClearHistory;
        btnSearch.setOnClickListener(new ClickHandler2(controller, 1));
        btnSearch.setOnKeyListener(new KeyHandler(controller, 0));
        // Input text and clear-history visibility are aligned with the shared state before the
        // results list is built.
        controller.syncQueryText();
        controller.updateClearHistoryVisibility(state.sortKey);

        // Adapter and span count both come from state.typeIndex, so a recreated view reopens the
        // results with the last tab's adapter and column count.
        RecyclerView.Adapter categoryAdapter = controller.adapterFor(state.typeIndex);
        RecyclerView rvCategory = (RecyclerView) binding.recyclerResults;
        rvCategory.setAdapter(categoryAdapter);
        rvCategory.setHasFixedSize(true);
        int spanCount = controller.spanCountFor(state.typeIndex);
        rvCategory.setLayoutManager(new GridLayoutManager(rvCategory.getContext(), spanCount));
        RecyclerView.ItemAnimator categoryAnimator = rvCategory.getItemAnimator();
        SimpleItemAnimator categoryDefaultAnimator = null;
        if (categoryAnimator instanceof SimpleItemAnimator) {
            categoryDefaultAnimator = (SimpleItemAnimator) categoryAnimator;
        }

        if (categoryDefaultAnimator != null) {
            categoryDefaultAnimator.setSupportsChangeAnimations(false);
        }

        // Release the previous results paging before attaching a new one.
        PagingController oldCategoryPaging = controller.suggestListener;
        if (oldCategoryPaging != null) {
            oldCategoryPaging.detach();
        }

        PagingController categoryPaging = new PagingController(rvCategory, new TabNavigationCallback(controller, 1), new PagingConfig(28, new FocusStateCondition(controller, 3), true));
        categoryPaging.attach();
        // Kept in suggestListener so the next L call or D can detach it.
        controller.suggestListener = categoryPaging;
        // clearOnScrollListeners removes every scroll listener registered on this list so far,
        // including any added by attach above, leaving PagingScrollListener as the only one.
        rvCategory.clearOnScrollListeners();
        rvCategory.addOnScrollListener(new PagingScrollListener(controller, 11));

        UserScaleTabLayout tabLayout = (UserScaleTabLayout) binding.tabLayout;
        // Tabs are rebuilt from scratch each time, and their order defines typeIndex 0 to 4.
        tabLayout.removeAllTabs();
        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setText(2131820849);
        tabLayout.addTab(firstTab);
        TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setText(2131820845);
        tabLayout.addTab(secondTab);
        TabLayout.Tab thirdTab = tabLayout.newTab();
        thirdTab.setText(2131820847);
        tabLayout.addTab(thirdTab);
        TabLayout.Tab fourthTab = tabLayout.newTab();
        fourthTab.setText(2131820846);
        tabLayout.addTab(fourthTab);
        TabLayout.Tab fifthTab = tabLayout.newTab();
        fifthTab.setText(2131820848);
        tabLayout.addTab(fifthTab);
        // getTabAt returns null when typeIndex is outside 0 to 4, which leaves the first tab
        // selected by TabLayout when it was added to the empty layout.
        TabLayout.Tab selectedTab = tabLayout.getTabAt(state.typeIndex);
        if (selectedTab != null) {
            selectedTab.select();
        }

        // post queues the QueuedTask on the tab layout's UI thread, so it runs after this method
        // returns.
        tabLayout.post(new QueuedTask(16, controller, tabLayout));
        // The listener is added after the saved tab is selected, so restoring the selection does
        // not fire it.
        tabLayout.addOnTabSelectedListener(new TabSelectListener(controller, 6));
        View btnSubmit = (MaterialCardView) binding.btnSort;
        btnSubmit.setOnClickListener(new ClickHandler2(controller, 0));
        btnSubmit.setOnKeyListener(new KeyHandler(controller, 1));
        // The placeholder gets only a key handler, no click handler.
        binding.tvResultsPlaceholder.setOnKeyListener(new KeyHandler(controller, 2));
        // Focus order is set after every focusable view above has its listeners.
        controller.setupFocusOrder();
        ((SwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener(presenter::restartSearch);
        controller.applyScale();
        B_2.s(LifecycleOwnerKt.getLifecycleScope(this.v()), null, new InitialLoad(presenter, null), 3);
        // Cached hot words are rendered directly. FontWeight is started for the presenter only
        // when none are cached, so a recreated view with words in state skips it.
        if (!state.hotWords.isEmpty()) {
            presenter.renderer.setKeywords(state.hotWords);
        } else {
            B_2.s(LifecycleOwnerKt.getLifecycleScope(this.v()), null, new FontWeight(presenter, null), 3);
        }

        // Suggestions are recomputed for the saved sortKey before a panel is chosen.
        presenter.updateSuggestions(state.sortKey);
        // When hasMore is true, the input panel is set to GONE (8) and the results panel to
        // VISIBLE (0); when it is false, showHistoryPanel decides the layout.
        if (state.hasMore) {
            state.hasMore = true;
            binding.panelInput.setVisibility(8);
            ((ConstraintLayout) binding.panelResults).setVisibility(0);
        } else {
            controller.showHistoryPanel();
        }

        // The saved scroll position is restored only when bundle is null.
        if (bundle == null) {
            controller.scrollToSavedPosition();
        }
    }

    /**
     * Returns true only when it consumes the event. Back from the results panel returns to the
     * history panel, and back from the history panel is passed to the host's handleContentBack. It
     * returns false when the view is gone, nothing has focus, or focus lies outside root.
     */
    @Override
    public final boolean handleBack() {
        SearchBinding binding = this.binding;
        if (binding == null) {
            return false;
        }

        SearchViewController controller = this.controller;
        if (controller == null) {
            return false;
        }

        // Captured before the focus walk so the log line and the branch below use the same value.
        boolean resultsVisible = ((ConstraintLayout) binding.panelResults).getVisibility() == 0;
        Activity activity = this.p();
        View currentFocus = null;
        if (activity != null) {
            currentFocus = activity.getCurrentFocus();
        }

        if (currentFocus != null) {
            ConstraintLayout root = (ConstraintLayout) binding.root;
            // Only handle back while focus is inside this fragment's view tree.
            while (currentFocus != null) {
                if (currentFocus == root) {
                    AppLog.d("Back", "SearchFragment handleBackPressed resultsVisible=" + resultsVisible);
                    if (resultsVisible) {
                        // The event is consumed here without involving the host.
                        controller.showHistoryPanel();
                        controller.scrollToSavedPosition();
                    } else {
                        FragmentActivity hostActivity = this.p();
                        HostActivity host = null;
                        // Any activity that is not a HostActivity leaves host null, so back is not
                        // consumed.
                        if (hostActivity instanceof HostActivity) {
                            host = (HostActivity) hostActivity;
                        }

                        if (host == null || !((MainActivity) host).handleContentBack()) {
                            return false;
                        }
                    }

                    return true;
                }

                // Climbs one parent per pass; a parent that is not a View ends the walk with
                // false. For example, focus two levels below root reaches root on the third pass.
                ViewParent parent = currentFocus.getParent();
                currentFocus = parent instanceof View ? (View) parent : null;
            }
        }

        return false;
    }

    /**
     * Restarts the search only while the results panel is visible. It returns false when the view
     * is gone, x() is false or the results panel is hidden; otherwise it returns true.
     */
    @Override
    public final boolean handleRefresh() {
        SearchBinding binding = this.binding;
        if (binding == null) {
            return false;
        }

        if (!this.x()) {
            return false;
        }

        if (((ConstraintLayout) binding.panelResults).getVisibility() != 0) {
            return false;
        }

        // A refresh already running is reported as handled without restarting, so repeated
        // requests do not pile up restarts.
        if (((SwipeRefreshLayout) binding.swipeRefresh).isRefreshing()) {
            return true;
        }

        SearchController presenter = this.presenter;
        if (presenter != null) {
            // true is still returned when presenter is null, even though nothing restarts.
            presenter.restartSearch();
        }

        return true;
    }
}
