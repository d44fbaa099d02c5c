/*
 * Builds the grid in L: the adapter, a four-column layout, the paging scroll listener, the
 * focus-paging controller and the pull-to-refresh hook, then starts the first load. loadMore runs
 * each page through pager with fetchPage as its source. It drops stale results by requestId and by
 * the binding the load was started for, removes duplicate cards and hands the page to the adapter.
 * focusTop, focusAppBar and restorePosition each record one pending focus request, which
 * applyPendingFocus carries out once the page is resumed. D clears the views so that late results
 * are ignored.
 */
package app.detail.load

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import api.feed.parse.FeedParser
import api.feed.parse.FeedRepository
import app.actions.PagingConfig
import app.actions.PagingController
import app.actions.ScrollableTabFragment
import app.actions.ToastHelper
import app.actions.ViewCallback
import app.actions.ViewExtensions
import app.browse.ActionRunner
import app.browse.PagingScrollListener
import app.cache.ApiCursor
import app.cache.CachedLoader
import app.cache.LoadSuccess
import app.feed.DynamicFeedRepository
import app.feed.DynamicUpdateRepository
import app.feed.card.VideoCardInfo
import app.keys.AppSession
import app.log.AppLog
import app.player.createCardList
import app.video.VideoListRequest
import detail.DetailBinding
import g2.AdapterBuilder
import g2.FeedBinding
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The video grid of one list, named by its arguments: `source` ("recommend", "popular" by
 * default, or "search" with `search_keyword`) or a region `rid`. Pages of 24 cards load as the
 * grid nears its end or D-pad down passes the last row; pull to refresh starts over. A click plays
 * (or opens) the card, a long press opens its menu; LEFT/RIGHT at the grid's edge switch the
 * parent page's tabs and UP at the top goes to them.
 */
class FeedFragment : FavoriteSource(), ScrollableTabFragment {
    companion object {
        /**
         * 24 cards over 4 columns fill six full rows per page.
         */
        private const val PAGE_SIZE = 24
        private const val SPAN_COUNT = 4

        /** One page of this list's page size (see fetchPage); PagingFetchRef hands it to the pager. */
        @JvmStatic
        suspend fun loadPageForKey(fragment: FeedFragment, key: PagingKey): FetchedPage = fragment.loadPage(key, PAGE_SIZE)
    }

    @JvmField
    var binding: FeedBinding? = null

    @JvmField
    var adapter: FeedAdapter? = null

    /** The paging state: the next key, whether a page loads, whether the list ended. */
    @JvmField
    val pager = CachedLoader<PagingKey, VideoCardInfo>(PagingKey(1, 0))

    @JvmField
    var paginator: PagingController? = null

    /** Loads the next page as the grid nears its end. */
    @JvmField
    var selectionHelper: ViewCallback? = null

    /** The card that had focus when the tabs were switched from the grid. */
    @JvmField
    var focusedIndex = 0

    @JvmField
    var savedPosition: Int? = null

    /** Set by a pull to refresh: its first page then takes focus. */
    @JvmField
    var pendingRestore = false

    /** Focus requests (first card, from the tabs, the remembered card) kept until they can be given. */
    @JvmField
    var pendingFocusTop = false

    @JvmField
    var pendingRestorePosition = false

    @JvmField
    var pendingFocusAppBar = false

    /**
     * Grows only on refresh. Each load captures the value at launch and discards its result if the
     * value changed in the meantime.
     */
    private var requestId = 0

    override fun C(inflater: LayoutInflater, container: ViewGroup?): View {
        val views = FeedBinding.inflate(inflater, container, false)
        binding = views
        return views.root
    }

    /**
     * The first loadMore comes last, so its result finds the adapter, paginator and binding
     * already in place.
     */
    override fun L(view: View, savedInstanceState: Bundle?) {
        val views = binding ?: return
        val recycler = views.recycler
        val cards = FeedAdapter(
            CardClickHandler(this, 0),
            CardClickHandler(this, 1),
            AdapterBuilder(requireContext(), viewLifecycleOwner.lifecycleScope, null, CardClickHandler(this, 2), FeedCallback(this, 1), FeedCallback(this, 2)),
            null, null, null, null, 0,
        )
        adapter = cards
        recycler.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        recycler.adapter = cards
        recycler.addOnScrollListener(PagingScrollListener(this, 14))
        paginator = PagingController(recycler, TabFocusDelegate(this, 0), PagingConfig(0, FeedStateSupplier(this, 0), true)).also { it.attach() }
        selectionHelper = ViewExtensions.attachAdapterObserver(recycler, FeedStateSupplier(this, 1), FeedStateSupplier(this, 2), FeedStateSupplier(this, 3))
        views.swipeRefresh.setOnRefreshListener {
            pendingRestore = true
            loadMore(true)
        }
        AppLog.debug("VideoGrid", "create source=${getSource()} rid=${getRid()} t=${SystemClock.uptimeMillis()}")
        recycler.viewTreeObserver.addOnPreDrawListener(FirstPreDrawListener(this))
        loadMore(true)
    }

    /**
     * Nulling binding makes any load still running fail its binding check and leave the destroyed
     * views alone. The paginator is detached first so it stops acting on the grid.
     */
    override fun D() {
        paginator?.detach()
        paginator = null
        selectionHelper = null
        binding = null
        adapter = null
    }

    /** "recommend", "popular" or "search" (the `source` argument). */
    fun getSource(): String = FeedStateSupplier(this, 9).a() as String

    /** The region of a region grid, 0 otherwise. */
    fun getRid(): Int = FeedStateSupplier(this, 7).a() as Int

    override fun sourceName(): String = getSource()

    override fun rowId(): Int = getRid()

    /** Whether the grid's views exist and the fragment is in its activity. */
    fun isActive(): Boolean = binding != null && isAdded && !isRemoving

    /**
     * Loads the next page, or (refresh) the first page again in place of the list. A page that
     * comes back after a newer refresh is dropped.
     */
    fun loadMore(refresh: Boolean) {
        // Without views nothing loads, not even a refresh.
        val views = binding ?: return
        if (refresh) {
            // Raising requestId before invalidating the pager makes any load already in flight
            // stale, so its page cannot overwrite the refreshed list.
            requestId++
            pager.invalidate()
            views.swipeRefresh.isRefreshing = true
        }
        val id = requestId
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                @Suppress("UNCHECKED_CAST")
                val merge = FetchResultMapper.FETCHED_RESULT_MAPPER as (PagingKey, FetchedPage) -> ApiCursor<PagingKey, VideoCardInfo>
                @Suppress("UNCHECKED_CAST")
                val fetch = PagingFetchRef(2, this@FeedFragment, FeedFragment::class.java, "loadPageForKey",
                    "loadPageForKey(Lapp/detail/load/FeedFragment;Lapp/detail/load/PagingKey;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0) as suspend (PagingKey) -> FetchedPage
                val outcome = pager.loadNext(refresh, fetch, merge)
                // Drops the result if a newer refresh started or the views were rebuilt since
                // launch. The finally block still runs.
                if (id != requestId || binding !== views) return@launch
                if (outcome is LoadSuccess<*>) {
                    val cards = adapter ?: return@launch
                    // Removes duplicates by key. On refresh the shown set starts empty, so only
                    // repeats within the page are dropped; otherwise cards already in the grid are
                    // dropped too. For example, shown {a, b} and a page [b, c, c] append only [c].
                    val shown = cards.items.mapTo(HashSet()) { (it as VideoCardInfo).key() }
                    if (refresh) shown.clear()
                    val fresh = outcome.items.filter { shown.add((it as VideoCardInfo).key()) }
                    if (refresh) cards.setItems(fresh) else cards.appendItems(fresh)
                    views.recycler.post(ActionRunner(this@FeedFragment, views, outcome, views, 7))
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown so that a closed view lifecycle ends the coroutine
                // without showing the failure toast.
                if (e is CancellationException) throw e
                AppLog.error("VideoGrid", "load failed source=${getSource()} rid=${getRid()}", e)
                context?.let { ToastHelper.show(it, "加载失败") }
            } finally {
                // Only the load that is still current stops the spinner, so an older load that
                // ends late cannot hide a refresh in progress.
                if (id == requestId && binding === views) views.swipeRefresh.isRefreshing = false
                // Posted to the grid's queue after every load, whether it succeeded or not. After
                // D the paginator is null and the call does nothing.
                views.recycler.post { paginator?.moveFocusDown() }
            }
        }
    }

    /** The other name of fetchPage. */
    suspend fun loadPage(key: PagingKey, pageSize: Int): FetchedPage = fetchPage(key, pageSize)

    /** One page of the list the arguments name: its cards, the key of the page after it, and whether more exist. */
    override suspend fun fetchPage(key: PagingKey, pageSize: Int): FetchedPage {
        val rid = getRid()
        // A positive rid takes precedence over source. After that come search and recommend, and
        // every other source falls through to the last branch.
        return when {
            rid > 0 -> {
                val page = DynamicFeedRepository.fetchPage(rid.toLong(), key.page, pageSize)
                FetchedPage(page.items, PagingKey.withPage(key, key.page + 1), page.hasMore)
            }
            getSource() == "search" -> {
                val page = DynamicUpdateRepository.fetchPagedRank(FeedStateSupplier(this, 8).a() as String, key.page, "totalrank", 0, 0, true)
                // More pages exist while the requested page is below the reported page count: page
                // 3 of 5 has more, page 5 of 5 does not.
                FetchedPage(page.items, PagingKey.withPage(key, key.page + 1), key.page < page.pages)
            }
            getSource() == "recommend" -> {
                // Only this branch switches to Dispatchers.IO itself, for the direct API call; the
                // other branches call their repositories as they are.
                val data = withContext(Dispatchers.IO) {
                    AppSession.apiClient.getApi(
                        "/x/web-interface/wbi/index/top/feed/rcmd",
                        mapOf("fresh_idx" to key.recommendFetchRow + 1, "ps" to pageSize),
                    ).optJSONObject("data")
                }
                val items = data?.optJSONArray("item")?.let { FeedParser.parseCardList(it) } ?: emptyList<VideoCardInfo>()
                // Both the page and the row advance by one, and fresh_idx is sent as the row plus
                // one. An empty or missing item array ends the list.
                FetchedPage(items, PagingKey(key.page + 1, key.recommendFetchRow + 1), items.isNotEmpty())
            }
            else -> {
                val page = FeedRepository().loadVideoPage(VideoListRequest(key.page, pageSize))
                FetchedPage(page.items, PagingKey.withPage(key, key.page + 1), page.hasMore)
            }
        }
    }

    /** Focus on the first card (kept for the next resume or page when it cannot be given now). */
    override fun focusTop(): Boolean {
        // Each request clears the other two, so only the latest kind is kept. Before resume the
        // request is only recorded, and the method reports true.
        pendingFocusTop = true
        pendingRestorePosition = false
        pendingFocusAppBar = false
        if (!isResumed) return true
        return applyPendingFocus()
    }

    /** Focus coming down from the parent's tab strip: the first card. */
    override fun focusAppBar(): Boolean {
        pendingFocusAppBar = true
        pendingRestorePosition = false
        pendingFocusTop = false
        if (!isResumed) return true
        return applyPendingFocus()
    }

    /** Focus back on the card that had it when the tabs were switched from the grid. */
    override fun restorePosition(): Boolean {
        pendingRestorePosition = true
        pendingFocusAppBar = false
        pendingFocusTop = false
        if (!isResumed) return true
        return applyPendingFocus()
    }

    override fun H() {
        // Cards that came while the page was paged away leave the grid with a layout request that
        // its new parents do not carry; asking again when the page is shown lays the cards out.
        binding?.recycler?.requestLayout()
        applyPendingFocus()
    }

    /**
     * Gives the focus asked for by focusTop/focusAppBar/restorePosition, once the page is resumed
     * and has cards; with no cards yet the grid itself takes focus and the request waits for the
     * next page.
     */
    fun applyPendingFocus(): Boolean {
        if (!pendingFocusAppBar && !pendingRestorePosition && !pendingFocusTop) return false
        val views = binding ?: return false
        if (!isResumed || !isAdded) return false
        val cards = adapter ?: return false
        val total = cards.items.size
        // Only a restore uses the remembered index, clamped to the cards that exist: focusedIndex
        // 30 with 24 cards gives 23. Any other request, or a restore with no cards, uses position
        // 0.
        val pos = if (pendingRestorePosition && total > 0) focusedIndex.coerceIn(0, total - 1) else 0
        // The flags and savedPosition change only inside the callback given to SelectAfterUpdate,
        // not here, so the request stays pending until that callback runs.
        SelectAfterUpdate({ isActive() }, cards, null, views.recycler, pos) {
            savedPosition = pos
            pendingFocusAppBar = false
            pendingRestorePosition = false
            pendingFocusTop = false
        }.run()
        // Reports true whenever a request was handed over, whether or not focus has moved yet.
        return true
    }

    /** The playback source of the grid: its cards, going on from the next page for the player. */
    fun getNavigator(): DetailBinding {
        // The pager state is read once, when the navigator is built. The card list, by contrast,
        // is copied from the adapter each time one of the lambdas runs.
        val state = pager.value
        return DetailBinding(
            "VideoGrid:${getSource()}:${getRid()}",
            { ArrayList(adapter?.items ?: emptyList<Any>()) },
            PlaylistItemRefA.DEFAULT_INSTANCE_A,
            {
                // The next page key, and whether more pages exist, come from that captured state;
                // "more" is the negation of ended.
                createCardList(ArrayList(adapter?.items ?: emptyList<Any>()), state.value, !state.ended, { PlaylistItemRefA.DEFAULT_INSTANCE_A.invoke(it) }) { next -> stateMapCoroutine(next as PagingKey, this) }
            },
        )
    }
}
