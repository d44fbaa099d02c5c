/*
 * Drives seeking on the player screen in three ways: the bar itself, a held key that moves a
 * preview position on each tick until the key is let go, and a delayed commit after key moves on
 * the bar. The sprite sheets of the video shots are downloaded together. The frame for a target
 * time is found by binary search, cut from its sheet and shown over the bar, and previewToken
 * makes frames that arrive after a newer request get dropped. After a commit, the seek-end report
 * goes out and the progress tick restarts if playback is running. Skip segments are drawn on all
 * three bars as fractions of the duration.
 */
package app.player

import android.graphics.Bitmap
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.cache.PlayerSource
import blbl.cat3399.feature.player.PlayerActivity
import blbl.cat3399.feature.player.VideoShotPreviewView
import common.PlayerViews
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.ImageIndexPage
import kotlin.coroutines.Continuation

/*
 * What the seek bar (SeekBarListener, SeekCommitTask), the key seek (ProgressTickTask) and the
 * video-shot preview (VideoShotLoader2 ... PreviewUpdateTask) read on their host.
 * The seek bar's progress is on a 0..10000 scale.
 */

/** The seek bar's scale. */
const val SEEK_MAX = 10_000

/** The seek bar seeks player through SeekBarListener; a key moves it by a twentieth. */
fun initSeekBar(activity: PlayerActivity, player: app.ijkplayer.PlayerController) {
    val listener = SeekBarListener(activity, player)
    activity.seekBarListener = listener
    activity.binding.seekProgress.setOnSeekBarChangeListener(listener)
    // A key step is SEEK_MAX / 20 = 500, that is 5% of the bar whatever the duration.
    activity.binding.seekProgress.keyProgressIncrement = SEEK_MAX / 20
}

/**
 * The video shots of a part: the frame times (shot.indexes, seconds), each sheet's grid
 * (xLen by yLen frames) and the sheets' image bytes (null where a download failed).
 */
class TokenFetcher(val shot: ImageIndexPage, val sheets: List<ByteArray?>) {
    /**
     * Each side counts as at least 1, so framesPerSheet is never 0 and the divisions in fetch
     * always have a nonzero divisor.
     */
    val framesPerSheet: Int get() = shot.xLen.coerceAtLeast(1) * shot.yLen.coerceAtLeast(1)

    /** The frame shown at positionMs: the last one whose time is not after it; null without a time index. */
    fun frameAt(positionMs: Long): Int? {
        val times = shot.indexes?.takeIf { it.isNotEmpty() } ?: return null
        // A negative position counts as 0, and the time is truncated to whole seconds to match the
        // index.
        val seconds = positionMs.coerceAtLeast(0L) / 1000L
        var low = 0
        var high = times.size - 1
        // A binary search for the last time not after seconds; mid rounds up so that low always
        // advances. With times [0, 5, 10, 15] and 12,000 ms, mid 2 (10 ≤ 12) sets low to 2, then
        // mid 3 (15 > 12) sets high to 2, giving 2. A position before the first time also ends at
        // 0.
        while (low < high) {
            val mid = (low + high + 1) / 2
            if ((times[mid] as Number).toLong() <= seconds) low = mid else high = mid - 1
        }
        // Kept within the frames the sheets can hold, so a time index longer than the sheets never
        // points past the last cell of the last sheet.
        return low.coerceAtMost(sheets.size * framesPerSheet - 1).coerceAtLeast(0)
    }

    /** Frame index cut out of its sheet (cached in source); null when its sheet is missing. */
    suspend fun fetch(index: Int, source: PlayerSource?): Bitmap? {
        // With a 10 by 10 grid, frame 130 is on sheet 1 at cell 30; a sheet that is null or out of
        // range gives null.
        val page = index / framesPerSheet
        val bytes = sheets.getOrNull(page) ?: return null
        return coroutineScope {
            loadVideoShot(bytes, page, index % framesPerSheet, source ?: PlayerSource(), shot.xLen, shot.yLen)
        }
    }
}

/** The video shots of shot, its sheets downloaded side by side in scope. */
suspend fun VideoShotBlock(scope: CoroutineScope, shot: ImageIndexPage): TokenFetcher {
    val urls = shot.images.map { it.toString() }
    // An empty image list throws IllegalStateException before any download starts.
    check(urls.isNotEmpty()) { "videoshot has no image" }
    // All sheets download at once in scope, and awaitAll keeps the URL order, so sheet i is image
    // i.
    return TokenFetcher(shot, urls.map { url -> scope.async { VideoShotDownloadTask(url)(this) } }.awaitAll())
}

/** The video shots (seek preview sprites) of a part, null when it has none. */
suspend fun fetchVideoShot(bvid: String, cid: Long): TokenFetcher? = VideoShotLoader2(bvid, cid)

/** Cuts frame frameIndex out of a sheet of thumbW by thumbH frames and caches it in source under key. */
@Suppress("UNCHECKED_CAST")
suspend fun fetchVideoShot(source: PlayerSource, bytes: ByteArray, frameIndex: Int, thumbW: Int, thumbH: Int, key: Long): Bitmap =
    coroutineScope(VideoShotFrameLoader(PlayerViews(source.lock, source.bitmapCache), bytes, frameIndex, thumbW, thumbH, key, null)
        as suspend CoroutineScope.() -> Any?) as Bitmap

/** Shows the video-shot frame of targetMs over the seek bar (anchor) at progress; none without video shots. */
fun updateSeekPreview(activity: PlayerActivity, progress: Int, targetMs: Long, anchor: View) {
    val shot = activity.segmentMarkers
    // Without video shots, or without a time index, the preview is hidden instead.
    val index = shot?.frameAt(targetMs) ?: return hideSeekPreview(activity)
    // Every call takes a new token, even one that reuses the frame already shown, so a fetch still
    // in flight from an earlier call drops its result.
    val token = ++activity.previewToken
    val view = activity.binding.seekPreview
    // The frame already shown is only moved to the new progress; no fetch is made.
    if (activity.spriteIndex == index && view.spriteFrame != null) {
        PlayerUiHelper.showPreviewFrame(view, anchor, progress)
        return
    }
    // Only one fetch runs at a time; a failed fetch leaves the previous frame in place.
    activity.videoShotJob?.cancel()
    activity.videoShotJob = activity.lifecycleScope.launch {
        val bitmap = runCatching { shot.fetch(index, activity.videoShotImageSource) }.getOrNull() ?: return@launch
        // A newer call has taken over the preview meanwhile, so this frame is stale.
        if (token != activity.previewToken) return@launch
        val frame = SpriteFrame(bitmap)
        activity.spriteIndex = index
        view.`setSpriteFrame$app_release`(frame)
        view.post(PreviewUpdateTask(activity, token, view, frame, anchor, progress))
    }
}

/** Places the preview over the seek bar (anchor) at progress and shows it. */
fun showPreviewFrame(view: VideoShotPreviewView, anchor: View, progress: Int) {
    val parent = view.parent as? View ?: return
    val anchorAt = IntArray(2).also { anchor.getLocationInWindow(it) }
    val parentAt = IntArray(2).also { parent.getLocationInWindow(it) }
    val track = anchor.width - anchor.paddingLeft - anchor.paddingRight
    // Integer arithmetic, multiplying first. On a 1000 px bar with 20 px padding on each side, the
    // track is 960 px, and progress 5000 puts the centre 20 + 480 px from the bar's left edge.
    val centerX = anchorAt[0] - parentAt[0] + anchor.paddingLeft + track * progress.coerceIn(0, SEEK_MAX) / SEEK_MAX
    // The preview is centred on that point but kept within the parent's width; a preview wider
    // than the parent is pinned at 0.
    view.x = (centerX - view.width / 2f).coerceIn(0f, (parent.width - view.width).coerceAtLeast(0).toFloat())
    view.visibility = View.VISIBLE
}

/** The seek target "position / duration" in the control bar. */
fun showSeekTime(activity: PlayerActivity, positionMs: Long, durationMs: Long) {
    activity.binding.overlayText19.text = PlayerUiHelper.formatTime(positionMs) + " / " + PlayerUiHelper.formatTime(durationMs)
}

/** The key seek's preview (ProgressTickTask) at positionMs: the seek bar, its buffered part, the time and the frame. */
fun updateSeekPreview(activity: PlayerActivity, positionMs: Long, durationMs: Long, bufferedMs: Long) {
    val bar = activity.binding.seekProgress
    // durationMs counts as at least 1, so there is no division by zero; 30,000 ms of 120,000 ms
    // gives progress 2500.
    val progress = (positionMs * SEEK_MAX / durationMs.coerceAtLeast(1L)).toInt()
    bar.progress = progress
    bar.secondaryProgress = (bufferedMs * SEEK_MAX / durationMs.coerceAtLeast(1L)).toInt()
    showSeekTime(activity, positionMs, durationMs)
    updateSeekPreview(activity, progress, positionMs, bar)
}

/** How far the player has buffered past the playing position (currentMs), for the seek bar's second progress. */
fun bufferedPositionFor(activity: PlayerActivity, currentMs: Long, previewMs: Long): Long =
    (activity.player?.bufferedPosition ?: currentMs).coerceAtLeast(currentMs)

/**
 * A held seek key: the preview moves by stepMs every tick (ProgressTickTask) from the playing
 * position until finishKeySeek; the player plays on meanwhile.
 */
fun startKeySeek(activity: PlayerActivity, stepMs: Long) {
    val player = activity.player ?: return
    // Uses the engine's duration when it is positive, else the activity's; with neither, the key
    // seek does not start.
    val duration = player.duration.takeIf { it > 0L } ?: activity.durationMs ?: return
    // A tick already running is left alone, so a repeated key-down does not start a second one.
    if (activity.keySeekJob?.isActive == true) return
    PlayerUiHelper.setUserSeeking(activity, "key_seek", true)
    PlayerUiHelper.setSeekingState(activity, true)
    PlayerUiHelper.setSeekUi(activity, true)
    // The preview starts from the playing position of the moment.
    val task = ProgressTickTask(activity, player.currentPosition, stepMs, duration, player)
    activity.keySeekJob = activity.lifecycleScope.launch { task(this) }
}

/** The seek key is let go: the player seeks to the preview's position (commit), or the preview is dropped. */
fun finishKeySeek(activity: PlayerActivity, commit: Boolean) {
    // Taken before the seek state is reset. With commit false or no target, the player stays where
    // it is and only the user-seeking flag is cleared.
    val target = activity.seekPreviewPosition
    PlayerUiHelper.resetSeekState(activity, "key_seek_end", true)
    PlayerUiHelper.setSeekingState(activity, false)
    val player = activity.player ?: return
    if (commit && target != null) {
        player.seekTo(target)
        // Danmaku are prefetched for the target as soon as the seek is issued, and SeekCommitTask
        // then finishes the seek in the lifecycle scope.
        activity.prefetchDanmaku(target, true)
        activity.lifecycleScope.launch { SeekCommitTask(activity, null)(this) }
    } else {
        PlayerUiHelper.setUserSeeking(activity, "key_seek_end", false)
    }
}

/** A seek bar moved by keys seeks once the keys rest for a moment, as a released thumb does. */
fun scheduleKeySeekCommit(activity: PlayerActivity) {
    // Each key move cancels the pending commit, so the commit fires only after 600 ms with no
    // further move.
    activity.seekCommitJob?.cancel()
    activity.seekCommitJob = activity.lifecycleScope.launch {
        delay(KEY_SEEK_COMMIT_DELAY_MS)
        // Cleared before committing, so the job no longer counts as pending while
        // onStopTrackingTouch runs.
        activity.seekCommitJob = null
        activity.seekBarListener?.onStopTrackingTouch(activity.binding.seekProgress)
    }
}

const val KEY_SEEK_COMMIT_DELAY_MS = 600L

/** The progress tick (PlaybackPollTask) runs again after a seek while the video plays. */
fun restartProgressTick(activity: PlayerActivity) {
    PlayerUiHelper.refreshProgressUi(activity)
    // A tick starts only when none is running and the player is playing, so repeated calls never
    // stack tick jobs; the progress UI is refreshed either way.
    if (activity.progressJob == null && activity.player?.isPlaying == true && activity.isProgressTickNeeded()) {
        val task = player.PlaybackPollTask(activity.tickIntervalMs, activity, null)
        activity.progressJob = activity.lifecycleScope.launch { task(this) }
    }
}

/**
 * After a seek bar release (SeekBarListener): the seek-end report, then, the player settled,
 * the seek state ends and the progress tick follows the player again.
 */
class SeekCommitTask(
    private val activity: PlayerActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.sendUserSeekEnd()
        // The wait gives the player 500 ms after the report before the seeking flag is cleared and
        // the tick resumes.
        delay(500L)
        PlayerUiHelper.setUserSeeking(activity, "seek_commit", false)
        restartProgressTick(activity)
    }
}

/** Shows (or hides) the control bar, with the seek bar and its time. */
fun setControlsShown(activity: PlayerActivity, shown: Boolean) {
    activity.binding.controlsBar.visibility = if (shown) View.VISIBLE else View.GONE
    activity.controlsVisibility = if (shown) ControlsVisibility.Visible else ControlsVisibility.Hidden
}

/** The user moved the seek: noted in the playback's trace. */
fun noteSeekInput(activity: PlayerActivity, reason: String) {
    // uptimeMillis stamps the input with time since boot, not counting deep sleep.
    activity.logEvent("seek:input", "reason=$reason at=${SystemClock.uptimeMillis()}")
}

/** Drops a key seek under way and its preview position; the preview goes too when hidePreview. */
fun resetSeekState(activity: PlayerActivity, hidePreview: Boolean) {
    activity.keySeekJob?.cancel()
    activity.keySeekJob = null
    activity.seekPreviewPosition = null
    // Also clears SeekState's targetMs, so no stale target survives a reset.
    activity.seekState.reset()
    if (hidePreview) hideSeekPreview(activity)
}

/** The skip segments as marks along the seek bar and the progress bars: a range each, a point for a "poi" one. */
fun showSegmentMarks(activity: PlayerActivity, segments: List<SkipSegment>) {
    val duration = activity.durationMs?.takeIf { it > 0L }?.toFloat()
    // Without a positive duration, the list is empty, which clears the marks. A segment from
    // 30,000 to 60,000 ms of a 120,000 ms video becomes 0.25 to 0.5.
    val marks = if (duration == null) emptyList() else segments.map {
        SeekSegment(it.startMs / duration, it.endMs / duration, if (it.actionType == "poi") SegmentType.POI else SegmentType.SKIP)
    }
    activity.binding.seekProgress.setSegments(marks)
    activity.binding.progressBar.setSegments(marks)
    activity.binding.miniProgressBar.setSegments(marks)
}
