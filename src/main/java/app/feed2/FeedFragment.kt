/*
 * Runs the two-pane follow feed through the view's lifecycleScope on the main thread, so its state
 * needs no locking and every load is cancelled with the view. onViewCreated wires both lists to
 * paging controllers and starts dynamicRefresh; the login check then drives reloadAfterLogin,
 * which resets the followings and selects the all row. Choosing a row sets selectedMid, repaints
 * the list and restarts the video paging. Stale answers are dropped by two counters,
 * videoGeneration and latestFollowRequest, and the helpers the fragment hands itself to work
 * through its public fields, so the views must exist before any refresh runs.
 */
package app.feed2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.PagingConfig
import app.actions.PagingController
import app.actions.TabFocusable
import app.binding.FollowingBindingHolder
import app.detail.load.FeedAdapter
import app.detail.load.PlaylistItemRefA
import app.detail.load.ViewBindings
import app.feed.DynamicFeedRepository
import app.feed.card.Following
import app.feed.card.VideoCardInfo
import app.flow.FollowingClickHandler
import app.log.AppLog
import app.mainactivity.tasks.KeyHandler
import app.player.createCardList
import blbl.cat3399.ui.MainActivity
import detail.DetailBinding
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import app.feed2.consumeRecentUpdate
import app.feed2.dynamicRefresh
import app.compat.RefreshListener
import app.ui.scroll.DeferredTabSync

/**
 * The dynamic tab: the followed uploaders on the left ("all" first, a dot on those with posts not
 * seen yet) and on the right the video posts of all of them (paged by offset) or the videos of the
 * one selected (paged by number). Pull to refresh checks the login and reloads the videos; moving
 * down at the end of either list loads its next page.
 */
class FeedFragment : Fragment(), KeyHandler, TabFocusable {
    companion object {
        private const val SPAN_COUNT = 3

        /** The "all" row's mid, which pages the posts of every followed uploader by offset. */
        private const val ALL_MID = -1L

        /** Loads the next page of followings unless one is loading, the list ended or nobody is logged in. */
        @JvmStatic
        fun loadMoreFollowing(fragment: FeedFragment) {
            // A loginMid of 0 or below means no login is known yet, so there are no followings to
            // page.
            if (fragment.followingLoading || !fragment.followingHasMore || fragment.loginMid <= 0L) {
                // No load runs to end, so the focus that the key parked on the list goes back to a card.
                fragment.view?.post { fragment.followingPaging?.moveFocusDown() }
                return
            }
            // Set before launching, so a second key press before the coroutine starts is turned
            // away by the check above.
            fragment.followingLoading = true
            fragment.viewLifecycleOwner.lifecycleScope.launch { loadFollowing(fragment) }
        }

        /** The next page of the logged-in user's followings (loadFollowingsPage); a request a newer one replaced is dropped. */
        @JvmStatic
        suspend fun loadFollowing(fragment: FeedFragment) {
            // The counter is bumped first and its new value passed, e.g. the first request carries
            // 1, so a refresh that starts while a page loads holds the newer number.
            fragment.loadFollowingsPage(fragment.followingPage, ++fragment.latestFollowRequest)
        }

        /** Opens the card's detail page. */
        @JvmStatic
        fun openCard(fragment: FeedFragment, card: VideoCardInfo) {
            ViewBindings.openVideoDetail(fragment.requireContext(), listOf(card), 0, "Dynamic")
        }
    }

    @JvmField
    var followingBinding: FollowingBindingHolder? = null

    @JvmField
    var followingLoading = false

    @JvmField
    var videoLoading = false

    /** Where the next video page starts: the page number of one uploader's videos, the offset of all posts. */
    @JvmField
    var page = 1

    @JvmField
    var offset: String? = null

    /** The uploader whose videos show: -1 for all, 0 for none yet. */
    @JvmField
    var selectedMid = 0L

    @JvmField
    var followingPaging: PagingController? = null

    @JvmField
    var videoPaging: PagingController? = null

    lateinit var videoAdapter: FeedAdapter

    /** The screen's views, under the names the refresh code reads. */
    val binding: FollowingBindingHolder?
        get() = followingBinding

    /** The logged-in user, 0 until the login is checked. */
    var loginMid = 0L

    /** Uploaders whose update dot was cleared here, and those being cleared now. */
    val pendingRecentMids = HashSet<Long>()
    val consumingMids = HashSet<Long>()

    lateinit var followingAdapter: FollowingAdapter
    var followItems: List<Following> = emptyList()
    private var followingPage = 1
    @JvmField var followingHasMore = true

    /** The mids of the followings shown, so a page repeats none of them. */
    @JvmField val seenRecentIds = HashSet<Long>()

    /** Bumped by every followings request; only the latest one's answer is shown. */
    @JvmField var latestFollowRequest = 0

    /** The order of the followings list; null for the service's own. */
    @JvmField var followingsOffset: String? = null

    /** The other names of followingPage, followingHasMore and followingLoading. */
    var followPage: Int
        get() = followingPage
        set(value) {
            followingPage = value
        }
    var followHasMore: Boolean
        get() = followingHasMore
        set(value) {
            followingHasMore = value
        }
    var loadingFollowings: Boolean
        get() = followingLoading
        set(value) {
            followingLoading = value
        }
    /**
     * Mids returned by loadRecentUpdateIds in the last refreshFollowings; renderFeed marks these
     * rows.
     */
    private var recentIds: Set<Long> = emptySet()
    /**
     * The login the followings were last reset for; reloadAfterLogin compares loginMid with it.
     */
    private var shownMid = 0L
    /**
     * Taken from each page's canAdvance; false makes loadMoreVideos stop and hand focus back.
     */
    @JvmField var videoHasMore = true

    /** Set by a pull to refresh until its videos have loaded. */
    @JvmField var refreshing = false

    /** Set when the next video page should take focus at its first card. */
    @JvmField var pendingFocus = false
    /**
     * Bumped by refreshDynamic; a video load that captured an older value drops its result and
     * leaves the loading flags to the newer load.
     */
    private var videoGeneration = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val views = FollowingBindingHolder.inflateScreen(inflater, container)
        followingBinding = views
        return views.store
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val views = followingBinding ?: return
        val followings = views.recyclerFollowing
        val videos = views.secondaryView as androidx.recyclerview.widget.RecyclerView
        followingAdapter = FollowingAdapter(FollowingClickHandler(this))
        followings.layoutManager = LinearLayoutManager(requireContext())
        followings.adapter = followingAdapter
        followings.addOnScrollListener(app.browse.PagingScrollListener(this, 1))
        videoAdapter = FeedAdapter(FollowingFunction2(this, 0), FollowingFunction2(this, 1), null, null, null, null, null, 0)
        videos.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        videos.adapter = videoAdapter
        videos.addOnScrollListener(app.comments.PagingScrollListener(2, this, views))
        followingPaging = PagingController(followings, FeedFocusNavigator(this, 0), PagingConfig(0, FollowingCondition(this, 0), false)).also { it.attach() }
        videoPaging = PagingController(videos, FeedFocusNavigator(this, 1), PagingConfig(0, FollowingCondition(this, 1), true)).also { it.attach() }
        views.swipeRefresh.setOnRefreshListener(RefreshListener(this, 12))
        views.swipeRefresh.isRefreshing = true
        viewLifecycleOwner.lifecycleScope.launch { dynamicRefresh(false) }
    }

    override fun onDestroyView() {
        // Detaching and nulling lets callbacks of loads still finishing skip their focus and view
        // work through the ?. calls, and makes isViewReady false.
        followingPaging?.detach()
        videoPaging?.detach()
        followingPaging = null
        videoPaging = null
        followingBinding = null
        super.onDestroyView()
    }

    /** Back at the top level goes to the main screen's navigation. */
    override fun handleBack(): Boolean = (activity as? MainActivity)?.handleBackFromContent() ?: false

    /** Focus handed over by the main screen goes to the selected row of the followings list. */
    override fun requestTabFocus(): Boolean = FeedFocusNavigator(this, 1).moveLeft()

    /** Whether the screen's views exist and the fragment is in its activity. */
    fun isViewReady(): Boolean = followingBinding != null && isAdded && !isRemoving

    /** The playback source of the video grid: its cards, going on from the next page for the player. */
    fun navigator(): DetailBinding {
        // The cursor and hasMore are read once here, while the items lambda copies the adapter's
        // cards on every call, so later appends do not change a list the player already holds. The
        // key reads e.g. Dynamic:-1 for the all row.
        val cursor = FollowingCondition(this, 3).invoke()
        val hasMore = videoHasMore
        return DetailBinding(
            "Dynamic:$selectedMid",
            { ArrayList(videoAdapter.items) },
            PlaylistItemRefA.DEFAULT_INSTANCE_A,
            {
                createCardList(ArrayList(videoAdapter.items), cursor, hasMore, { PlaylistItemRefA.DEFAULT_INSTANCE_A.invoke(it) }) { next ->
                    (next as FeedContinuationCursor).loadPage()
                }
            },
        )
    }

    /** Shows the videos of the uploader of this row ("all": every followed uploader's posts). */
    fun selectFollowing(item: FollowingUi) {
        val mid = if (item.isAll) ALL_MID else item.mid
        // Runs before the same-row check, so tapping the already selected row with a dot still
        // launches consumeRecentUpdate; add returns false for a mid already being cleared, so each
        // is sent once. The all row is built without a dot, so it never gets here.
        if (item.showRecentUpdateDot && consumingMids.add(mid)) {
            viewLifecycleOwner.lifecycleScope.launch { consumeRecentUpdate(mid) }
        }
        if (mid == selectedMid) return
        selectedMid = mid
        renderFeed()
        refreshDynamic()
    }

    /** Loads the next page of videos unless one is loading, the list ended or nothing is selected. */
    fun loadMoreVideos() {
        if (FollowingCondition(this, 4).invoke() != true || !videoHasMore) {
            view?.post { videoPaging?.moveFocusDown() }
            return
        }
        videoLoading = true
        val generation = videoGeneration
        val cursor = FollowingCondition(this, 3).invoke() as FeedContinuationCursor
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val result = cursor.loadPage()
                if (generation != videoGeneration) return@launch
                val next = result.nextCursor as FeedContinuationCursor
                // The cursor moves only on success, so after a failure the next scroll asks for
                // the same page again.
                page = next.page
                offset = next.offset
                videoHasMore = result.canAdvance
                val shown = videoAdapter.items.mapTo(HashSet()) { (it as VideoCardInfo).key() }
                // shown.add is false for a key already in the grid or earlier in this page, so
                // both kinds of repeat drop out: a grid of A, B and a page of B, C, C give C.
                val fresh = result.cards.filter { shown.add((it as VideoCardInfo).key()) }
                // Page 1 with no offset is the first-page cursor that refreshDynamic sets, so its
                // cards replace the grid; later pages append.
                if (cursor.page <= 1 && cursor.offset == null) videoAdapter.setItems(fresh) else videoAdapter.appendItems(fresh)
                followingBinding?.let { views -> views.secondaryView.post(DeferredTabSync(this@FeedFragment, views, views, 8, false)) }
            } catch (e: Throwable) {
                // Cancellation, e.g. when the view is destroyed, is rethrown so the coroutine ends
                // rather than logging it; other errors only log.
                if (e is CancellationException) throw e
                AppLog.error("Dynamic", "load videos failed mid=${cursor.selectedMid}", e)
            } finally {
                // A stale load leaves the flags and spinner alone, since the newer load owns them;
                // focus is still moved back, and videoPaging is null once the view is gone.
                if (generation == videoGeneration) {
                    videoLoading = false
                    refreshing = false
                    followingBinding?.swipeRefresh?.isRefreshing = false
                }
                videoPaging?.moveFocusDown()
            }
        }
    }

    /** Pull to refresh: checks the login again and reloads the videos, the first of which then takes focus. */
    fun reloadAll() {
        pendingFocus = true
        viewLifecycleOwner.lifecycleScope.launch { dynamicRefresh(true) }
    }

    /** After the login check: a new account starts over with the "all" row selected. */
    fun reloadAfterLogin() {
        // A refresh under the same account keeps the followings and selection; a loginMid still 0
        // (nobody logged in) also returns here, since shownMid starts at 0.
        if (loginMid == shownMid) return
        shownMid = loginMid
        followItems = emptyList()
        seenRecentIds.clear()
        pendingRecentMids.clear()
        selectedMid = ALL_MID
        // refreshFollowings reloads the videos only when the grid is empty, e.g. on the first
        // login after the view is created.
        refreshFollowings()
    }

    /** Loads the videos of the selected row again from the first page. */
    fun refreshDynamic() {
        // Bumped first so a load still running finds a different generation and drops its answer;
        // its finally then skips clearing videoLoading, so the flag is cleared on the next line
        // instead.
        videoGeneration++
        videoLoading = false
        page = 1
        offset = null
        videoHasMore = true
        videoAdapter.setItems(emptyList<VideoCardInfo>())
        loadMoreVideos()
    }

    /** Loads the followings again from the first page, with the uploaders that posted since. */
    fun refreshFollowings() {
        followingPage = 1
        followingHasMore = true
        followItems = emptyList()
        seenRecentIds.clear()
        // Set at once so loadMoreFollowing turns away key presses while the update ids are
        // fetched.
        followingLoading = true
        viewLifecycleOwner.lifecycleScope.launch {
            // A failed fetch leaves no dots instead of stopping the followings load, and the ids
            // are in place before the first page renders.
            recentIds = runCatching { DynamicFeedRepository.loadRecentUpdateIds() }.getOrElse { emptySet() }
            loadFollowing(this@FeedFragment)
        }
        // Runs right away, not after the followings; a grid that already has videos is left as it
        // is.
        if (videoAdapter.items.isEmpty()) refreshDynamic()
    }

    /** Shows the followings list: "all" first, then each uploader with a dot while it has unseen posts. */
    fun renderFeed() {
        val rows = ArrayList<FollowingUi>(followItems.size + 1)
        rows.add(FollowingUi(ALL_MID, "全部", null, false, true, 0))
        for (following in followItems) {
            // A dot needs an update and no clearing here: with recentIds 7 and 9 and 9 pending,
            // only 7 gets a dot.
            val dot = following.mid in recentIds && following.mid !in pendingRecentMids
            rows.add(FollowingUi(following.mid, following.name, following.avatarUrl, dot, false, 0))
        }
        followingAdapter.setItems(selectedMid, rows)
    }
}
