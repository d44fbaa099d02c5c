/*
 * Loads a part's skip segments and, while that part plays, checks the player position against them
 * every SEGMENT_CHECK_MS. loadSkipSegments takes a fresh load token from subtitleCount and starts
 * the loader, which hands the segments to applySkipSegments. applySkipSegments sorts them and runs
 * a check loop that ends once segmentToken or subtitleCount moves on. Each check finds the first
 * unskipped segment holding the position and shows the skip button for it; for an auto-skipped
 * category it arms a PendingAutoSkip, which skipSegment carries out once the delay has passed.
 */
package app.player

import android.os.SystemClock
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.actions.ToastHelper
import app.feed.DynamicUpdateRepository
import app.feed.FetchResult
import app.keys.AppSession
import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The player's host for the skip-segment loader (SkipSegmentLoader): the repository that fetches
 * the part's segments, and the check of the position against them while the part plays. A
 * segment of a category the auto-skip setting names is skipped (PendingAutoSkip, after the prompt
 * showed for AUTO_SKIP_DELAY_MS); another is offered by the skip button.
 */
typealias SponsorBlockRepository = DynamicUpdateRepository

/** The name the skip-segment loader gives a part's segment. */
typealias SkipSegment = Segment

/** A skip segment of the part, in ms, as a scheduled auto-skip holds it; key names it among the skipped ones. */
data class Segment(
    val key: String,
    val startMs: Long,
    val endMs: Long,
    val category: String?,
    val source: String,
    val actionType: String?,
)

/**
 * A segment of an auto-skipped category is skipped this long after it first becomes the active
 * one; entered at elapsed 50 000 ms, it is skipped at the first check at or after 51 000 ms.
 */
private const val AUTO_SKIP_DELAY_MS = 1000L
/**
 * The wait between checks; with the 1000 ms delay, an auto-skip fires about two checks after the
 * check that armed it.
 */
private const val SEGMENT_CHECK_MS = 500L

suspend fun DynamicUpdateRepository.Companion.SponsorSegmentFetchTask(bvid: String, cid: Long): FetchResult =
    app.player.SponsorSegmentFetchTask(bvid, cid).invoke()

val PlayerActivity.analytics: DebugLogger?
    get() = traceLogger

/** Loads the part's skip segments; a newer load (subtitleCount is its token) drops this one's answer. */
fun PlayerActivity.loadSkipSegments(bvid: String, cid: Long) {
    // The pre-increment makes this load the newest; the check loop compares its token with
    // subtitleCount, so an earlier load still in flight finds a mismatch.
    val token = ++subtitleCount
    // The loader runs in the activity's lifecycle scope and starts with an empty segment list.
    lifecycleScope.launch { SkipSegmentLoader(this, token, this@loadSkipSegments, bvid, cid, emptyList()) }
}

/** Takes the part's segments and checks the position against them while this part plays. */
fun PlayerUiHelper.applySkipSegments(token: Int, activity: PlayerActivity, segments: List<SkipSegment>) {
    // The list is sorted by start so that firstOrNull in checkSkipSegments picks the
    // earliest-starting segment when segments overlap; with [30 000, 40 000) and [10 000, 35 000)
    // at position 32 000, the second one is picked.
    activity.skipSegments = segments.sortedBy { it.startMs }
    showSegmentMarks(activity, segments)
    // This value is captured once, so a later change of segmentToken or a newer load ends this
    // loop at its next test.
    val generation = activity.segmentToken
    activity.lifecycleScope.launch {
        while (activity.segmentToken == generation && activity.subtitleCount == token) {
            activity.checkSkipSegments()
            // The check runs before the wait, so the position is tested as soon as the segments
            // arrive.
            delay(SEGMENT_CHECK_MS)
        }
    }
}

/** Offers the segment the position is in, and skips it when its category is auto-skipped and its time came. */
fun PlayerActivity.checkSkipSegments() {
    val engine = player ?: return
    val pos = engine.currentPosition
    // Keys already in skippedSegmentIds are passed over, so a segment that was jumped past is not
    // offered again when playback seeks back into it.
    val segment = skipSegments.filterIsInstance<SkipSegment>()
        .firstOrNull { pos >= it.startMs && pos < it.endMs && it.key !in skippedSegmentIds }
    // Outside every segment any armed auto-skip is dropped, and the prompt is hidden only if one
    // was showing, so the hide runs once per exit.
    if (segment == null) {
        pendingAutoSkip = null
        if (activeSegment != null) {
            activeSegment = null
            hideSegmentPrompt("left", false)
        }
        return
    }
    // The button is rebound and the auto-skip armed only on entering a different segment
    // (data-class equality compares all fields); staying inside the same segment keeps the first
    // due time instead of pushing it back on each check.
    if (activeSegment != segment) {
        activeSegment = segment
        binding.segmentSkipButton.text = "\u8df3\u8fc7\u7247\u6bb5"
        binding.segmentSkipButton.setOnClickListener { skipSegment(segment) }
        binding.segmentSkipButton.visibility = View.VISIBLE
        // The setting is read on each entry, so a changed category list applies from the next
        // segment on.
        val auto = segment.category in AppSession.requirePrefs().getStringList("player_auto_skip_segment_categories")
        // The due time uses the elapsed-realtime clock, which keeps running while playback is
        // paused, so a paused player inside the segment is still skipped once the delay passes.
        pendingAutoSkip = if (auto) PendingAutoSkip(segmentToken, segment, SystemClock.elapsedRealtime() + AUTO_SKIP_DELAY_MS) else null
    }
    val due = pendingAutoSkip
    // The armed skip counts only if it was made under the current segmentToken, for this same
    // segment, and its time has come.
    if (due != null && due.token == segmentToken && due.segment == segment && SystemClock.elapsedRealtime() >= due.dueAtElapsedMs) {
        skipSegment(segment)
    }
}

/** Jumps to the segment's end and tells so. */
fun PlayerActivity.skipSegment(segment: SkipSegment) {
    // The key is recorded first, so the next check no longer matches this segment even before the
    // seek lands.
    skippedSegmentIds.add(segment.key)
    pendingAutoSkip = null
    activeSegment = null
    hideSegmentPrompt("skipped", true)
    // A segment covers [startMs, endMs), so seeking to endMs lands just outside it.
    player?.seekTo(segment.endMs)
    ToastHelper.show(this, "\u5df2\u8df3\u8fc7\u7247\u6bb5")
}
