/*
 * Drives the uploader page, where two lists share one screen: the archive grid and the section
 * rows, and currentSection decides which one shows. Each list has its own paging fields (page,
 * token, loading flag, end flag) and a load method that bumps the token and passes page and token
 * to loadArchive or loadSeasonsSeries in a lifecycle coroutine. Several properties are other names
 * of @JvmField fields and read and write the same storage. The companion holds static helpers that
 * take the activity; refresh restarts both lists, and loadRelation sets the follow button from the
 * relation answer.
 */
package blbl.cat3399.feature.following

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.detail.load.CardKeyMapper
import app.detail.load.FeedAdapter
import app.detail.load.ViewBindings
import app.feed.DynamicFeedRepository
import app.feed.card.VideoCardInfo
import app.image.ImageLoader
import app.player.VideoCardPlaylistPage
import app.actions.BaseActivity
import app.actions.FocusChangeListener
import app.up.detail.ActionDispatcher
import app.up.detail.CardClickHandler
import app.up.detail.SectionAdapter
import app.up.detail.SectionPagingState
import app.up.detail.SectionSelectHandler
import app.up.detail.SectionType
import app.up.detail.SectionType2
import app.up.detail.UpDetailClickListener
import app.up.detail.UpDetailKeyListener
import app.up.detail.UpDetailScrollListener
import app.up.detail.UpDetailValueProvider
import app.up.detail.UpSectionRequest
import app.up.detail.VideoCardPlaylistItemMapper
import app.up.detail.loadArchive
import app.up.detail.loadSeasonsSeries
import app.video.VideoCollectionSection
import blbl.cat3399.R
import com.google.android.material.tabs.TabLayout
import detail.DetailBinding
import g2.AdapterBuilder
import app.category.TabSelectListener
import g2.UpDetailBinding
import kotlinx.coroutines.launch

/**
 * The uploader page (extras mid, name, avatar): a header with the follow button, the uploader's
 * videos as a paged grid and, on the second tab, the uploader's collections and series as rows
 * that page on their own. The keyword field filters the section rows.
 */
class UpDetailActivity : BaseActivity() {
    lateinit var binding: UpDetailBinding
    lateinit var archiveAdapter: FeedAdapter
    lateinit var sectionAdapter: SectionAdapter

    /**
     * Page the next archive load asks for; a reset puts it back to 1.
     */
    @JvmField var archivePage = 1
    /**
     * Raised by every archive load before its launch, so each load carries its own value.
     */
    @JvmField var archiveToken = 0
    /**
     * Set while an archive load is in flight; loadArchives returns at once while it is set, even
     * for a reset.
     */
    @JvmField var archiveLoading = false
    @JvmField var archivePending = false
    @JvmField var archiveEndReached = false
    /**
     * Card keys of the grid; only a reset in loadArchives clears them.
     */
    @JvmField val archiveSeenCards = HashSet<String>()

    /** Holds "no more pages", like archiveEndReached, whose other name it is. */
    var archiveHasMore: Boolean
        get() = archiveEndReached
        set(value) {
            archiveEndReached = value
        }

    /**
     * Page of the sections answer that the next loadSeries asks for; a reset puts it back to 1.
     */
    @JvmField var seasonPage = 1
    /**
     * Raised by every loadSeries call before its launch.
     */
    @JvmField var seasonToken = 0
    @JvmField var seriesLoading = false
    @JvmField var seriesEndReached = false

    /** The other name of seriesLoading. */
    var seasonLoading: Boolean
        get() = seriesLoading
        set(value) {
            seriesLoading = value
        }

    /** Holds "no more pages", like seriesEndReached, whose other name it is. */
    var seasonHasMore: Boolean
        get() = seriesEndReached
        set(value) {
            seriesEndReached = value
        }

    /**
     * A reset in loadSeries empties this and the next three collections, but it leaves
     * pendingPositions and pendingSectionFocus as they are.
     */
    @JvmField val seenSectionKeys = HashSet<String>()
    @JvmField val sectionResults = ArrayList<UpSectionRequest>()
    @JvmField val sections = ArrayList<UpSectionRequest>()
    /**
     * Keyed by section key; pagingStateFor adds an entry on first use.
     */
    @JvmField val sectionStates = HashMap<String, SectionPagingState>()
    @JvmField val pendingPositions = HashMap<String, Int>()
    @JvmField val pendingSectionFocus = HashMap<String, Int>()
    @JvmField var collectionType = SectionType.COLLECTION_SERIES
    /**
     * Starts on ARCHIVE, so refresh loads only the archive grid until the sections tab is chosen
     * or section rows exist.
     */
    @JvmField var sectionType = SectionType.ARCHIVE

    /** Bumped by every section switch; a switch posted before a newer one is dropped. */
    @JvmField var loadToken = 0

    /** The other name of sectionType. */
    var currentSection: SectionType
        get() = sectionType
        set(value) {
            sectionType = value
        }
    /**
     * Raised by every refresh, before the reset loads start.
     */
    @JvmField var loadGeneration = 0
    /**
     * Raised by every section reset in loadSeries.
     */
    @JvmField var sectionGeneration = 0

    /**
     * False until loadRelation gets an answer, so the button first offers "follow".
     */
    @JvmField var following = false
    @JvmField var followRequestRunning = false

    /** The other name of following. */
    var isFollowing: Boolean
        get() = following
        set(value) {
            following = value
        }

    /** The other name of followRequestRunning. */
    var isRelationUpdating: Boolean
        get() = followRequestRunning
        set(value) {
            followRequestRunning = value
        }

    @JvmField var tabScrollState = 0
    @JvmField var focusAfterTabScroll = false
    /**
     * Makes requestInitialFocus act only on its first call.
     */
    @JvmField var initialFocusDone = false

    /** How far the header is folded: the app bar's offset, 0 when fully expanded. */
    @JvmField var appBarOffset = 0

    /** Set when D-pad up asked the folded header to expand; the header takes focus once it has. */
    @JvmField var expandRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val views = UpDetailBinding.inflate(layoutInflater, null, false)
        binding = views
        setContentView(views.root)

        // A missing name extra shows as an empty text.
        views.nameText.text = intent.getStringExtra("name").orEmpty()
        ImageLoader.load(views.avatar, intent.getStringExtra("avatar"))
        views.backButton.setOnClickListener(UpDetailClickListener(this, 0))
        views.followButton.setOnClickListener(UpDetailClickListener(this, 1))
        views.keywordInput.setOnKeyListener(UpDetailKeyListener(this, 0))
        // Every offset is stored. When the bar reaches 0 (fully expanded) after an expand request,
        // the flag is cleared before focusing, so the header takes focus once per request.
        views.appBar.addOnOffsetChangedListener { _, offset ->
            appBarOffset = offset
            if (offset == 0 && expandRequested) {
                expandRequested = false
                focusHeader()
            }
        }
        // Both flags are still false here, so the button starts enabled with the follow text.
        updateFollowButton()

        archiveAdapter = FeedAdapter(SectionSelectHandler(this, 0), SectionSelectHandler(this, 2),
            AdapterBuilder(this, lifecycleScope, null, { buildArchiveSource(this) },
                CardClickHandler(this, 0), CardClickHandler(this, 1)),
            null, null, null, null, 0)
        // GridLayoutManager extends LinearLayoutManager, so maybeFillArchiveViewport can read the
        // last visible position of this grid.
        views.recycler.layoutManager = GridLayoutManager(this, getSpanCount())
        views.recycler.adapter = archiveAdapter
        views.recycler.addOnScrollListener(UpDetailScrollListener(this, 0))

        // Up from the top row of a section moves to the tabs.
        sectionAdapter = SectionAdapter(ActionDispatcher(this, 0), SectionSelectHandler(this, 1)) {
            views.tabLayout.requestFocus()
            true
        }
        views.sectionsRecycler.layoutManager = LinearLayoutManager(this)
        views.sectionsRecycler.adapter = sectionAdapter
        views.sectionsRecycler.addOnScrollListener(UpDetailScrollListener(this, 1))

        // In the order added, tab 0 is the archive grid and tab 1 the section rows.
        views.tabLayout.addTab(views.tabLayout.newTab().setText(R.string.up_detail_tab_archive))
        views.tabLayout.addTab(views.tabLayout.newTab().setText(R.string.up_detail_tab_sections))
        views.tabLayout.addOnTabSelectedListener(TabSelectListener(this, 2))
        views.swipeRefresh.setOnRefreshListener { refresh(this) }
        views.root.viewTreeObserver.addOnGlobalFocusChangeListener(FocusChangeListener(this, 1))
        // The relation request and the first page loads run in separate coroutines, in no fixed
        // order.
        loadRelation()
        refresh(this)
    }

    /**
     * Gives 0 when the extra is missing.
     */
    fun currentMid(): Long = intent.getLongExtra("mid", 0L)

    fun getMid(): Long = currentMid()

    fun getSpanCount(): Int = 4

    /** Whether a posted step may still touch the views. */
    fun isAttachedForSideEffects(): Boolean = !isFinishing && !isDestroyed

    /** Shows the list of the selected tab, loading its first page if it has none yet. */
    fun refreshContent() {
        // Any section other than ARCHIVE shows the section rows.
        val archive = currentSection == SectionType.ARCHIVE
        binding.recycler.visibility = if (archive) View.VISIBLE else View.GONE
        binding.sectionsRecycler.visibility = if (archive) View.GONE else View.VISIBLE
        // The first section page is asked for only when no rows are held, none are in flight and
        // the end is not reached, so switching tabs back and forth fetches nothing more.
        if (!archive && sectionResults.isEmpty() && !seriesLoading && !seriesEndReached) {
            loadSeries(true)
        }
    }

    /** Loads the next archive page, or the first one again when reset. */
    fun loadArchives(reset: Boolean) {
        // A load in flight blocks every call, reset included; without a reset, a reached end stops
        // it too.
        if (archiveLoading || (!reset && archiveEndReached)) return
        if (reset) {
            archivePage = 1
            archiveEndReached = false
            archiveSeenCards.clear()
        }
        archiveLoading = true
        // Pre-increment: the first load gets token 1, the next 2. page is copied now, so the
        // coroutine asks for the page as it was at the call.
        val token = ++archiveToken
        val page = archivePage
        lifecycleScope.launch { loadArchive(page, token, reset) }
    }

    /** Loads the next page of collections and series, or the first one again when reset. */
    fun loadSeries(reset: Boolean) {
        if (seriesLoading || (!reset && seriesEndReached)) return
        // A reset drops every stored row and paging state and raises sectionGeneration before the
        // first page is asked for again.
        if (reset) {
            seasonPage = 1
            seriesEndReached = false
            seenSectionKeys.clear()
            sectionResults.clear()
            sections.clear()
            sectionStates.clear()
            sectionGeneration++
        }
        seriesLoading = true
        val token = ++seasonToken
        val page = seasonPage
        // A null text gives an empty filter, and the filter is trimmed: "  abc " is sent as "abc".
        // It is read at call time, so later typing needs another load.
        val filter = binding.keywordInput.text?.toString().orEmpty().trim()
        lifecycleScope.launch { loadSeasonsSeries(page, token, filter, reset) }
    }

    /** Fills the grid while it does not reach the bottom of the screen yet. */
    fun maybeFillArchiveViewport() {
        // Returns when the layout manager is not a LinearLayoutManager.
        val manager = binding.recycler.layoutManager as? LinearLayoutManager ?: return
        // Loads when the last item is visible. With 8 cards and position 7 on screen, the next
        // page is asked for; with position 5 last, nothing happens.
        if (!archiveLoading && !archiveEndReached && manager.findLastVisibleItemPosition() >= archiveAdapter.itemCount - 1) {
            loadArchives(false)
        }
    }

    /** Fills the section rows while they do not reach the bottom of the screen yet. */
    fun maybeFillSeasonSeriesViewport() {
        val manager = binding.sectionsRecycler.layoutManager as? LinearLayoutManager ?: return
        // The same rule as the grid, applied to the section rows and their own flags.
        if (!seriesLoading && !seriesEndReached && manager.findLastVisibleItemPosition() >= sectionAdapter.itemCount - 1) {
            loadSeries(false)
        }
    }

    /** One collection or series of the sections answer as a row, its videos filtered by filter. */
    fun toSeasonSeriesSection(raw: Any?, filter: String): UpSectionRequest {
        val section = raw as VideoCollectionSection
        // Ordinal 0 of the kind maps to SEASON, and any other ordinal to SERIES.
        val kind = if (section.kind.ordinal == 0) SectionType2.SEASON else SectionType2.SERIES
        // The row keeps totalCount from the answer even when filter removes some of its cards.
        return UpSectionRequest(kind, section.id, section.title, section.totalCount, toVideoCards(filter, section.items))
    }

    fun addSection(section: UpSectionRequest) {
        sections.add(section)
    }

    /** The paging state of a section row, made on first use. */
    fun pagingStateFor(section: UpSectionRequest): SectionPagingState =
        sectionStates.getOrPut(section.key) { SectionPagingState(section.totalCount) }

    fun onDpadDown() {
        val list = if (currentSection == SectionType.ARCHIVE) binding.recycler else binding.sectionsRecycler
        list.requestFocus()
    }

    /** Focus entered the video grid: the header folds away to give the grid the screen. */
    fun onRecyclerFocused() {
        // Animated; focus entering the grid and a downward scroll both fold the header the same
        // way.
        binding.appBar.setExpanded(false, true)
    }

    fun onScrolledDown() {
        binding.appBar.setExpanded(false, true)
    }

    fun onTabScrollIdle() {
        // Nothing happens when the selected tab or its view is null.
        binding.tabLayout.getTabAt(binding.tabLayout.selectedTabPosition)?.view?.requestFocus()
    }

    /** Focus goes to the header's follow button. */
    fun focusHeader() {
        binding.followButton.requestFocus()
    }

    /** Folds the header away (animated). */
    fun collapseHeader() {
        binding.appBar.setExpanded(false, true)
    }

    fun requestInitialFocus() {
        if (initialFocusDone) return
        initialFocusDone = true
        binding.followButton.requestFocus()
    }

    /** Focuses position of the section row label once its cards are there. */
    fun restoreSectionFocus(label: String, position: Int) {
        // The adapter's rows are cast to UpSectionRequest and matched by key; an unknown label
        // does nothing.
        val index = sectionAdapter.sections.indexOfFirst { (it as UpSectionRequest).key == label }
        if (index < 0) return
        binding.sectionsRecycler.scrollToPosition(index)
        // If the row has no bound holder at this moment, the method ends without moving focus.
        val holder = binding.sectionsRecycler.findViewHolderForAdapterPosition(index) as? app.up.detail.VideoRowViewHolder ?: return
        holder.focusPosition(position, 0)
    }

    fun updateFollowButton() {
        // The text names the action a click would take, so it reads "unfollow" while following;
        // the button is off while a follow request runs.
        binding.followButton.setText(if (following) R.string.up_detail_unfollow else R.string.up_detail_follow)
        binding.followButton.isEnabled = !followRequestRunning
    }

    fun refreshHeaderState() {
        // The selected state mirrors following.
        binding.followButton.isSelected = following
    }

    /** Reads whether the signed-in user follows this uploader, for the follow button. */
    private fun loadRelation() {
        lifecycleScope.launch {
            try {
                // Asks about the mid from the intent, so a missing extra asks about 0.
                following = DynamicFeedRepository.fetchRelation(currentMid()).isFollowed
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                // Signed out or unknown: the button stays at "follow".
            }
            // Runs after an answer and after a failure alike.
            updateFollowButton()
            refreshHeaderState()
        }
    }

    companion object {
        /** Static marker the merged listeners read; its value is not used. */
        const val classInit = 0
        const val initMarker = 0
        const val INIT_FLAG = 0

        @JvmField
        var companionState = 0

        /** Focus goes to the list of the selected tab. */
        @JvmStatic
        fun focusList(a: UpDetailActivity) {
            a.onDpadDown()
        }

        /** Reloads the grid and the section rows from their first pages. */
        @JvmStatic
        fun refresh(a: UpDetailActivity) {
            // loadGeneration is raised before the loads start, so it already counts this refresh
            // when they run.
            a.loadGeneration++
            a.loadArchives(true)
            // Section rows reload only when their tab is selected or rows were loaded before;
            // otherwise refreshContent loads them on the first visit to the tab.
            if (a.currentSection == SectionType.COLLECTION_SERIES || a.sectionResults.isNotEmpty()) {
                a.loadSeries(true)
            }
        }

        /** The grid as a playback source: the cards shown, continued by the later archive pages. */
        @JvmStatic
        fun buildArchiveSource(a: UpDetailActivity): DetailBinding {
            val mid = a.currentMid()
            // Each call fetches the page it is given and passes page + 1 on as the next one, so
            // loading page 3 names 4.
            val loader: suspend (Int) -> VideoCardPlaylistPage = { page: Int ->
                val result = DynamicFeedRepository.fetchArchive(mid, page)
                VideoCardPlaylistPage(result.items, page + 1, result.hasMore, result.items.isNotEmpty())
            }
            // The key includes the mid, so every uploader's archive has its own key. The cards and
            // archivePage are read through lambdas, so the source sees their values when it reads
            // them, not as they were here.
            return ViewBindings.build("UpDetail:$mid:archive", { a.archiveAdapter.snapshot() }, { a.archivePage },
                UpDetailValueProvider(a, 1), VideoCardPlaylistItemMapper.PLAYLIST_ITEM_MAPPER, @Suppress("UNCHECKED_CAST") (loader as Function2<Any?, Any?, Any?>))
        }

        /** The video cards of items whose title contains filter (all of them when it is blank). */
        @JvmStatic
        fun toVideoCards(filter: String, items: List<*>): List<VideoCardInfo> {
            // Items that are not VideoCardInfo are dropped first.
            val cards = items.filterIsInstance<VideoCardInfo>()
            if (filter.isBlank()) return cards
            // Case-insensitive substring match: filter "vlog" keeps a card titled "My VLOG".
            return cards.filter { it.title.contains(filter, ignoreCase = true) }
        }

        /** Adds cards to the stored videos of the section row label. */
        @JvmStatic
        fun appendSectionCards(a: UpDetailActivity, label: String, cards: List<VideoCardInfo>) {
            val index = a.sections.indexOfFirst { it.key == label }
            // An unknown label is ignored.
            if (index < 0) return
            val section = a.sections[index]
            // The row is replaced in place by a copy whose videos are the old ones followed by
            // cards, so sections keeps its order and size.
            a.sections[index] = UpSectionRequest.withVideos(section, ArrayList<Any?>(section.videos + cards))
        }
    }
}
