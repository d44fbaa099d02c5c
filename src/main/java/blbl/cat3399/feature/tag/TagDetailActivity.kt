/*
 * Shows a paged grid of search results for the tag name taken from the intent. onCreate wires the
 * grid, scroll paging and pull-to-refresh to loadNextPage. loadNextPage updates the shared paging
 * state (pageNo, endReached, blockedKeys, currentGeneration) and starts loadTagPage in
 * lifecycleScope with the page and generation read at launch time. onLoaded is set before the
 * first load, so focus can move once that load ends. Opening a card hands the player a source that
 * reads the live grid and paging state and fetches further pages through fetchTagPage.
 */
package blbl.cat3399.feature.tag

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.browse.PagingScrollListener
import app.databinding.DetailListBinding
import app.detail.load.FeedAdapter
import app.detail.load.ViewBindings
import app.detail.load.PlaylistItemRefA
import app.feed.DynamicUpdateRepository
import app.feed.PageResponse
import app.feed.card.VideoCardInfo
import app.keys.AppSession
import app.tag.fetchTagPage
import app.tag.loadTagPage
import blbl.cat3399.feature.following.UpDetailActivity
import host.HostActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The videos of one tag (extra "tag_name"), found by a keyword search for the tag name, in a
 * paged card grid under the tag's title; pull to refresh, scrolling near the end loads the next
 * page, a card opens in the player or on its detail page as the settings say.
 */
class TagDetailActivity : HostActivity() {
    companion object {
        /** How many tag screens are alive. */
        @JvmField
        var instanceCount = 0

        private const val SEARCH_ORDER = "totalrank"
        private const val SPAN_COUNT = 4
    }

    lateinit var binding: DetailListBinding
    lateinit var adapter: FeedAdapter

    @JvmField
    var loading = false

    @JvmField
    var endReached = false

    /** The next page to load, from 1. */
    var pageNo = 1

    /** Bumped by each refresh, so a page that a older load brings back is dropped. */
    var currentGeneration = 0

    /** Keys of the cards shown, so a later page adds no card twice. */
    val blockedKeys = HashSet<String>()

    /** Runs once after the running load ends, whatever its outcome. */
    var onLoaded: Runnable? = null

    var upInfoJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the decrement in onDestroy, so each created screen counts only until it is
        // destroyed.
        instanceCount++
        val views = DetailListBinding.inflate(layoutInflater)
        binding = views
        setContentView(views.root)
        views.header.text = currentKeyword()
        // The click callback gets the position untyped and casts it to Int; the adapter's other
        // slots get null.
        adapter = FeedAdapter({ _: Any?, index: Any? -> openCard(index as Int) }, null, null, null, null, null, null, 0)
        views.recycler.layoutManager = GridLayoutManager(this, SPAN_COUNT)
        views.recycler.adapter = adapter
        views.recycler.addOnScrollListener(PagingScrollListener(this, 12))
        views.swipeRefresh.setOnRefreshListener { loadNextPage(true) }
        // The runnable clears onLoaded before acting, so it runs at most once. With cards the grid
        // takes focus; with none the header does, so focus still lands somewhere on an empty list.
        onLoaded = Runnable {
            onLoaded = null
            if (adapter.itemCount > 0) views.recycler.requestFocus() else views.header.requestFocus()
        }
        // The first load goes through the reset path, so it starts at page 1 with the refresh
        // spinner showing.
        loadNextPage(true)
    }

    override fun onDestroy() {
        instanceCount--
        super.onDestroy()
    }

    /** The tag name searched for. */
    fun currentKeyword(): String = intent.getStringExtra("tag_name")?.trim().orEmpty()

    /** Page (from 1) of the videos found for the tag name. */
    suspend fun loadPage(page: Int): PageResponse {
        val result = DynamicUpdateRepository.fetchPagedRank(currentKeyword(), page, SEARCH_ORDER, 0, 0, true)
        // hasMore is page < pages: page 2 of 3 gives true, page 3 of 3 gives false.
        return PageResponse(result.items, page, page < result.pages, result.total)
    }

    /** Loads the next page, or with reset the first page again in place of the list. */
    fun loadNextPage(reset: Boolean) {
        // A running load blocks a next-page request but not a reset. A reset bumps
        // currentGeneration, so the earlier load's page is dropped when it returns.
        if (loading && !reset) return
        if (reset) {
            currentGeneration++
            pageNo = 1
            endReached = false
            blockedKeys.clear()
            binding.swipeRefresh.isRefreshing = true
        } else if (endReached) {
            return
        }
        loading = true
        // Generation and page are read before launch, so the coroutine keeps this request's values
        // even if a reset changes the fields meanwhile.
        val generation = currentGeneration
        val page = pageNo
        lifecycleScope.launch { loadTagPage(page, generation, reset, SystemClock.uptimeMillis()) }
    }

    /** Shows the empty text when the list holds no card. */
    fun refreshEmptyState() {
        binding.empty.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    /** Opens the uploader mid's page. */
    fun loadUpVideos(mid: Long, card: VideoCardInfo) {
        startActivity(Intent(this, UpDetailActivity::class.java).putExtra("mid", mid))
    }

    private fun openCard(index: Int) {
        // On the JVM, a suspend lambda with one parameter is a Function2 that takes the page and a
        // continuation, which is why the cast below is unchecked.
        val pageLoader: suspend (Int) -> Any = { page -> fetchTagPage(page) }
        // The card list is copied each time the source reads it, while pageNo and endReached are
        // read live, so the player sees the grid as it is when it asks.
        @Suppress("UNCHECKED_CAST")
        val source = ViewBindings.build(
            "TagDetail:" + currentKeyword(),
            { ArrayList(adapter.items) },
            { pageNo },
            { !endReached },
            PlaylistItemRefA.DEFAULT_INSTANCE_A,
            pageLoader as Function2<Any?, Any?, Any?>,
        )
        ViewBindings.openCard(this, source, index, AppSession.prefs.shouldOpenDetailFirst(), { _: Any? -> true }, { _: Any?, _: Any? -> })
    }
}
