/*
 * Supplies the small state holders of the player screen and the free functions that the media
 * switch calls on PlayerActivity. Most of these functions reset one view or field, and several do
 * nothing at all. Parts lists are built in this path: fetchSeasonArchivePage asks for up to 200
 * archives of a season page, buildUgcArchiveParts and cardToPartItem turn them into PartItem rows,
 * and findItemIndex finds the playing video among those rows. loadMedia and
 * switchMediaWithDefaults pass a chosen video on to startPlayerCoroutine and switchMedia.
 * reloadPlayUrl restarts the current part's stream in the activity's lifecycle scope, and
 * PlaylistIndexStore keeps playlist positions in memory for the life of the process.
 */
package app.player

import android.view.View
import app.detail.load.ViewBindings
import app.feed.DynamicFeedRepository
import app.feed.card.VideoCardInfo
import app.ijkplayer.MediaPlayerController
import app.ijkplayer.PlayerController
import app.video.UgcSeasonArchivesPage
import app.video.VideoDetail
import app.video.VideoDetailPage
import app.video.VideoDimension
import blbl.cat3399.feature.player.PlayerActivity
import kotlin.jvm.internal.Ref
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/*
 * What the media loader (PlayerMediaLoader: switchMedia, the parts list, the video shots) reads on
 * its host beside the fields of PlayerActivity. The controls, comments, danmaku and subtitle
 * parts of it give only the plain behaviour switchMedia needs.
 */

/** The per-video choices of the settings panel: playback mode, loop count, subtitle and audio track. */
data class PlayerSettingsState @JvmOverloads constructor(
    val playbackMode: String = "",
    val loopCount: Int = 0,
    val subtitleTrack: Int = 0,
    val audioTrack: Int = 0,
)

/**
 * setControlsShown keeps this in step with the control bar: Visible when the bar is shown, Hidden
 * when it is gone.
 */
enum class ControlsVisibility { Visible, Hidden }

/** Which overlay parts show: the controls, the info row and the progress. */
data class OverlayState(val controls: Boolean, val info: Boolean, val progress: Boolean)

/** A seek being chosen with the keys: its target, null while none is. */
class SeekState {
    @JvmField
    var targetMs: Long? = null

    /**
     * resetSeekState calls this along with dropping the key seek job and the preview position.
     */
    fun reset() {
        targetMs = null
    }
}

/** The position, duration and buffered position last seen of the playing part. */
class ProgressTracker {
    @JvmField
    var positionMs = 0L

    fun update(positionMs: Long, durationMs: Long?, bufferedMs: Long?, speed: Float?) {
        this.positionMs = positionMs
    }
}

/** The controls' auto-hide: its pending hide job; cancel() keeps the controls up. */
class ControlsAutoHide {
    /**
     * Null when no hide is pending; cancel() both stops the job and drops it, so a second cancel()
     * does nothing.
     */
    @JvmField
    var job: kotlinx.coroutines.Job? = null

    fun cancel() {
        job?.cancel()
        job = null
    }
}

/** The comments panel of the playing video: its root list page, an opened reply thread and their loads. */
class CommentsController(val views: Views) {
    class Views(val commentList: androidx.recyclerview.widget.RecyclerView, val replyList: androidx.recyclerview.widget.RecyclerView, val replyPanel: View)

    /**
     * The cursor of one paged list, used for both the root comments and the reply thread: page
     * counts from 1, total starts at -1 and end at false.
     */
    class Page {
        var oid = 0L
        var rootId = 0L
        var page = 1
        var total = -1
        var end = false
        val items = ArrayList<Any?>()
    }

    fun interface InputPanel {
        fun hide(immediate: Boolean)
    }

    var rootRequest: kotlinx.coroutines.Job? = null
    var replyRequest: kotlinx.coroutines.Job? = null
    val rootPage = Page()
    val replyThread = Page()
    /**
     * A set, so marking the same comment id twice keeps one entry.
     */
    val expandedIds = HashSet<Long>()
    var inputPanel: InputPanel? = null

    /**
     * Both loads are cancelled but the fields still hold the cancelled Job objects afterwards.
     */
    fun cancelLoading() {
        rootRequest?.cancel()
        replyRequest?.cancel()
    }

    fun updateEmptyState() = Unit
}

/** Loads the following pages of a parts list: page nextPage on, while hasMore. */
class PartsPageLoader(
    val cards: List<VideoCardInfo>,
    var nextPage: Int,
    var hasMore: Boolean,
    val toItem: (VideoCardInfo) -> PartItem,
    val fetchPage: suspend (Int) -> UgcSeasonArchivesPage?,
)

/** One page fetch of a parts list. */
fun interface PageFetcher {
    suspend fun fetch(): Any?
}

/** The stored position of each playlist (by its store key) in this process. */
object PlaylistIndexStore {
    /**
     * A plain HashMap held by an object: entries live until the process ends, and saving under a
     * key again replaces the earlier index.
     */
    private val indexes = HashMap<String, Int>()

    @JvmStatic
    fun save(index: Int, key: String) {
        indexes[key] = index
    }

    @JvmStatic
    fun get(key: String): Int? = indexes[key]
}

/** A season's archive list: its videos and how many it holds. */
class SeasonArchives(val episodes: List<Any?>, val count: Int?)

/**
 * Both properties read durationSec as it is, with no unit conversion; the detail's value is a Long
 * and the page's is an Int.
 */
val VideoDetail.duration: Long? get() = durationSec

val VideoDetailPage.duration: Int? get() = durationSec

/** The index of the item that is this video: by bvid, else by aid, else by cid; -1 when none is. */
fun findItemIndex(items: List<PartItem>, bvid: String, aid: Long?, cid: Long?): Int {
    // Each id is tried only when given, and a miss falls through to the next. With bvids [x, y]
    // and bvid z, an aid equal to the second item's aid yields 1.
    if (bvid.isNotBlank()) items.indexOfFirst { it.bvid == bvid }.takeIf { it >= 0 }?.let { return it }
    if (aid != null) items.indexOfFirst { it.aid == aid }.takeIf { it >= 0 }?.let { return it }
    // The cid search is the last resort, so its result, -1 included, is returned as it is.
    if (cid != null) return items.indexOfFirst { it.cid == cid }
    return -1
}

/** Whether the player was opened with a playlist. */
fun isPlaylistMode(activity: PlayerActivity): Boolean = activity.playlistToken != null

fun cardToPartItem(card: VideoCardInfo): PartItem = ViewBindings.defaultVideoCardPlaylistItem(card)

/**
 * An unchecked cast: an archive that is not a VideoCardInfo throws ClassCastException.
 */
fun archiveToCard(archive: Any?): VideoCardInfo = archive as VideoCardInfo

/**
 * Items and cards come out the same length and in the same order, so index i of one matches index
 * i of the other.
 */
fun buildUgcArchiveParts(archives: List<Any?>, toCard: (Any?) -> VideoCardInfo): ParsedParts {
    val cards = archives.map(toCard)
    return ParsedParts(cards.map(::cardToPartItem), cards)
}

fun createPartsLoader(
    cards: List<VideoCardInfo>,
    nextPage: Int,
    hasMore: Boolean,
    toItem: (VideoCardInfo) -> PartItem,
    fetchPage: suspend (Int) -> UgcSeasonArchivesPage?,
): PartsPageLoader = PartsPageLoader(cards, nextPage, hasMore, toItem, fetchPage)

/**
 * Asks for a page of size 200. Any exception from the repository becomes null, so callers cannot
 * tell a failure from an absent page.
 */
suspend fun fetchSeasonArchivePage(mid: Long, seasonId: Long, page: Int): UgcSeasonArchivesPage? =
    runCatching { DynamicFeedRepository.seasonArchives(mid, seasonId, page, 200, false) }.getOrNull()

/**
 * Only the first page is read; count is the page's totalCount, which may be larger than the number
 * of episodes it carries.
 */
suspend fun fetchSeasonArchives(mid: Long, seasonId: Long): SeasonArchives? =
    fetchSeasonArchivePage(mid, seasonId, 1)?.let { SeasonArchives(it.items, it.totalCount) }


/** A playlist's parts from its series; the series parts list loads none yet. */
/** The series' episode list of a playlist entry, loaded by the parts list loader (token: its request id). */
suspend fun loadPlaylistParts(activity: PlayerActivity, token: Int, epId: Long?, bvid: String, aid: Long?, cid: Long?, seasonId: Long?) =
    partsListLoader(token, activity, epId, bvid, aid, cid, seasonId)

fun refreshPartsPanel(activity: PlayerActivity) = Unit

/** A short notice over the video, in the hint line, for durationMs (0: until another hides it). */
fun showOsd(activity: PlayerActivity, text: String, persistent: Boolean, durationMs: Long) {
    val hint = activity.binding.hintText
    hint.text = text
    hint.visibility = View.VISIBLE
    // The hide runs only if the hint still shows this text, so an older timer never hides a newer
    // notice. A durationMs of 0 or less leaves the notice up.
    if (durationMs > 0L) hint.postDelayed({ if (hint.text.toString() == text) hint.visibility = View.GONE }, durationMs)
}

fun formatSourceLabel(from: String, title: String): String = title

fun stopPlaybackReporting(activity: PlayerActivity, reason: String) {
    // Reporting is stopped only by advancing progressReportToken; nothing else is reset here.
    activity.progressReportToken++
}

fun hideResumePrompt(activity: PlayerActivity, reason: String, immediate: Boolean) {
    activity.binding.resumeHint.visibility = View.GONE
}

fun hideNextEpisodePrompt(activity: PlayerActivity, reason: String, immediate: Boolean) {
    activity.binding.endCard.visibility = View.GONE
}

fun PlayerActivity.hideSegmentPrompt(reason: String, immediate: Boolean) {
    binding.segmentSkipButton.visibility = View.GONE
}

fun PlayerActivity.clearPlaybackError(reason: String) {
    playbackErrorInfo = null
}

fun PlayerActivity.resetDanmaku(reason: String) {
    binding.danmakuView.setDanmakus(emptyList<Any>())
}

fun PlayerActivity.removePlayerListener(listener: app.category2.PlayerEventListener) {
    (player as? MediaPlayerController)?.listeners?.remove(listener)
}

/** The engine's event listener is set again for the new media. */
fun bindPlayerListener(activity: PlayerActivity, player: PlayerController) {
    val engine = player as? MediaPlayerController ?: return
    // An engine that is not a MediaPlayerController, or that has no listener set, is left as it
    // is.
    engine.listener?.let { engine.listeners.add(it) }
}

fun PlayerActivity.updateQualityLabel() = Unit

fun PlayerActivity.updateSpeedLabel() = Unit

fun PlayerActivity.updateSourceLabel(from: String) {
    sourceLabel = from
}

fun resetPlaybackStats(activity: PlayerActivity) {
    // Only cdnHost is cleared; statsText then shows the router's host, or "-" when the router has
    // none.
    activity.playbackStats.cdnHost = null
}

fun hideLoadingOverlay(activity: PlayerActivity, immediate: Boolean) = Unit

fun refreshDanmakuControls(activity: PlayerActivity) = Unit

fun resetDetailViews(activity: PlayerActivity) {
    // A placeholder title; refreshTitle replaces it only once videoTitle is non-null.
    activity.binding.titleText.text = "-"
}

fun hideSeekPreview(activity: PlayerActivity) {
    activity.binding.seekPreview.visibility = View.GONE
}

fun showPlaylistPanel(activity: PlayerActivity, show: Boolean) = Unit

fun setCommentsPanelVisible(activity: PlayerActivity, visible: Boolean) = Unit

fun updateQualityStatsUi(activity: PlayerActivity) = Unit

fun clearSpeedMenuState(activity: PlayerActivity, adapter: SettingsAdapter, selected: Int?) = adapter.notifyDataSetChanged()

fun refreshTitle(activity: PlayerActivity) {
    activity.videoTitle?.let { activity.binding.titleText.text = it }
}

fun refreshActionBar(activity: PlayerActivity) = Unit

/** Loads and starts the media switchMedia picked, through the start coroutine. */
suspend fun loadMedia(
    activity: PlayerActivity,
    from: String,
    announceNowPlaying: Boolean,
    nowPlayingShown: Boolean,
    bvid: String,
    cid: Long?,
    aid: Long?,
    mediaType: MediaType,
    player: PlayerController,
    resumeMs: Long?,
    resumeFallback: Long?,
) = coroutineScope {
    // A blank bvid goes in the first slot as null, and a cid of 0 or less goes as null. Autoplay
    // and the initial play flag come from the activity. coroutineScope does not return until every
    // child launched in the scope passed here has completed.
    activity.startPlayerCoroutine(
        bvid.ifBlank { null }, activity.isAutoPlay, Ref.BooleanRef(), bvid, aid, cid?.takeIf { it > 0L },
        mediaType, player, resumeMs, activity.initialPlayWhenReady, this,
    )
}

/** Plays another video (a related one) from seekToMs, or from its resume point when null. */
fun PlayerActivity.switchMediaWithDefaults(
    bvid: String,
    cid: Long?,
    isFromInit: Boolean?,
    seekToMs: Long?,
    preferredTitle: String?,
    section: VideoSection,
    showToast: Boolean,
) {
    // Set before switchMedia runs. The source label is always "recommend", and the epId, aid and
    // the next id slot are passed as null.
    pendingResumeMs = seekToMs
    switchMedia(this, bvid, cid, null, null, null, "recommend", section, showToast)
    // The given title is used only when switchMedia left videoTitle null.
    if (preferredTitle != null && videoTitle == null) videoTitle = preferredTitle
}

/** Loads the play URL of the current video again and goes on from explicitStartPositionMs, or from where it is. */
fun PlayerActivity.reloadPlayUrl(playWhenReady: Boolean, explicitStartPositionMs: Long?) {
    val engine = player ?: return
    // Without a player, or with a cid of 0 or less, there is nothing to reload.
    val cid = currentCid.takeIf { it > 0L } ?: return
    // The position is taken now, before the coroutine starts, so the reload resumes from where
    // playback was at the time of the call.
    val savedPositionMs = explicitStartPositionMs ?: engine.currentPosition
    engine.playWhenReady = playWhenReady
    lifecycleScope.launch {
        // The elapsedRealtime stamp marks when the reload was asked for. The call runs in the
        // lifecycle scope, so it ends with the screen.
        reloadStream(false, currentBvid, cid, engine, "reload", android.os.SystemClock.elapsedRealtime(), savedPositionMs, false)
    }
}

/** The progress shown follows the engine. */
fun updateProgress(activity: PlayerActivity) = PlayerUiHelper.refreshProgressUi(activity)
