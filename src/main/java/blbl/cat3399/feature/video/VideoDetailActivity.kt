/*
 * Shows one video's detail page and starts playback, the uploader page or related videos from it.
 * load bumps currentToken and runs videoDetailLoadCoroutine with that token. onDetailLoaded copies
 * the fields held here into the views and then starts loadTags, whose result is kept only if
 * currentToken has not moved on. The paired properties (tabId, playlistItems, playlistCards,
 * seasonOwnerMid, bvid, aid) read and write the same storage as their partners, so callers may use
 * either name. Playback and navigation send Intents built from the ids held here.
 * openRecommendation turns the related grid into a playlist source.
 */
package blbl.cat3399.feature.video

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.actions.BaseActivity
import app.actions.ToastHelper
import app.databinding.DetailBinding
import app.detail.load.CardKeyMapper
import app.detail.load.FeedAdapter
import app.detail.load.FetchResultMapper
import app.detail.load.FollowingRepository
import app.detail.load.PlaylistItemRefA
import app.detail.load.TagListAdapter
import app.detail.load.reportNotInterestedCoroutine
import app.detail.load.showErrorCoroutine
import g2.AdapterBuilder
import app.detail.load.VideoCardPresenter
import g2.CardViewHolder
import app.detail.load.VideoDetailActionRunner
import app.detail.load.VideoDetailCardActionRunner
import app.detail.load.VideoDetailNavigationRunner
import app.detail.load.ViewBindings
import app.detail.load.videoDetailLoadCoroutine
import app.image.ImageLoader
import app.keys.AppSession
import app.log.AppLog
import app.feed.card.VideoCardInfo
import app.feed.card.VideoTag
import app.settings.dialog.DialogHelper
import app.video.VideoTagsRequest
import api.feed.parse.FeedRepository
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.CancellationException
import app.player.PlayerPlaylistItem
import blbl.cat3399.R
import blbl.cat3399.feature.following.UpDetailActivity
import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.launch

/**
 * The video detail page (extras bvid, aid, cid, playlist_token, playlist_index): the video's cover,
 * title, stat line and description, a play button, the uploader button and the related videos.
 * A video that redirects to a series episode opens the series page instead.
 */
class VideoDetailActivity : BaseActivity() {
    lateinit var binding: DetailBinding
    lateinit var recommendAdapter: FeedAdapter

    /** Bumped by every load; a load whose token is no longer current drops its result. */
    @JvmField var currentToken = 0
    /**
     * Empty until the intent or a load sets it; play refuses a blank bvid, and
     * resolveSelectedIndex ignores one.
     */
    @JvmField var currentBvid = ""
    /**
     * Null means unknown: onCreate maps a non-positive extra to null, and play sends -1 for a null
     * cid.
     */
    @JvmField var currentAid: Long? = null
    @JvmField var currentCid: Long? = null
    @JvmField var description = ""
    @JvmField var coverUrl: String? = null
    /** The video's region (its id opens the region page, see tabName). */
    @JvmField var regionId: Int? = null
    @JvmField var tabName: String? = null
    @JvmField var statLine: String? = null
    @JvmField var upFollowed = false
    @JvmField var pageIndex = 0
    @JvmField var pagingActive = false
    @JvmField var ownerMid: Long? = null
    @JvmField var ownerName: String? = null
    @JvmField var ownerAvatar: String? = null
    /** The video's parts (PlayerPlaylistItem) and their cards, in the same order. */
    @JvmField var pages: List<Any?> = emptyList()
    @JvmField var cards: List<Any?> = emptyList()
    @JvmField var seasonTitle: String? = null
    @JvmField var seasonItems: List<Any?> = emptyList()
    /**
     * selectedIndex points into seasonCards. onDetailLoaded marks the card at that index, and an
     * index out of range marks none.
     */
    @JvmField var seasonCards: List<Any?> = emptyList()
    @JvmField var selectedIndex: Int? = null
    @JvmField var seasonId: Long? = null
    @JvmField var seasonMid: Long? = null
    @JvmField var recommendItems: List<Any?> = emptyList()
    /**
     * Both come from the intent; play forwards them only when the token is present.
     */
    @JvmField var playlistToken: String? = null
    @JvmField var playlistIndex = -1

    /** The running save of the video's favourite folders, null when none runs. */
    @JvmField var favoriteJob: kotlinx.coroutines.Job? = null

    /** The video a favourite-folder save is for (the picker is opened with the bvid then shown); a save for another video is not applied. */
    val currentFavoriteKey: String?
        get() = currentBvid

    /** The coins this user gave the video (at most 2). */
    @JvmField var coinCount = 0

    /** The running coin request, null when none runs. */
    @JvmField var coinJob: kotlinx.coroutines.Job? = null

    /** Whether the video is in at least one of the user's favourite folders. */
    @JvmField var hasFavoriteFolders = false

    /** Whether this user likes the video. */
    @JvmField var liked = false

    /** The running like request, the running one-click triple and the running follow, null when none runs. */
    @JvmField var likeJob: kotlinx.coroutines.Job? = null
    @JvmField var actionJob: kotlinx.coroutines.Job? = null
    @JvmField var followJob: kotlinx.coroutines.Job? = null

    /** The open comments dialog, its comment list controller and its image viewer. */
    @JvmField var dialogHandle: app.settings.dialog.DialogHandle? = null
    @JvmField var resultsController: app.comments.SearchScreen? = null
    @JvmField var imageViewer: app.comments.CommentImageViewer? = null

    /** Order of the page list: ascending and reversed flags, flipped by the order actions. */
    @JvmField var ascending = true
    @JvmField var reversed = false

    /** Shows the loaded video in the header; posted tasks refresh it through this. */
    @JvmField var headerAdapter: FollowingRepository? = null

    /** The other names of regionId, pages, cards and seasonMid. */
    var tabId: Int?
        get() = regionId
        set(value) {
            regionId = value
        }
    var playlistItems: List<Any?>
        get() = pages
        set(value) {
            pages = value
        }
    var playlistCards: List<Any?>
        get() = cards
        set(value) {
            cards = value
        }
    var seasonOwnerMid: Long?
        get() = seasonMid
        set(value) {
            seasonMid = value
        }

    /** The video's tags, each opening the tag page. */
    lateinit var tagAdapter: TagListAdapter

    /** Runs the related videos' menu actions (watch later, not interested). */
    val cardActions by lazy { AdapterBuilder(this, lifecycleScope, null, null, null, null) }

    /** The description and the lists of parts and collection videos in the header. */
    lateinit var presenter: VideoCardPresenter

    /** The other name of currentBvid. */
    var bvid: String?
        get() = currentBvid
        set(value) {
            // A null bvid is stored as the empty string, so currentBvid is never null.
            currentBvid = value.orEmpty()
        }

    /** The other name of currentAid. */
    var aid: Long?
        get() = currentAid
        set(value) {
            currentAid = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val views = DetailBinding.inflate(layoutInflater, null, false)
        binding = views
        setContentView(views.root)
        // Set before the first load, so the refresh helpers in the companion have a target from
        // then on.
        headerAdapter = FollowingRepository(this)

        currentBvid = intent.getStringExtra("bvid").orEmpty()
        // A missing aid (default 0) or a non-positive one becomes null. cid defaults to -1, and
        // any non-positive cid also becomes null.
        currentAid = intent.getLongExtra("aid", 0L).takeIf { it > 0L }
        currentCid = intent.getLongExtra("cid", -1L).takeIf { it > 0L }
        playlistToken = intent.getStringExtra("playlist_token")
        // -1 when the intent has no playlist index.
        playlistIndex = intent.getIntExtra("playlist_index", -1)

        // The click callback receives the position untyped and casts it to Int before opening that
        // related video.
        recommendAdapter = FeedAdapter({ _, position -> openRecommendation(position as Int) }, VideoDetailCardActionRunner(this, 2),
            null, null, null, null, null, 0)
        // Related videos fill four columns.
        views.recycler.layoutManager = GridLayoutManager(this, 4)
        views.recycler.adapter = recommendAdapter
        views.playButton.setOnClickListener { play() }
        views.upButton.setOnClickListener { openUploader() }
        views.swipeRefresh.setOnRefreshListener { load() }
        // The page's action buttons run the action runner's kinds: 0 comments, 6 like, 7 one-click triple, 8 coin, 9 favourite.
        for ((id, kind) in listOf(R.id.detail_comments to 0, R.id.detail_like to 6, R.id.detail_triple to 7, R.id.detail_coin to 8, R.id.detail_favorite to 9)) {
            // The !! makes a layout lacking one of these ids fail here at creation rather than on
            // the first tap.
            views.root.findViewById<View>(id)!!.setOnClickListener { VideoDetailActionRunner(this, kind).invoke() }
        }
        // The region button hands the tab name to the navigation runner, or the empty string when
        // none is known.
        views.root.findViewById<View>(R.id.detail_region)!!.setOnClickListener { VideoDetailNavigationRunner(this, 2).invoke(tabName.orEmpty()) }
        // The presenter gets the header views, including the description card and the parts and
        // season lists, plus two card runners for its callbacks.
        presenter = VideoCardPresenter(
            CardViewHolder(views.root, views.title, views.playButton, views.upButton, views.description,
                views.root.findViewById(R.id.detail_description_card), views.root.findViewById(R.id.detail_pages),
                views.root.findViewById(R.id.detail_season)),
            VideoDetailCardActionRunner(this, 0), VideoDetailCardActionRunner(this, 1))
        tagAdapter = TagListAdapter(VideoDetailNavigationRunner(this, 3))
        views.root.findViewById<RecyclerView>(R.id.detail_tags)!!.apply {
            layoutManager = LinearLayoutManager(this@VideoDetailActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = tagAdapter
        }
        // Focus starts on the play button.
        views.playButton.requestFocus()
        // load runs last, after every adapter and the presenter it may update exist.
        load()
    }

    /** Shows the action state (coins, favourite) after it changed. */
    fun refreshActionButtons() {
        updateFavoriteButtons(this)
    }

    /** Loads the video again; an earlier load still running is dropped when it ends. */
    fun load() {
        // With pre-increment this load carries the new value, and every older load now holds a
        // smaller token that no longer matches.
        val token = ++currentToken
        binding.swipeRefresh.isRefreshing = true
        lifecycleScope.launch { videoDetailLoadCoroutine(null, this@VideoDetailActivity, token) }
    }

    /** Loads the video's tags into the tag row; a load for an older video is dropped. */
    fun loadTags() {
        // The token is read before the request, so a load() during the fetch makes this result
        // stale and it is not shown.
        val token = currentToken
        lifecycleScope.launch {
            try {
                // The ids are read inside the coroutine, not when loadTags was called.
                val page = FeedRepository().fetchVideoTags(VideoTagsRequest(currentAid, currentCid, currentBvid))
                @Suppress("UNCHECKED_CAST")
                if (token == currentToken) tagAdapter.setItems(page.tags as List<VideoTag>)
            } catch (e: Exception) {
                // Cancellation, such as lifecycleScope ending with the activity, is passed on
                // rather than logged. Other failures are logged, and the tag row keeps its current
                // items.
                if (e is CancellationException) throw e
                AppLog.error("VideoDetail", "tags load failed bvid=$currentBvid", e)
            }
        }
    }

    /** Plays this video, within the playlist it was opened from when there is one. */
    private fun play() {
        // Without a bvid there is nothing to play, so the user gets a toast instead.
        if (currentBvid.isBlank()) {
            ToastHelper.show(this, "缺少 bvid")
            return
        }
        val intent = Intent(this, PlayerActivity::class.java)
            .putExtra("bvid", currentBvid)
            .putExtra("cid", currentCid ?: -1L)
        currentAid?.let { intent.putExtra("aid", it) }
        playlistToken?.let { intent.putExtra("playlist_token", it).putExtra("playlist_index", playlistIndex) }
        startActivity(intent)
    }

    private fun openUploader() {
        val mid = ownerMid
        // A missing or non-positive uploader id gives a toast instead of opening an empty page.
        if (mid == null || mid <= 0L) {
            ToastHelper.show(this, "未获取到 UP 主信息")
            return
        }
        startActivity(Intent(this, UpDetailActivity::class.java)
            .putExtra("mid", mid)
            .putExtra("name", ownerName)
            .putExtra("avatar", ownerAvatar))
    }

    /** Opens a related video, with the related list as its playlist. */
    private fun openRecommendation(position: Int) {
        // The related list is read through snapshot when the source asks for it. The name string
        // includes the current bvid.
        val source = detail.DetailBinding("VideoDetail:related:$currentBvid", { recommendAdapter.snapshot() },
            PlaylistItemRefA.DEFAULT_INSTANCE_A, null)
        ViewBindings.openCard(this, source, position, AppSession.requirePrefs().shouldOpenDetailFirst(),
            CardKeyMapper.ALWAYS_TRUE, FetchResultMapper.NO_OP_INTENT_CONSUMER)
    }

    companion object {
        /** Static marker the merged tasks read; its value is not used. */
        const val companionValue = 0

        /** The same marker, under the name the detail runners read. */
        const val SEED = 0

        /** The menu of the related video at position: its uploader's page, watch later, not interested. */
        @JvmStatic
        fun openCardMenu(a: VideoDetailActivity, position: Int) {
            // An out-of-range position, or an item that is not a VideoCardInfo, opens no menu.
            val card = a.recommendAdapter.items.getOrNull(position) as? VideoCardInfo ?: return
            DialogHelper.showSingleChoice(a, card.title, listOf("UP主：" + card.ownerName.orEmpty(), "稍后再看", "不感兴趣"), 0, null, null,
                { index, _ ->
                    val key = card.key()
                    // Choice 0 opens the uploader and is never blocked. Watch later and not
                    // interested first add the card's key to cardActions.pending; when add reports
                    // false, nothing starts, so a card whose key is already there gets no second
                    // request.
                    when {
                        index == 0 -> VideoDetailNavigationRunner(a, 0).invoke(card)
                        !a.cardActions.pending.add(key) -> Unit
                        index == 1 -> a.lifecycleScope.launch { showErrorCoroutine(a.cardActions, key, card.bvid, card.aid) }
                        else -> a.lifecycleScope.launch { reportNotInterestedCoroutine(card, key, key, a.cardActions) }
                    }
                }, 0x60)
        }

        /** Scrolls the related list back to its start before new related videos are shown. */
        @JvmStatic
        fun resetRecommendations(a: VideoDetailActivity) {
            a.binding.recycler.scrollToPosition(0)
        }

        /** The position in items of the video bvid/aid (cid picks the page when given), or -1. */
        @JvmStatic
        fun resolveSelectedIndex(a: VideoDetailActivity, items: List<*>, bvid: String, aid: Long?, cid: Long?): Int {
            // Only PlayerPlaylistItem entries count, so the returned index is a position among
            // those entries.
            val entries = items.filterIsInstance<PlayerPlaylistItem>()
            // A cid match wins: with entries of cid 10, 11 and 12 and cid 11, the result is 1
            // whatever bvid says. With cid 99 the search falls back to bvid or aid.
            if (cid != null) {
                val byCid = entries.indexOfFirst { it.cid == cid }
                if (byCid >= 0) return byCid
            }
            // A blank bvid matches nothing, so then only aid can match; with no match at all the
            // result is -1.
            return entries.indexOfFirst { (bvid.isNotBlank() && it.bvid == bvid) || (aid != null && it.aid == aid) }
        }

        /** Shows the pages again after their order changed. */
        @JvmStatic
        fun refreshPages(a: VideoDetailActivity) {
            // Both refresh helpers do nothing while headerAdapter is null.
            a.headerAdapter?.refreshHeader()
        }

        /** Shows the favourite state (in the header's stat line) after it changed. */
        @JvmStatic
        fun updateFavoriteButtons(a: VideoDetailActivity) {
            a.headerAdapter?.refreshHeader()
        }

        /** Shows what the load put on the activity. */
        @JvmStatic
        fun onDetailLoaded(a: VideoDetailActivity, bvid: String, aid: Long?) {
            val views = a.binding
            // Reads the Activity's title, so the page shows whatever set that title before this
            // call.
            views.title.text = a.title
            views.stat.text = a.statLine.orEmpty()
            // Only null hides the stat line; an empty string keeps it visible but blank.
            views.stat.visibility = if (a.statLine == null) View.GONE else View.VISIBLE
            a.presenter.bindText(a.description)
            // The part marked current is the card whose cid equals currentCid. When no card has
            // that cid, no part is marked and a null key goes to the presenter.
            val part = a.cards.firstOrNull { (it as VideoCardInfo).cid == a.currentCid } as VideoCardInfo?
            val episode = a.selectedIndex?.let { a.seasonCards.getOrNull(it) } as VideoCardInfo?
            a.presenter.bindLists(a.cards, part?.let { VideoCardPresenter.keyOf(it) }, a.seasonCards,
                episode?.let { VideoCardPresenter.keyOf(it) })
            // Without a known uploader name the button shows empty text.
            views.upButton.text = a.ownerName.orEmpty()
            ImageLoader.load(views.cover, a.coverUrl)
            val region = views.root.findViewById<android.widget.Button>(R.id.detail_region)!!
            region.text = a.tabName.orEmpty()
            // The region button hides only when tabName is null.
            region.visibility = if (a.tabName == null) View.GONE else View.VISIBLE
            // Tags load last, after the current ids were applied, and check against the token that
            // is current now.
            a.loadTags()
        }
    }
}
