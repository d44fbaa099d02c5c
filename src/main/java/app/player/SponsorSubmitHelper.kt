/*
 * Defines the timeline's drag modes and a stateless object that redraws the submit panel, logs an
 * upload result and merges uploaded segments. All state lives on the activity:
 * sponsorStore.uploading gates the upload button, and skipSegments receives the new entries.
 */
package app.player

import app.feed.SubmitResult
import app.feed.SubmitSegment
import app.log.AppLog
import blbl.cat3399.feature.player.PlayerActivity

/** The marker drag modes of the submit panel's timeline: mark a new segment, move a marker, delete one. */
enum class SponsorSubmitMode { MARK, MOVE, DELETE }

/**
 * The segment submit panel's side of an upload (SponsorSegmentSubmitTask): the panel's upload
 * button shown as the state allows, the result logged, and the uploaded segments added to the
 * part's skip segments at once.
 */
object SponsorSubmitHelper {
    /** The timeline shows the cursor and the marks; the upload button is usable while no upload runs; with focus it takes the focus. */
    fun refreshPanel(activity: PlayerActivity, focus: Boolean) {
        refreshTimeline(activity)
        val upload = activity.binding.btnSponsorSubmitUpload
        upload.isEnabled = !activity.sponsorStore.uploading
        if (focus) upload.requestFocus()
    }

    fun isPanelOpen(activity: PlayerActivity): Boolean = PlayerViewHelper.isSponsorPanelOpen(activity)

    fun recordResult(bvid: String, cid: Long, result: SubmitResult) {
        // A null segments list is logged as count=0.
        AppLog.info("PlayerSponsorSubmit", "upload bvid=$bvid cid=$cid state=${result.state} http=${result.httpCode} count=${result.segments?.size ?: 0}")
    }

    /** The uploaded segments join the part's skip segments, so they are offered or skipped from now on. */
    fun addLocalSegments(activity: PlayerActivity, segments: List<SubmitSegment>) {
        // Keys are built from category and times, for example local:intro:0-15000. distinctBy
        // keeps the first entry for a key, so an earlier entry beats a re-upload. The result is
        // sorted by start, and skip segments that are not Segment are dropped.
        val added = segments.map { Segment("local:${it.category}:${it.startMs}-${it.endMs}", it.startMs, it.endMs, it.category, "local", "skip") }
        activity.skipSegments = (activity.skipSegments.filterIsInstance<Segment>() + added).distinctBy { it.key }.sortedBy { it.startMs }
    }
}
