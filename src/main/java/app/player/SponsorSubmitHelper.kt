package app.player

import app.feed.SubmitResult
import app.feed.SubmitSegment
import app.log.AppLog
import blbl.cat3399.feature.player.PlayerActivity

/** The marker drag modes of the submit panel's timeline: mark a new segment, move a marker, delete one. */
enum class SponsorSubmitMode { MARK, MOVE, DELETE }

/**
 * The segment submit panel's side of an upload (SponsorSegmentSubmitTask): the result logged,
 * and the uploaded segments added to the part's skip segments at once. The panel itself is not in
 * the player layout (PlayerClickListener, which opens it, is pending), so it is never open and
 * has nothing to refresh.
 */
object SponsorSubmitHelper {
    fun refreshPanel(activity: PlayerActivity, focus: Boolean) = Unit

    fun isPanelOpen(activity: PlayerActivity): Boolean = false

    fun recordResult(bvid: String, cid: Long, result: SubmitResult) {
        AppLog.info("PlayerSponsorSubmit", "upload bvid=$bvid cid=$cid state=${result.state} http=${result.httpCode} count=${result.segments?.size ?: 0}")
    }

    /** The uploaded segments join the part's skip segments, so they are offered or skipped from now on. */
    fun addLocalSegments(activity: PlayerActivity, segments: List<SubmitSegment>) {
        val added = segments.map { Segment("local:${it.category}:${it.startMs}-${it.endMs}", it.startMs, it.endMs, it.category, "local", "skip") }
        activity.skipSegments = (activity.skipSegments.filterIsInstance<Segment>() + added).distinctBy { it.key }.sortedBy { it.startMs }
    }
}
