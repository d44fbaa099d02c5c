package app.player

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.keys.AppSession
import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.launch

/** The player screen's helpers called from the player's listeners, tasks and shortcuts. */
object PlayerUiHelper {
    /** A position as "mm:ss", or "h:mm:ss" from one hour on; negative counts as 0. */
    @JvmStatic
    fun formatTime(ms: Long): String {
        val total = ms.coerceAtLeast(0L) / 1000L
        val h = total / 3600L
        val m = total % 3600L / 60L
        val s = total % 60L
        return if (h > 0L) "%d:%02d:%02d".format(h, m, s) else "%02d:%02d".format(m, s)
    }

    /** Cards as playlist entries made by mapper, with the cards themselves. */
    @JvmStatic
    fun toPlaylistItems(cards: List<*>, mapper: (Any?) -> Any?): PlaylistParsed =
        PlaylistParsed(cards.map { mapper(it) as PlayerPlaylistItem }, cards)

    /**
     * Opens the bottom card panel on the playlist's cards with the focus on the entry playing.
     * False when there is no card to show.
     */
    @JvmStatic
    fun openVideoList(activity: PlayerActivity, target: Any?): Boolean {
        activity.sourceType = VideoSection.PAGE
        if (activeCardList(activity).isEmpty()) return false
        setCardPanelVisible(activity, true)
        selectCardIndex(activity, activity.playlistIndex.coerceAtLeast(0))
        return true
    }

    /** Makes the bottom card panel list the cards of source (a tab of the panel gained focus). */
    @JvmStatic
    fun showCardSource(activity: PlayerActivity, source: VideoSection) {
        activity.sourceType = source
        if (isCardPanelShowing(activity)) setCardPanelVisible(activity, true)
    }

    /**
     * Plays the playlist's next entry, first loading the playlist's next page when the current
     * entry is the last one loaded. False when there is no playlist or no further entry.
     */
    @JvmStatic
    fun playNext(activity: PlayerActivity, fromUser: Boolean): Boolean {
        val next = activity.playlistIndex + 1
        if (activity.playlistItems.isEmpty()) return false
        if (next in activity.playlistItems.indices) {
            playPlaylistItem(activity, next)
            return true
        }
        val loader = activity.playlistLoader ?: return false
        activity.lifecycleScope.launch {
            val (cards, items) = loader()
            if (items.isEmpty()) return@launch
            activity.playlistItems = activity.playlistItems + items
            activity.playlistCards = activity.playlistCards + cards.filterIsInstance<app.feed.card.VideoCardInfo>()
            if (next in activity.playlistItems.indices) playPlaylistItem(activity, next)
        }
        return true
    }

    /** Plays the playlist's previous entry; false when the current entry is the first. */
    @JvmStatic
    fun playPrevious(activity: PlayerActivity): Boolean {
        val previous = activity.playlistIndex - 1
        if (previous !in activity.playlistItems.indices) return false
        playPlaylistItem(activity, previous)
        return true
    }

    /**
     * What the player does when a video has played to its end, by the playback mode of the
     * settings (the playlist mode when there is a playlist): go on with the list, play the video
     * again, leave the player, or stay.
     */
    @JvmStatic
    fun onPlaybackEnded(activity: PlayerActivity) {
        val prefs = AppSession.prefs
        val mode = if (activity.playlistItems.isNotEmpty()) prefs.playlistPlaybackMode else prefs.defaultPlaybackMode
        when (mode) {
            "page_list", "parts_list", "parts_list_then_recommend" -> playNext(activity, false)
            "loop_one" -> activity.player?.let { it.seekTo(0L); it.play() }
            "exit" -> activity.finish()
        }
    }

    /** The bottom card list reached its end: loads the panel's next page after the cards shown. */
    @JvmStatic
    fun onListEnd(activity: PlayerActivity) {
        loadCardPage(activity, activity.sourceType, activity.binding.recommendList.adapter?.itemCount ?: 0) {}
    }

    /** Plays the playlist's entry at index. */
    @JvmStatic
    fun playPlaylistItem(activity: PlayerActivity, index: Int) {
        val item = activity.playlistItems[index]
        activity.playlistIndex = index
        switchMedia(activity, item.bvid, item.cid, item.epId, item.aid, item.seasonId, "playlist", VideoSection.PAGE)
    }

    /** Seeks by the short seek step of the settings, back for a negative direction, forward for a positive one. */
    @JvmStatic
    fun seekByDirection(activity: PlayerActivity, direction: Int) {
        val player = activity.player ?: return
        val stepMs = AppSession.prefs.prefs.getInt("player_short_seek_step_seconds", 10) * 1000L
        val duration = player.duration.takeIf { it > 0L } ?: Long.MAX_VALUE
        val target = (player.currentPosition + direction * stepMs).coerceIn(0L, duration)
        player.seekTo(target)
        activity.onUserSeek(target, true)
        refreshProgressUi(activity)
    }

    /** Shows the seek target "position / duration" over the video while a seek is being chosen. */
    @JvmStatic
    fun updateSeekUi(activity: PlayerActivity, positionMs: Long, durationMs: Long, reportedDurationMs: Long) {
        val duration = if (durationMs > 0L) durationMs else reportedDurationMs
        activity.binding.hintText.text = formatTime(positionMs) + " / " + formatTime(duration)
        activity.binding.hintText.visibility = View.VISIBLE
    }

    /** The chosen seek was done: the seek target leaves the screen. */
    @JvmStatic
    fun onSeekCommitted(activity: PlayerActivity) {
        activity.binding.hintText.visibility = View.GONE
    }

    /** The seek being chosen was dropped: the seek target leaves the screen. */
    @JvmStatic
    fun onSeekCancelled(activity: PlayerActivity) {
        activity.binding.hintText.visibility = View.GONE
    }

    /** Moves the bottom progress bar to the position played (or to the seek target being chosen). */
    @JvmStatic
    fun refreshProgressUi(activity: PlayerActivity) {
        val player = activity.player ?: return
        val duration = player.duration.coerceAtLeast(1L)
        val position = activity.pendingSeekPositionMs ?: player.currentPosition
        activity.binding.miniProgressBar.progress = (position * 1000L / duration).toInt()
    }

    /** Focuses view when there is one. */
    @JvmStatic
    fun focusIfPresent(view: View?) {
        view?.requestFocus()
    }

    /** The player screen is up and usable: neither finishing nor destroyed. */
    @JvmStatic
    fun isActive(activity: PlayerActivity): Boolean = !activity.isFinishing && !activity.isDestroyed

    /** Moves the focus to view. */
    @JvmStatic
    fun focusView(view: View) {
        view.requestFocus()
    }

    /** Opens the side settings list over the video, with the focus in it when focus. */
    @JvmStatic
    fun showSettingsPanel(activity: PlayerActivity, focus: Boolean) {
        val list = activity.binding.danmakuList
        list.visibility = View.VISIBLE
        if (focus) list.requestFocus()
    }

    /** After a pick in the favourite folder list, or when it closes: the focus goes back to anchor, the button that opened it. */
    @JvmStatic
    fun updateControls(fromSheet: Boolean, activity: PlayerActivity, anchor: View) {
        if (isActive(activity)) anchor.requestFocus()
    }
}
