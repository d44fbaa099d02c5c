/*
 * Shows a paged grid of one region's videos; the header text and the region id come from
 * RegionDetailProvider. loadData keeps the paging state (nextPage, exhausted, loadedRids,
 * loadGeneration) and starts a RegionPageLoader in lifecycleScope. getBinding turns the grid into
 * a playback source whose later pages come through PageAdvance. The companion holds the shared
 * callbacks: the empty text, and opening an uploader page. When a card has no uploader id, that
 * open starts a single lookup tracked by upJob.
 */
package blbl.cat3399.feature.video

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.actions.BaseActivity
import app.browse.PagingScrollListener
import app.databinding.DetailListBinding
import app.detail.load.FeedAdapter
import app.detail.load.PageAdvance
import app.detail.load.PlaylistItemRefA
import app.detail.load.RegionDetailAction
import app.detail.load.RegionDetailHandler
import app.detail.load.RegionDetailProvider
import app.detail.load.RegionPageLoader
import app.detail.load.UpInfoLoader
import app.detail.load.ViewBindings
import app.feed.card.VideoCardInfo
import blbl.cat3399.feature.following.UpDetailActivity
import detail.DetailBinding
import g2.AdapterBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The newest videos of one region (extras rid, title) as a paged card grid: pull to refresh, more
 * pages near the end, a card opens in the player with the grid as its playlist.
 */
class RegionDetailActivity : BaseActivity() {
    @get:JvmName("viewBinding")
    lateinit var binding: DetailListBinding
    lateinit var adapter: FeedAdapter

    /**
     * Paging state kept by loadData: nextPage counts from 1, loadGeneration grows with each
     * refresh, and loadedRids is emptied on refresh.
     */
    @JvmField var nextPage = 1
    @JvmField var loadGeneration = 0
    @JvmField val loadedRids = HashSet<String>()
    @JvmField var loading = false
    @JvmField var exhausted = false
    @JvmField var isLoading = false
    @JvmField var isLoadingPage = false
    @JvmField var isLoadingDetail = false
    @JvmField var pendingResume = false
    @JvmField var pendingAction: (() -> Unit)? = null
    @JvmField var upJob: Job? = null

    /** The other name of exhausted. */
    var endReached: Boolean
        get() = exhausted
        set(value) {
            exhausted = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val views = DetailListBinding.inflate(layoutInflater)
        binding = views
        setContentView(views.root)
        views.header.text = RegionDetailProvider(this, 9).invoke() as String
        // Card clicks and per-card actions go to RegionDetailAction, AdapterBuilder and
        // RegionDetailHandler. AdapterBuilder receives getBinding as a lambda, so each use builds
        // the source from the grid as it is at that moment.
        adapter = FeedAdapter(RegionDetailAction(this, 0), RegionDetailAction(this, 2),
            AdapterBuilder(this, lifecycleScope, null, { getBinding() },
                RegionDetailHandler(this, 1), RegionDetailHandler(this, 2)),
            null, null, null, null, 0)
        // Four columns of cards.
        views.recycler.layoutManager = GridLayoutManager(this, 4)
        views.recycler.adapter = adapter
        views.recycler.addOnScrollListener(PagingScrollListener(this, 13))
        // A pull-to-refresh starts over from page 1.
        views.swipeRefresh.setOnRefreshListener { loadData(true) }
        loadData(true)
    }

    /** The region id of the intent, -1 when missing or not positive. */
    fun rid(): Long = (RegionDetailProvider(this, 8).invoke() as Int).toLong()

    /** The grid as a playback source: the cards shown, continued by the later region pages. */
    fun getBinding(): DetailBinding {
        // A one-parameter suspend lambda is a Function2 on the JVM (the page plus a continuation),
        // hence the unchecked cast. adapter.snapshot(), nextPage and !exhausted are read when the
        // source calls them, not when it is built.
        val loader: suspend (Int) -> Any? = { page: Int -> PageAdvance(this).advance(page) }
        @Suppress("UNCHECKED_CAST")
        return ViewBindings.build("RegionDetail:${rid()}", { adapter.snapshot() }, { nextPage }, { !exhausted },
            PlaylistItemRefA.DEFAULT_INSTANCE_A, loader as Function2<Any?, Any?, Any?>)
    }

    /**
     * Keeps the loading flag and the refresh spinner in step.
     */
    fun setLoading(value: Boolean) {
        loading = value
        binding.swipeRefresh.isRefreshing = value
    }

    /** Loads the next page, or the first one again when refresh. */
    fun loadData(refresh: Boolean) {
        // A running load blocks paging but not a refresh. The refresh bumps loadGeneration, so the
        // loader already running carries the old generation.
        if (loading && !refresh) return
        if (refresh) {
            loadGeneration++
            nextPage = 1
            exhausted = false
            loadedRids.clear()
        } else if (exhausted) {
            return
        }
        loading = true
        // Only a refresh shows the spinner; a next-page load runs without it.
        binding.swipeRefresh.isRefreshing = refresh
        // The loader gets the generation current now, !refresh (true for a next-page load), and
        // the start time.
        val loader = RegionPageLoader(this, loadGeneration, !refresh, SystemClock.uptimeMillis())
        lifecycleScope.launch { loader.load() }
    }

    /** Opens the uploader page of mid for card. */
    fun loadUpSpace(mid: Long, card: VideoCardInfo) {
        startActivity(Intent(this, UpDetailActivity::class.java)
            .putExtra("mid", mid)
            .putExtra("name", card.ownerName)
            .putExtra("avatar", card.ownerFace))
    }

    companion object {
        /** Static marker the merged callbacks read; its value is not used. */
        const val requestCode = 0

        /** Shows the empty text while the grid has no cards. */
        @JvmStatic
        fun refreshEmptyState(a: RegionDetailActivity) {
            // The empty text shows exactly when the adapter's item list is empty.
            a.binding.empty.visibility = if (a.adapter.items.isEmpty()) View.VISIBLE else View.GONE
        }

        /** Opens the uploader page of card, looking its uploader up first when the card lacks it. */
        @JvmStatic
        fun openCard(a: RegionDetailActivity, card: VideoCardInfo) {
            // A positive ownerMid opens the uploader page at once. A missing or non-positive one
            // needs a lookup by the card's bvid and aid.
            val mid = card.ownerMid
            if (mid != null && mid > 0L) {
                a.loadUpSpace(mid, card)
                return
            }
            // While upJob holds a job, further taps start no second lookup.
            if (a.upJob != null) return
            val loader = UpInfoLoader(card.bvid, card.aid, a, card)
            a.upJob = a.lifecycleScope.launch { loader.load() }
        }
    }
}
