/*
 * Exposes the player screen's UI steps as static methods that Java listeners, tasks and shortcuts
 * can call. Almost all of them read or write PlayerActivity fields or hand off to top-level
 * functions of this package. Playlist moves go through playlistIndex, playlistItems and
 * playlistLoader and end in playNextTarget. Setting changes follow a fixed order in applySetting:
 * session copy, stored pref, live apply, then a panel redraw. refreshProgressUi reads the shared
 * seek state (userSeeking, pendingSeekPositionMs) on every refresh. Control hiding shares
 * overlayHideToken and overlayHideJob.
 */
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
        // Negative input becomes 0 and sub-second remainders are dropped. For example, 3725000 ms
        // gives total 3725, h 1, m 2, s 5, which is "1:02:05". 65000 ms gives "01:05".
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
        // The source becomes PAGE before the emptiness check, so it stays PAGE even when false
        // comes back.
        activity.sourceType = VideoSection.PAGE
        if (activeCardList(activity).isEmpty()) return false
        setCardPanelVisible(activity, true)
        // A playlistIndex of -1, meaning no entry is playing, selects the first card.
        selectCardIndex(activity, activity.playlistIndex.coerceAtLeast(0))
        return true
    }

    /** Makes the bottom card panel list the cards of source (a tab of the panel gained focus). */
    @JvmStatic
    fun showCardSource(activity: PlayerActivity, source: VideoSection) {
        activity.sourceType = source
        // The panel is redrawn for the new source only when it already shows. Otherwise only
        // sourceType changes.
        if (isCardPanelShowing(activity)) setCardPanelVisible(activity, true)
    }

    /**
     * Plays the playlist's next entry, first loading the playlist's next page when the current
     * entry is the last one loaded. False when there is no playlist or no further entry.
     */
    @JvmStatic
    fun playNext(activity: PlayerActivity, fromUser: Boolean): Boolean {
        // For example, with 5 entries loaded and index 4, next is 5, which is outside the indices,
        // so the loader path below is taken.
        val next = activity.playlistIndex + 1
        if (activity.playlistItems.isEmpty()) return false
        if (next in activity.playlistItems.indices) {
            activity.playNextTarget(PartsItem(next, activity.playlistItems[next].title))
            return true
        }
        // Without a loader there is nothing to fetch, so the answer is false.
        val loader = activity.playlistLoader ?: return false
        // True is returned as soon as the load is launched, before it is known whether the page
        // brings an entry.
        activity.lifecycleScope.launch {
            val (cards, items) = loader()
            if (items.isEmpty()) {
                // An empty page ends the load. Only an automatic move falls back to a related
                // video; a user's press does nothing further.
                if (!fromUser) playRecommendFallback(activity, false)
                return@launch
            }
            // New entries are appended after those already loaded, so indices already in use keep
            // pointing at the same entries.
            activity.playlistItems = activity.playlistItems + items
            activity.playlistCards = activity.playlistCards + cards.filterIsInstance<app.feed.card.VideoCardInfo>()
            if (next in activity.playlistItems.indices) activity.playNextTarget(PartsItem(next, activity.playlistItems[next].title))
        }
        return true
    }

    /** Plays the playlist's previous entry; false when the current entry is the first. */
    @JvmStatic
    fun playPrevious(activity: PlayerActivity): Boolean {
        val previous = activity.playlistIndex - 1
        // At index 0, previous is -1, and with an empty list no index fits, so both cases give
        // false.
        if (previous !in activity.playlistItems.indices) return false
        activity.playNextTarget(PartsItem(previous, activity.playlistItems[previous].title))
        return true
    }

    /** The bottom card list reached its end: loads the panel's next page after the cards shown. */
    @JvmStatic
    fun onListEnd(activity: PlayerActivity) {
        // The adapter's item count is the offset for the next page, or 0 when no adapter is set.
        // The completion callback is empty, so nothing extra runs when the page arrives.
        loadCardPage(activity, activity.sourceType, activity.binding.recommendList.adapter?.itemCount ?: 0) {}
    }

    /** Seeks by the short seek step of the settings, back for a negative direction, forward for a positive one. */
    @JvmStatic
    fun seekByDirection(activity: PlayerActivity, direction: Int) {
        val player = activity.player ?: return
        val stepMs = AppSession.prefs.prefs.getInt("player_short_seek_step_seconds", 10) * 1000L
        // A duration of 0 or less, meaning not known yet, sets no upper limit on the target.
        val duration = player.duration.takeIf { it > 0L } ?: Long.MAX_VALUE
        // For example, a 10 s step at 5000 ms with direction -1 gives -5000, clamped to 0. A
        // direction of 2 would move two steps.
        val target = (player.currentPosition + direction * stepMs).coerceIn(0L, duration)
        player.seekTo(target)
        // The user-seek hook receives the target, and the bars are then redrawn.
        activity.onUserSeek(target, true)
        refreshProgressUi(activity)
    }

    /** Shows the seek target on the seek bar, its time and its video-shot frame while a seek is being chosen. */
    @JvmStatic
    fun updateSeekUi(activity: PlayerActivity, positionMs: Long, durationMs: Long, reportedDurationMs: Long) {
        // The duration passed in wins, then the reported one, then the part's own. If none of them
        // is above 0, the preview is not drawn.
        val duration = durationMs.takeIf { it > 0L } ?: reportedDurationMs.takeIf { it > 0L } ?: activity.durationMs ?: return
        val current = activity.player?.currentPosition ?: 0L
        // The buffered value handed to the preview is derived from both the engine position and
        // the seek target.
        updateSeekPreview(activity, positionMs, duration, bufferedPositionFor(activity, current, positionMs))
    }

    /** The chosen seek was done: its preview leaves the screen. */
    @JvmStatic
    fun onSeekCommitted(activity: PlayerActivity) = finishSeekUi(activity)

    /** The seek being chosen was dropped: its preview leaves the screen. */
    @JvmStatic
    fun onSeekCancelled(activity: PlayerActivity) = finishSeekUi(activity)

    /** Moves the bottom progress bar to the position played (or to the seek target being chosen). */
    @JvmStatic
    fun refreshProgressUi(activity: PlayerActivity) {
        val player = activity.player ?: return
        // the engine's duration, else the part's (as the seek bar takes it)
        val duration = player.duration.takeIf { it > 0L } ?: activity.durationMs ?: return
        // A pending seek target takes the place of the engine position.
        val position = activity.pendingSeekPositionMs ?: player.currentPosition
        // The mini bar counts in thousandths: 30000 ms of 120000 ms gives 250.
        activity.binding.miniProgressBar.progress = (position * 1000L / duration).toInt()
        // While the user drags, the seek bar, its buffer mark and its time are left alone. The
        // mini bar still moves.
        if (!activity.userSeeking) {
            // The seek bar scales to SEEK_MAX rather than the mini bar's 1000, and the buffered
            // mark uses the same scale.
            activity.binding.seekProgress.progress = (position * SEEK_MAX / duration).toInt()
            activity.binding.seekProgress.secondaryProgress = (player.bufferedPosition * SEEK_MAX / duration).toInt()
            showSeekTime(activity, position, duration)
        }
        // The OSD text is refreshed only while the overlay is on screen.
        if (activity.binding.overlayContainer.visibility == View.VISIBLE) updateOsdText(activity)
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

    /** Opens the side settings list over the video, its rows made anew, with the focus in it when focus. */
    @JvmStatic
    fun showSettingsPanel(activity: PlayerActivity, focus: Boolean) {
        // The rows are rebuilt on every call, before the list is made visible.
        renderSettingsPanel(activity)
        val list = activity.binding.danmakuList
        list.visibility = View.VISIBLE
        // The focus request is posted to run after the current pass. If the list has no first
        // child by then, the list itself takes focus.
        if (focus) list.post { (list.getChildAt(0) ?: list).requestFocus() }
    }

    // Subtitles
    /** The subtitle view takes the text size, background opacity and bottom gap of the settings. */
    @JvmStatic
    fun applySubtitleStyle(activity: PlayerActivity, view: androidx.media3.ui.SubtitleView) = activity.styleSubtitleView(view)

    @JvmStatic
    fun applySubtitlePadding(activity: PlayerActivity, view: androidx.media3.ui.SubtitleView, fraction: Float) = activity.padSubtitleView(view, fraction)

    /** The screen's subtitle view shows the settings' style again. */
    @JvmStatic
    fun refreshSubtitleDisplay(activity: PlayerActivity) {
        // Nothing happens when the container holds no subtitle view.
        activity.binding.playerContainer.findViewById<androidx.media3.ui.SubtitleView>(blbl.cat3399.R.id.subtitleView)?.let { applySubtitleStyle(activity, it) }
    }

    // The player listener's end-of-video calls (PlayerEventListener) and the auto-next task's start.

    /** The end-of-video mode of the settings: the playlist mode when there is a playlist. */
    @JvmStatic
    fun playbackEndMode(activity: PlayerActivity): String {
        val prefs = AppSession.prefs
        // A mode set for this session overrides both stored modes.
        activity.sessionSettings?.playbackModeOverride?.let { return it }
        // With a playlist loaded, the playlist's stored mode applies; otherwise the default mode
        // does.
        return if (activity.playlistItems.isNotEmpty()) prefs.playlistPlaybackMode else prefs.defaultPlaybackMode
    }

    /** loop_one: plays the video again from its start. */
    @JvmStatic
    fun restartPlayback(activity: PlayerActivity, engine: app.ijkplayer.PlayerController, resetDanmaku: Boolean, announce: Boolean) {
        engine.seekTo(0L)
        engine.setPlayWhenReady(true)
        engine.play()
    }

    @JvmStatic
    fun isUiBlocked(activity: PlayerActivity): Boolean = activity.isUiBlocked()

    @JvmStatic
    fun findNextTarget(activity: PlayerActivity, fromUser: Boolean): VideoListItem? = activity.resolveNextTarget(fromUser)

    @JvmStatic
    fun playTarget(activity: PlayerActivity, target: player.PartItem) {
        // Any pending auto-next is stopped with reason "play" before the target starts. The cast
        // throws if target is not a VideoListItem.
        activity.stopAutoNext("play", false)
        activity.playNextTarget(target as VideoListItem)
    }

    @JvmStatic
    fun onNoNextTarget(activity: PlayerActivity, showToast: Boolean) = activity.playNextFallback(showToast)

    /** The video ended with auto-next due: armed, not cancelled. */
    @JvmStatic
    fun markEnded(activity: PlayerActivity, reason: String) {
        // Clearing the cancel flag keeps a cancel from an earlier ending from blocking this one.
        activity.autoNextArmed = true
        activity.autoNextCancelled = false
        activity.logEvent("autonext:ended", "reason=$reason")
    }

    /** Shows the end card and starts the auto-next countdown. */
    @JvmStatic
    fun showEndScreen(activity: PlayerActivity) {
        activity.binding.endCard.visibility = View.VISIBLE
        activity.postponeAutoNext("end_screen")
    }

    @JvmStatic
    fun deferAutoNext(activity: PlayerActivity, reason: String) = activity.postponeAutoNext(reason)

    /** Runs the auto-next task of token on the screen's scope. */
    @JvmStatic
    fun launchAutoNext(activity: PlayerActivity, token: Long): kotlinx.coroutines.Job =
        activity.lifecycleScope.launch { AutoNextTask(activity, token).invoke() }

    /** No next entry: the playlist's next page when it has one, else a related video in the recommend modes. */
    @JvmStatic
    fun playNextFallback(activity: PlayerActivity, showToast: Boolean) {
        // With fromUser false, playNext returns false when no entry or loader is left. When it
        // launches a page load that comes back empty, that load calls the recommend fallback
        // itself, with no toast.
        if (activity.playlistItems.isNotEmpty() && playNext(activity, false)) return
        playRecommendFallback(activity, showToast)
    }

    /** A related video in the recommend modes. */
    private fun playRecommendFallback(activity: PlayerActivity, showToast: Boolean) {
        val mode = activity.autoNextMode()
        // Other modes launch nothing.
        if (mode == "recommend" || mode == "parts_list_then_recommend") {
            val bvid = activity.currentBvid.trim()
            // With no recommendJob, an already completed Job is passed, so RecommendNextTask.run
            // always receives a job.
            val recommendLoad = activity.recommendJob ?: kotlinx.coroutines.Job().apply { complete() }
            activity.lifecycleScope.launch { RecommendNextTask.run(recommendLoad, activity, bvid, showToast) }
        }
    }

    /** The play/pause change keeps the screen on while playing (unless the screen-on switch is off). */
    @JvmStatic
    fun onPlayPauseChanged(activity: PlayerActivity) {
        // A null player counts as not playing, so the keep-screen-on flag is cleared.
        activity.binding.root.keepScreenOn = activity.settings.keepScreenOn.value && activity.player?.playWhenReady == true
    }

    /** The engine state changed: the progress shown follows. */
    @JvmStatic
    fun updatePlaybackUi(activity: PlayerActivity) = refreshProgressUi(activity)

    /** Shows text in the hint line for durationMs. */
    @JvmStatic
    fun showOsd(activity: PlayerActivity, text: String, important: Boolean, durationMs: Long) =
        app.player.showOsd(activity, text, important, durationMs)

    /** The controls follow the parts list and the playing entry. */
    @JvmStatic
    fun updateControls(activity: PlayerActivity) = refreshProgressUi(activity)

    /** The panels follow the parts list. */
    @JvmStatic
    fun refreshUi(activity: PlayerActivity) = refreshPartsPanel(activity)

    /** Whether the side panel shows. */
    @JvmStatic
    fun isVisible(activity: PlayerActivity): Boolean = activity.binding.playerPanel.visibility == View.VISIBLE

    /** The controls follow the engine: its progress and its play state. */
    @JvmStatic
    fun refreshPlayerState(activity: PlayerActivity) {
        refreshProgressUi(activity)
        onPlayPauseChanged(activity)
    }

    /** A user seek is done: the seek-end report (a forced heartbeat at the new position). */
    @JvmStatic
    fun reportSeekEnd(activity: PlayerActivity) {
        // This is launched on lifecycleScope because sendUserSeekEnd suspends. It is cancelled if
        // the screen is destroyed first.
        activity.lifecycleScope.launch { activity.sendUserSeekEnd() }
    }

    /** After a pick in the favourite folder list, or when it closes: the focus goes back to anchor, the button that opened it. */
    @JvmStatic
    fun updateControls(fromSheet: Boolean, activity: PlayerActivity, anchor: View) {
        // The focus returns only while the screen is neither finishing nor destroyed.
        if (isActive(activity)) anchor.requestFocus()
    }

    // --- seekbar --- the seek bar's (SeekBarListener) and the preview's (PreviewUpdateTask) calls; bodies in PlayerSeekHost.kt.
    @JvmStatic
    fun noteUserInput(activity: PlayerActivity, reason: String) = noteSeekInput(activity, reason)

    /** While the user seeks, the progress tick leaves the seek bar alone. */
    @JvmStatic
    fun setUserSeeking(activity: PlayerActivity, reason: String, seeking: Boolean) {
        activity.userSeeking = seeking
    }

    @JvmStatic
    fun resetSeekState(activity: PlayerActivity, reason: String, hidePreview: Boolean) = app.player.resetSeekState(activity, hidePreview)

    /** A key seek (ProgressTickTask) is on or off. */
    @JvmStatic
    fun setSeekingState(activity: PlayerActivity, keySeeking: Boolean) {
        activity.previewMode = keySeeking
    }

    @JvmStatic
    fun cancelAutoHide(activity: PlayerActivity) = activity.controlsAutoHide.cancel()

    @JvmStatic
    fun keepControlsMinVisible(activity: PlayerActivity, durationMs: Long) = setControlsShown(activity, true)

    @JvmStatic
    fun keepOverlayMinVisible(activity: PlayerActivity, durationMs: Long) {
        activity.binding.infoRow.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hideSeekPreview(activity: PlayerActivity) = app.player.hideSeekPreview(activity)

    @JvmStatic
    fun updateSeekPreview(activity: PlayerActivity, progress: Int, targetMs: Long, anchor: View) =
        app.player.updateSeekPreview(activity, progress, targetMs, anchor)

    @JvmStatic
    fun showPreviewFrame(view: blbl.cat3399.feature.player.VideoShotPreviewView, anchor: View, progress: Int) =
        app.player.showPreviewFrame(view, anchor, progress)

    /** The seek bar moved by keys: it seeks once the keys rest. */
    @JvmStatic
    fun refreshSeekPosition(activity: PlayerActivity) = scheduleKeySeekCommit(activity)

    @JvmStatic
    fun setSeekUi(activity: PlayerActivity, shown: Boolean) = setControlsShown(activity, shown)

    /** The seek is done: its preview goes. */
    @JvmStatic
    fun finishSeekUi(activity: PlayerActivity) = app.player.hideSeekPreview(activity)
    // --- keys --- The controls' and the shortcut actions' calls (PlayerClickListener, PlayerActionHandler, FocusTask).

    /** A key or click while the controls show: they stay 4 s longer. */
    @JvmStatic
    fun noteUserInteraction(activity: PlayerActivity) {
        // Input while the controls are hidden does not arm a hide timer.
        if (activity.binding.controlsBar.visibility == View.VISIBLE) scheduleOsdHide(activity)
    }

    /** Hides the controls 4 s from now unless a newer hide or key came meanwhile (PlayerIdleResetAction). */
    @JvmStatic
    fun scheduleOsdHide(activity: PlayerActivity) {
        // The token is bumped and the previous job cancelled before the new job starts, so the new
        // job is handed the newest token value.
        val token = ++activity.overlayHideToken
        activity.overlayHideJob?.cancel()
        activity.overlayHideJob = activity.lifecycleScope.launch { playerIdleResetAction(token, activity) }
    }

    @JvmStatic
    fun showOsd(activity: PlayerActivity, show: Boolean) = setOverlayVisible(activity, show)

    @JvmStatic
    fun hideOsd(activity: PlayerActivity) = setOverlayVisible(activity, false)

    /** The OSD follows the playback; show also brings the controls up. */
    @JvmStatic
    fun refreshOsd(activity: PlayerActivity, show: Boolean) {
        // Without show, the overlay's visibility is left as it is and only its text is refreshed.
        if (show) setOverlayVisible(activity, true) else updateOsdText(activity)
    }

    /**
     * Focus goes back to overlayTarget, or to the play/pause button when none is set.
     */
    @JvmStatic
    fun restoreOsdFocus(activity: PlayerActivity) {
        (activity.overlayTarget ?: activity.binding.btnPlayPause).requestFocus()
    }

    @JvmStatic
    fun showToast(activity: PlayerActivity, text: String, long: Boolean, durationMs: Long) = app.actions.ToastHelper.show(activity, text)

    // --- settings ---
    /** The settings panel: opened (with the focus in it) from the settings shortcut. */
    @JvmStatic
    fun openSettings(activity: PlayerActivity, fromUser: Boolean) = showSettingsPanel(activity, true)

    @JvmStatic
    fun isSettingsPanelVisible(activity: PlayerActivity): Boolean = activity.binding.danmakuList.visibility == View.VISIBLE

    @JvmStatic
    fun hideSettingsPanel(activity: PlayerActivity) {
        // GONE also gives up the list's layout space.
        activity.binding.danmakuList.visibility = View.GONE
    }

    @JvmStatic
    fun isSidePanelVisible(activity: PlayerActivity): Boolean = isVisible(activity)

    @JvmStatic
    fun showSidePanel(activity: PlayerActivity) {
        activity.binding.playerPanel.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hideSidePanel(activity: PlayerActivity) {
        activity.binding.playerPanel.visibility = View.GONE
    }

    @JvmStatic
    fun openComments(activity: PlayerActivity) = setCommentsPanelVisible(activity, true)

    @JvmStatic
    fun openBottomCardPanel(activity: PlayerActivity, source: VideoSection, focus: Boolean) {
        activity.sourceType = source
        setCardPanelVisible(activity, true)
    }

    @JvmStatic
    fun hideBottomCardPanel(activity: PlayerActivity, restoreFocus: Boolean) = hideCardPanel(activity)

    @JvmStatic
    fun focusBottomCardList(activity: PlayerActivity) {
        activity.binding.recommendList.requestFocus()
    }

    @JvmStatic
    fun getBottomCardFocusTarget(activity: PlayerActivity): View = findFirstTabView(activity)

    @JvmStatic
    fun like(activity: PlayerActivity, fromSheet: Boolean) = app.player.toggleLike(activity)

    @JvmStatic
    fun toggleLike(activity: PlayerActivity, fromSheet: Boolean) = app.player.toggleLike(activity)

    @JvmStatic
    fun coin(activity: PlayerActivity, fromSheet: Boolean) = app.player.giveCoin(activity)

    @JvmStatic
    fun giveCoin(activity: PlayerActivity, fromSheet: Boolean) = app.player.giveCoin(activity)

    @JvmStatic
    fun favorite(activity: PlayerActivity, fromSheet: Boolean) = toggleFavorite(activity, fromSheet)

    @JvmStatic
    fun toggleFavorite(activity: PlayerActivity, fromSheet: Boolean) =
        app.player.toggleFavorite(activity, fromSheet, activity.currentFocus ?: activity.binding.btnPlayPause)

    /**
     * Only a player that is an HttpStatsRecorder with a subtitle track switches subtitles.
     * Otherwise nothing happens.
     */
    @JvmStatic
    fun toggleSubtitles(activity: PlayerActivity) {
        (activity.player as? app.ijkplayer.HttpStatsRecorder)?.subtitleTrack?.let { activity.toggleSubtitles(it) }
    }

    @JvmStatic
    fun toggleDanmaku(activity: PlayerActivity, fromUser: Boolean) = activity.setDanmakuEnabled(!activity.danmakuSettings.enabled)

    /** The next speed of the speed list after the one playing (back to the first after the last). */
    @JvmStatic
    fun nextPlaybackSpeed(activity: PlayerActivity): Float {
        // For example, speeds 0.5, 1, 1.5 and 2 give 1.5 at 1.0 and wrap to 0.5 at 2.0. The 0.001
        // margin keeps a float just above the current speed from counting as next. An empty list
        // makes first() throw.
        val speeds = PlayerOptionLists.speedOptions.map { (it as Number).toFloat() }
        val current = activity.playbackState.speed
        return speeds.firstOrNull { it > current + 0.001f } ?: speeds.first()
    }

    /**
     * The speed goes through the full setting path, so it is stored as well as applied.
     */
    @JvmStatic
    fun setPlaybackSpeed(activity: PlayerActivity, speed: Float, fromSheet: Boolean) =
        applyFloatSetting(activity, speed, PlayerSettingSetter.speedSession, PlayerSettingSetter.speedPref, PlayerSettingSetter.speedActivity, true)

    @JvmStatic
    fun applyDanmakuFlag(activity: PlayerActivity, enabled: Boolean) =
        applyDanmakuSetting(activity, enabled, PlayerSettingSetter.danmakuEnabledSession, PlayerSettingSetter.danmakuEnabledPref, PlayerSettingSetter.danmakuEnabledActivity)

    /**
     * The quality picked on this screen wins. Otherwise the stored preferred qn is used, or 80
     * when it was never set.
     */
    @JvmStatic
    fun currentResolutionQn(activity: PlayerActivity): Int = activity.selectedQuality ?: AppSession.requirePrefs().prefs.getInt("player_preferred_qn", 80)

    /** Plays the video again at quality qn from where it is. */
    @JvmStatic
    fun applyResolutionQn(activity: PlayerActivity, qn: Int) = switchQuality(activity, qn)

    @JvmStatic
    fun currentAudioId(activity: PlayerActivity): Int = AppSession.requirePrefs().prefs.getInt("player_audio_id", 30280)

    @JvmStatic
    fun applyAudioId(activity: PlayerActivity, audioId: Int) {
        // The choice is stored before the switch, so currentAudioId reports it from then on.
        AppSession.requirePrefs().prefs.edit().putInt("player_audio_id", audioId).apply()
        switchAudio(activity, audioId)
    }

    @JvmStatic
    fun currentPlaybackMode(activity: PlayerActivity): String = playbackEndMode(activity)

    /** The end-of-video mode of this screen's session, as the settings panel sets it. */
    @JvmStatic
    fun applyPlaybackMode(activity: PlayerActivity, mode: String, player: app.ijkplayer.PlayerController) {
        val s = PlayerActivityActions.currentSessionSettings(activity)
        // sessionSettings is replaced by a new copy built from the current session settings, with
        // mode among its arguments.
        activity.sessionSettings = PlayerSessionSettings.copy(s, 0f, null, false, 0, 0, 0, 0, 0, 0, mode, false, null, 0f, 0f, 0f, null, false, null, false, null, 1048063)
    }

    /**
     * A stored null also gives "auto".
     */
    @JvmStatic
    fun defaultSubtitleLang(activity: PlayerActivity): String = AppSession.requirePrefs().prefs.getString("subtitle_lang", "auto") ?: "auto"

    @JvmStatic
    fun currentSubtitleLang(activity: PlayerActivity): String =
        (activity.player as? app.ijkplayer.HttpStatsRecorder)?.subtitleTrack?.language?.ifBlank { null } ?: defaultSubtitleLang(activity)

    @JvmStatic
    fun applySubtitleLang(activity: PlayerActivity, lang: String, track: app.subtitle.SubtitleTrack) = track.setLanguage(lang)

    /**
     * A setting changed through its three steps: session copies the screen's session settings with
     * the value, pref stores it, apply puts it in force on the screen.
     */
    @JvmStatic
    fun applySetting(activity: PlayerActivity, value: Any?, session: Function2<Any?, Any?, Any?>, pref: Function2<Any?, Any?, Any?>, apply: Function2<Any?, Any?, Any?>) {
        // The session copy is made from the current settings first. The value is then stored and
        // applied to the screen. The panel is redrawn last, and only when it shows, so its rows
        // are rebuilt after the change.
        activity.sessionSettings = session.invoke(PlayerActivityActions.currentSessionSettings(activity), value) as PlayerSessionSettings
        pref.invoke(AppSession.requirePrefs(), value)
        apply.invoke(activity, value)
        if (isSettingsPanelVisible(activity)) renderSettingsPanel(activity)
    }

    @JvmStatic
    fun applyFloatSetting(activity: PlayerActivity, value: Float, session: Function2<Any?, Any?, Any?>, pref: Function2<Any?, Any?, Any?>, apply: Function2<Any?, Any?, Any?>, fromUser: Boolean) =
        applySetting(activity, value, session, pref, apply)

    @JvmStatic
    fun applyStringSetting(activity: PlayerActivity, value: String, session: Function2<Any?, Any?, Any?>, pref: Function2<Any?, Any?, Any?>, apply: Function2<Any?, Any?, Any?>, fromUser: Boolean) =
        applySetting(activity, value, session, pref, apply)

    /** A flag setting turned to the opposite of current. */
    @JvmStatic
    fun toggleSetting(activity: PlayerActivity, current: Boolean, session: Function2<Any?, Any?, Any?>, pref: Function2<Any?, Any?, Any?>, apply: Function2<Any?, Any?, Any?>) =
        applySetting(activity, !current, session, pref, apply)

    /** A danmaku setting: session copies the session's danmaku settings, which go back into the session settings. */
    @JvmStatic
    fun applyDanmakuSetting(activity: PlayerActivity, value: Any?, session: Function2<Any?, Any?, Any?>, pref: Function2<Any?, Any?, Any?>, apply: Function2<Any?, Any?, Any?>) =
        applySetting(activity, value, { settings, v -> withDanmaku(settings as PlayerSessionSettings, session.invoke(settings.danmaku, v) as chat.ui.DanmakuSessionSettings) }, pref, apply)

    /**
     * Float and Int danmaku values take the same path as any other value; only the parameter type
     * differs.
     */
    @JvmStatic
    fun applyDanmakuFloatSetting(activity: PlayerActivity, value: Float, session: Function2<Any?, Any?, Any?>, pref: Function2<Any?, Any?, Any?>, apply: Function2<Any?, Any?, Any?>) =
        applyDanmakuSetting(activity, value, session, pref, apply)

    @JvmStatic
    fun applyDanmakuIntSetting(activity: PlayerActivity, value: Int, session: Function2<Any?, Any?, Any?>, pref: Function2<Any?, Any?, Any?>, apply: Function2<Any?, Any?, Any?>) =
        applyDanmakuSetting(activity, value, session, pref, apply)
}
