package app.player

import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import app.keys.AppSession
import R3.l_2
import R3.p_2
import blbl.cat3399.feature.player.PlayerActivity

/*
 * Marking segments on the segment submit panel: the timeline's cursor moves by the seek step of
 * the settings with left and right (its seek, CardActionFunction 7), ok on it marks a START, then
 * the END, at the cursor (MarkerTimeline.mark), and a marker dragged moves (PlayerActionHandler 0).
 * A card of the thumbnail strip (one a seek step, showing the video shot there) moves the cursor
 * there and marks it.
 */

/** Sets the submit timeline's marker drag, its mark (a click: ok or a tap) and its cursor keys up. */
fun initMarking(activity: PlayerActivity) {
    val timeline = activity.binding.sponsorSubmitTimeline
    timeline.segmentDragListener = PlayerActionHandler(activity, 0)
    val strip = activity.binding.sponsorSubmitThumbnails
    strip.selectionListener = p_2 { time, seek -> timeline.seekListener?.invoke(time, seek) }
    strip.clickListener = l_2 { markAtCursor(activity) }
    strip.adapter.indexSource = activity.lifecycleScope
    strip.adapter.onIndexChanged = stripFrame(activity) as Function2<*, *, *>
    timeline.setOnClickListener { markAtCursor(activity) }
    timeline.setOnKeyListener { _, code, event ->
        val step = stepSeconds() * 1000L
        val move: Long = when (code) {
            KeyEvent.KEYCODE_DPAD_LEFT -> -step
            KeyEvent.KEYCODE_DPAD_RIGHT -> step
            else -> return@setOnKeyListener false
        }
        if (event.action == KeyEvent.ACTION_DOWN) timeline.seekListener?.invoke(activity.sponsorStore.pendingTimeMs + move, true)
        true
    }
}

/** A strip card's picture: the video shot at its second (none without video shots). */
private fun stripFrame(activity: PlayerActivity): suspend (Int) -> SpriteFrame? = { seconds ->
    val shot = activity.segmentMarkers
    shot?.frameAt(seconds * 1000L)?.let { shot.fetch(it, activity.videoShotImageSource) }?.let(::SpriteFrame)
}

/** Marks the cursor's time on the panel's timeline and shows it. */
fun markAtCursor(activity: PlayerActivity) {
    val state = activity.sponsorStore
    if (state.uploading) return
    state.draft.mark(state.pendingTimeMs, SponsorController.getDuration(activity))
    SponsorSubmitHelper.refreshPanel(activity, false)
}

private fun stepSeconds(): Int = AppSession.requirePrefs().prefs.getInt("player_short_seek_step_seconds", 10).coerceAtLeast(1)

/** The timeline shows the video's length, the cursor and the marks; the strip holds a card a seek step and selects the cursor's. */
fun refreshTimeline(activity: PlayerActivity) {
    val timeline = activity.binding.sponsorSubmitTimeline
    val duration = SponsorController.getDuration(activity)
    timeline.durationMs = duration
    timeline.positionMs = activity.sponsorStore.pendingTimeMs
    timeline.segments = activity.sponsorStore.draft.items
    timeline.invalidate()
    // the cards are made when the panel shows, with the video shots loaded by then
    if (!PlayerViewHelper.isSponsorPanelOpen(activity)) return
    val strip = activity.binding.sponsorSubmitThumbnails
    strip.maxMillis = duration
    strip.adapter.setItems((0..(duration / 1000L).toInt() step stepSeconds()).toList())
    val index = (timeline.positionMs / 1000L / stepSeconds()).toInt().coerceAtMost(strip.adapter.items.size - 1)
    if (index != strip.selectedIndex) {
        strip.selectedIndex = index
        strip.adapter.setSelectedIndex(index)
        strip.scrollToSelected()
    }
}
