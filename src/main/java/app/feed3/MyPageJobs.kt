/*
 * Holds the coroutine bodies that load the "my" pages, each a suspend function object run with the
 * page fragment it fills. Every load calls DynamicFeedRepository, drops an answer started for an
 * older request by comparing its captured count or generation with the fragment's current one,
 * pushes the cards into the fragment's adapter, and posts a focus step on the list. Failures are
 * logged and shown as a toast, while CancellationException is rethrown so cancelling the lifecycle
 * scope still stops the coroutine. The finally blocks clear the refresh spinner only for the
 * request that is still current, so a newer load's spinner is left running. CardMenus opens the
 * uploader page from a long-pressed video card.
 */
package app.feed3

import android.content.Intent
import androidx.fragment.app.Fragment
import app.actions.ToastHelper
import app.browse.ActionRunner
import app.cache.ApiCursor
import app.cache.LoadSuccess
import app.dispatch.MultiTaskRunnable
import app.feed.DynamicFeedRepository
import app.feed.card.BangumiSeason
import app.feed.card.FavFolder
import app.feed.card.VideoCardInfo
import app.log.AppLog
import app.player.VideoCardPlaylistPage
import blbl.cat3399.feature.following.UpDetailActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Cards a page of the "my" lists asks for. */
private const val PAGE_SIZE = 20

/**
 * The one toast text shown for every failed load below.
 */
private const val LOAD_FAILED = "加载失败，可查看 Logcat(标签 BLBL)"

/**
 * Loads page nextPage of the favourite folder into FolderDetailFragment (the first page in place of
 * the list); generation is the reload count it was started for, a load of an older one is dropped.
 */
class FavDetailLoadJob(
    private val fragment: FolderDetailFragment,
    private val generation: Int,
    private val firstPage: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The page is read before suspending, so the page fetched and the nextPage set afterwards
        // always match.
        val page = fragment.nextPage
        try {
            val result = DynamicFeedRepository.fetchFavFolderItems(fragment.folderId, page, PAGE_SIZE)
            // A reload started while this request ran changes pageNumber; the old answer is
            // dropped, and finally leaves the newer load's flags alone.
            if (generation != fragment.pageNumber) return
            // A card already shown (same video id) is not added twice.
            val fresh = result.items.filterIsInstance<VideoCardInfo>().filter { card ->
                val id = card.aid ?: card.cid
                // loadedIds.add returns false for an id already present, so a card whose aid (or
                // else cid) came on an earlier page is skipped; a card with neither id is always
                // kept.
                id == null || fragment.loadedIds.add(id)
            }
            // Without an adapter nothing is shown and nextPage is not advanced, so the same page
            // is asked for again next time.
            val adapter = fragment.adapter ?: return
            if (firstPage) adapter.setItems(fresh) else adapter.appendItems(fresh)
            fragment.nextPage = page + 1
            // An empty page ends paging even when hasMore says more exist, so the grid does not
            // keep asking for empty pages.
            fragment.endReached = !result.hasMore || result.items.isEmpty()
            fragment.binding?.recycler?.post(MultiTaskRunnable(fragment, 16))
            FolderDetailFragment.refreshLayout(fragment)
        } catch (e: Throwable) {
            // Cancellation must propagate; catching it here would keep a cancelled coroutine
            // running as if it had failed.
            if (e is CancellationException) throw e
            AppLog.error("MyFavFolderDetail", "load failed", e)
            fragment.context?.let { ToastHelper.show(it, LOAD_FAILED) }
        } finally {
            if (generation == fragment.pageNumber) {
                fragment.loading = false
                fragment.binding?.swipeRefresh?.isRefreshing = false
            }
            // Runs after success, failure and a dropped answer alike, so a D-pad move waiting on
            // this load always goes on.
            fragment.pager?.moveFocusDown()
        }
    }
}

/** The later pages of the favourite folder, for the player's playlist built from the folder grid. */
class ActivePopup(
    private val fragment: FolderDetailFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Int) -> VideoCardPlaylistPage {
    override suspend fun invoke(page: Int): VideoCardPlaylistPage {
        val result = DynamicFeedRepository.fetchFavFolderItems(fragment.folderId, page, PAGE_SIZE)
        // page + 1 is the next page to ask for; unlike the grid load, the cards are neither
        // filtered to videos nor checked against loadedIds.
        return VideoCardPlaylistPage(result.items, page + 1, result.hasMore, result.items.isNotEmpty())
    }
}

/**
 * Loads the next page of the followed series (the fragment's "type": 1 anime, 2 films and dramas)
 * into CardListFragment, the first page in place of the list when clear; requestId is the
 * generation of the load state it was started for.
 */
class BangumiLoadJob(
    private val fragment: CardListFragment,
    private val clear: Boolean,
    private val requestId: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val loader = fragment.loadState as app.cache.CachedLoader<Int, BangumiSeason>
        // The series type is whatever number viewModel holds when the job starts.
        val type = (fragment.viewModel.value as Number).toInt()
        try {
            // The loader chooses the page and whether this is a refresh; the mapper gives it the
            // series of the answer, the next page number and an end flag that is set when hasMore
            // is false.
            val outcome = loader.loadNext(
                clear,
                { page -> DynamicFeedRepository.fetchFollowedSeasons(type, page, PAGE_SIZE) },
                { page, response -> ApiCursor(response.items.filterIsInstance<BangumiSeason>(), page + 1, !response.hasMore) },
            )
            // Any outcome other than LoadSuccess ends the job quietly; finally still clears the
            // spinner and moves focus.
            val success = outcome as? LoadSuccess<BangumiSeason> ?: return
            val adapter = fragment.adapter ?: return
            if (success.isRefresh) adapter.setItems(success.items) else adapter.appendItems(success.items)
            val binding = fragment.binding ?: return
            // The focus step is posted only when focus was asked for and this page actually
            // brought series.
            if (fragment.focusRequested && success.items.isNotEmpty()) {
                val check = BindingCurrentCheck(fragment, binding, 1)
                binding.recycler.post(ActionRunner(check, binding.recycler, fragment, check, 6))
            }
            fragment.restoreScrollPosition()
            fragment.requestInitialFocus()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            AppLog.error("MyBangumi", "load failed", e)
            fragment.context?.let { ToastHelper.show(it, LOAD_FAILED) }
        } finally {
            // Compared with the loader's generation at the end: a refresh started meanwhile
            // changes it and keeps its own spinner on.
            if (loader.value.generation == requestId) fragment.binding?.swipeRefresh?.isRefreshing = false
            fragment.pager?.moveFocusDown()
        }
    }
}

/** Loads the watch-later list into PagedFeedFragment; index is the request count, a load an older request started is dropped. */
class PageLoadJob(
    private val index: Int,
    private val fragment: PagedFeedFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val cards = DynamicFeedRepository.fetchWatchLater()
            // A newer request bumped requestCounter, so this list is stale and is not shown.
            if (index != fragment.requestCounter) return
            fragment.adapter?.setItems(cards)
            fragment.binding?.recycler?.post(MultiTaskRunnable(fragment, 19))
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            AppLog.error("MyToView", "load failed", e)
            fragment.context?.let { ToastHelper.show(it, LOAD_FAILED) }
        } finally {
            // Only the current request may stop the spinner; a stale one returns without touching
            // it.
            if (index == fragment.requestCounter) fragment.binding?.swipeRefresh?.isRefreshing = false
        }
    }
}

/** Loads the user's favourite folders into VideoGridFragment; id is the request count, a load an older request started is dropped. */
class LoadFeedBlock(
    private val id: Int,
    private val fragment: VideoGridFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Each folder becomes a FavFolder with the same id, title and count, and null as its
            // third value.
            val folders = DynamicFeedRepository.fetchMyFavFolders().map { FavFolder(it.mediaId, it.title, null, it.mediaCount) }
            // The folders are fetched before the check, so a request that is no longer current
            // still costs a network call but changes nothing.
            if (id != fragment.requestId) return
            fragment.adapter?.setItems(folders)
            fragment.scrollToPending()
            fragment.focusList()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            AppLog.error("MyFavFolders", "load failed", e)
            fragment.context?.let { ToastHelper.show(it, LOAD_FAILED) }
        } finally {
            if (id == fragment.requestId) fragment.binding?.swipeRefresh?.isRefreshing = false
        }
    }
}

/** The long-press action of a video card on the "my" pages: opens the page of the card's uploader, when the card names one. */
object CardMenus {
    @JvmStatic
    fun openCardMenu(fragment: Fragment, card: VideoCardInfo) {
        // A card without an uploader id, or with an id of 0 or less, opens nothing.
        val mid = card.ownerMid ?: return
        if (mid <= 0L) return
        // A detached fragment has no context, so no activity is started.
        val context = fragment.context ?: return
        fragment.startActivity(
            Intent(context, UpDetailActivity::class.java)
                .putExtra("mid", mid)
                .putExtra("name", card.ownerName)
                .putExtra("avatar", card.ownerFace),
        )
    }
}

/** Loads the liked videos into MyLikeFragment; index is the request count, a load an older request started is dropped. */
class LikedVideosLoadJob(
    private val index: Int,
    private val fragment: MyLikeFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val cards = DynamicFeedRepository.fetchLikedVideos()
            if (index != fragment.requestCounter) return
            fragment.adapter?.setItems(cards)
            // A load the user asked for puts focus on the first card; otherwise focus is restored
            // or the pending D-pad move goes on.
            val kind = if (fragment.refreshing) 1 else 0
            // Cleared at once so that only the load the user asked for is treated as a refresh,
            // not the loads after it.
            fragment.refreshing = false
            fragment.binding?.recycler?.post(RefreshOrLoadTask(fragment, kind))
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            AppLog.error("MyLike", "load failed", e)
            fragment.context?.let { ToastHelper.show(it, LOAD_FAILED) }
        } finally {
            // Runs after success and failure, but only for the latest request, so an overlapping
            // newer load keeps its spinner.
            if (index == fragment.requestCounter) fragment.binding?.swipeRefresh?.isRefreshing = false
        }
    }
}
