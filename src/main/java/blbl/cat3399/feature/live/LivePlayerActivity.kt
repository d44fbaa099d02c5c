/*
 * Plays one live room. onCreate reads the room extras and may restore a handed-over session. It
 * then builds the engine: Ijk when the session asks for it, otherwise the HttpStatsRecorder engine
 * with host, byte and analytics hooks. After wiring the views, it launches loadRoomInfo, which
 * hands over to loadPlayer and loadStream to pick a play line and start the engine. The session
 * field is the state that the settings panel, danmaku layer and stats overlay all read, and the
 * surface field tracks the Surface that bindSurface swaps as the texture comes and goes. Keys pass
 * through the shortcut state machine before the views, and the activity also serves as the gesture
 * controller's PlayerHost.
 */
package blbl.cat3399.feature.live

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.Surface
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.BaseActivity
import app.actions.ExitConfirm
import app.actions.ToastHelper
import app.actions.ViewAttachListener
import app.category2.LivePlayerClickListener
import app.category2.LivePlayerFocusTask
import app.category2.LivePlayerLambda
import app.category2.LiveSession
import app.category2.PlayerEventHandler
import app.category2.PlayerEventListener
import app.category2.PlayerHostBindingHandler
import app.category2.SuperChatController
import app.category2.runStatsOverlay
import app.compat.FocusState
import app.databinding.LiveSuperChatBinding
import app.ijkplayer.LiveHlsDebugInfo
import app.keys.AppSession
import app.player.ActionConsumed
import app.player.ActionIgnored
import app.player.ActionStateMachine
import app.player.Level
import app.player.PlayerGestureController
import app.player.PlayerHost
import app.player.SettingItem
import app.player.ShortPressPair
import app.player.VideoCardAdapter
import app.settings.PresetShortcutAction
import app.settings.SetDanmakuAreaAction
import app.settings.SetDanmakuOpacityAction
import app.settings.SetDanmakuSpeedAction
import app.settings.SetDanmakuTextSizeAction
import app.settings.ShortcutAction
import app.feed.DynamicDetailRepository
import app.feed.FollowingRepository
import app.feed.LivePlayLine
import app.feed.LivePlayUrl
import app.ijkplayer.HttpStatsRecorder
import app.ijkplayer.IjkPlayerCore
import app.ijkplayer.PlayerKind
import app.ijkplayer.StreamUtilsKt
import app.ijkplayer.LiveSource
import app.ijkplayer.PlayerController
import app.log.AppLog
import app.player.DownloadSpeedTracker
import app.player.ProgressState
import app.settings2.OptionLabels
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The live room player. Opened with the extras room_id, title and uname; shows the title and
 * streamer at once, then the room info, and plays the room's first play line with the Exo engine
 * into the frame's texture. A click on the video toggles the control row; the side panel holds the
 * player settings list, opened by the row's panel button; its other buttons switch the danmaku and
 * close the room, and back asks once before leaving. Touch gestures over the video run through the
 * gesture controller, with the screen as its PlayerHost: no play session, so drags and double taps
 * do not seek a live stream.
 */
class LivePlayerActivity : BaseActivity(), PlayerHost {
    /**
     * Assigned first thing in onCreate; every view access below goes through it, so reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PlayerControlsBinding

    /**
     * Null before onCreate assigns it and after onDestroy releases it, which is why callers reach
     * it with ?. and loadStream returns quietly without it.
     */
    @JvmField var player: PlayerController? = null
    /**
     * The choices the screen plays by: engine kind, quality, line, high bitrate, danmaku and debug
     * flag. restoreSession may replace it as a whole; the arguments here are the values used when
     * no engine switch handed a session over.
     */
    @JvmField var session = LiveSession(null, false, null, false, 113)
    /**
     * The last answer of fetchLivePlayUrl; it stays null until the first fetch succeeds, so the
     * quality row and the info text leave the quality out until then.
     */
    @JvmField var playUrl: LivePlayUrl? = null
    /**
     * Stays 0 when the intent carries no room_id; the room, super chat and play URL fetches are
     * then made for 0.
     */
    @JvmField var roomId = 0L
    @JvmField var title: String? = null
    @JvmField var uname: String? = null
    @JvmField var reportedRoomId = 0L
    /**
     * Set by loadStream and cleared both by hideLoading and by loadPlayer's finally, so it is
     * false again after every loadPlayer call, whatever the outcome; isLoading reports it to the
     * gesture controller.
     */
    @JvmField var loading = false
    /**
     * Cancelled in onDestroy, so a room or stream fetch still running stops with the screen.
     */
    @JvmField var loadJob: Job? = null
    /** Refreshes the stats overlay while the debug flag is on. */
    private var statsJob: Job? = null
    /**
     * Mirrors the control row's visibility; only setControlsVisible writes it.
     */
    @JvmField var controlsVisible = true
    /**
     * onStart restarts the engine when this is true and clears it in the same step, so one set
     * flag causes at most one resume.
     */
    @JvmField var wasPlaying = false
    /**
     * Stamped with elapsedRealtime each time loadStream starts a line.
     */
    @JvmField var playStartElapsedMs = 0L
    @JvmField var exitRequested = false
    @JvmField val progressState = ProgressState()
    /**
     * Built on first read by LivePlayerLambda kind 2 and cast, so nothing is created unless
     * something asks for the tracker.
     */
    @JvmField val speedTracker: Lazy<DownloadSpeedTracker> = lazy { LivePlayerLambda(this, 2).invoke() as DownloadSpeedTracker }

    // Failover bookkeeping of the player listener.
    @JvmField var failoverInProgress = false
    @JvmField var lastFailoverMs = 0L
    @JvmField var behindWindowStartMs = 0L
    @JvmField var behindWindowRecoverCount = 0
    @JvmField var lastBehindWindowRecoverMs = 0L
    /** Start of the current failover window (the listener's name for it). */
    @JvmField var currentCdnHost = 0L
    /** Failovers within the current window (the listener's name for it). */
    @JvmField var isRecovering = 0

    /**
     * The Surface now handed to the engine. bindSurface replaces and releases it, and onDestroy
     * releases the last one.
     */
    private var surface: Surface? = null

    /** Where focus returns when the control row or the side panel closes. */
    @JvmField val focusState = FocusState(29, false)
    /**
     * Built with the same arguments as focusState but a separate instance, so the panel's saved
     * focus and the row's do not overwrite each other.
     */
    @JvmField val panelFocusState = FocusState(29, false)
    /** The touch gestures over the video; the video frame's click is ignored while its fast-forward is active. */
    @JvmField var gestureController: PlayerGestureController? = null
    /**
     * Created in onCreate over the same root view and the activity's lifecycleScope, then switched
     * on only when danmaku is enabled.
     */
    lateinit var superChatOverlay: SuperChatController
    /** The last HLS playlist details the engine reported, shown by the stats overlay. */
    @JvmField var hlsDebugInfo: LiveHlsDebugInfo? = null
    /** Per shortcut slot, the danmaku value a set-value shortcut restores when pressed again. */
    @JvmField val previousOpacity: MutableMap<Int, Float> = HashMap()
    @JvmField val previousTextSize: MutableMap<Int, Float> = HashMap()
    @JvmField val previousArea: MutableMap<Int, Float> = HashMap()
    @JvmField val previousSpeed: MutableMap<Int, Int> = HashMap()
    /**
     * Lazy; first built when onCreate attaches it to the side panel list, and renderPlayerSettings
     * replaces its rows.
     */
    private val settingsAdapter by lazy { VideoCardAdapter(PlayerEventHandler(this, 5)) }
    /** The custom key shortcuts (ActionDispatcher kind 1 runs them) and the press-back-twice exit. */
    private val shortcutMachine by lazy { LivePlayerLambda(this, 13).invoke() as ActionStateMachine }
    /**
     * Lazy; the back callback asks it whether this press may finish the screen.
     */
    private val exitConfirm by lazy { LivePlayerLambda(this, 4).invoke() as ExitConfirm }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlayerControlsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        roomId = intent.getLongExtra("room_id", 0L)
        title = intent.getStringExtra("title")
        uname = intent.getStringExtra("uname")
        // Shows the title and streamer from the extras at once, before any fetch returns; playUrl
        // is still null, so no quality appears yet.
        updateInfoText()

        // Must run before the engine is picked, because the engine kind is read from the session
        // it restores.
        intent.getStringExtra("engine_switch_session_json")?.let { restoreSession(it) }
        // Ijk only when the session's kind is IjkPlayer; every other kind, including the default
        // session's, gets the HttpStatsRecorder engine.
        val engine: PlayerController = if (session.engineKind == PlayerKind.IjkPlayer) IjkPlayerCore(this) else HttpStatsRecorder(this)
        engine.setListener(PlayerEventListener(this, engine, 0))
        // Only this engine offers the host and byte callbacks and an inner player to attach
        // analytics to; they route to PlayerHostBindingHandler kinds 0 and 1.
        if (engine is HttpStatsRecorder) {
            engine.onHost = R3.p_2 { config, host -> PlayerHostBindingHandler(this, 0).invoke(config, host) }
            engine.onBytes = R3.p_2 { config, bytes -> PlayerHostBindingHandler(this, 1).invoke(config, bytes) }
            engine.player.addAnalyticsListener(volumeFlow.PlaybackListener.asAnalyticsListener(app.category2.PlayerAnalyticsListener(this, 0)))
        }
        player = engine
        // Set after the engine exists, because the texture callback is built holding that engine.
        binding.textureView.surfaceTextureListener = app.category2.SurfaceTextureCallback(this, engine, 0)
        binding.playPauseButton.setOnClickListener(LivePlayerClickListener(this, 1))
        binding.videoFrame.setOnClickListener(LivePlayerClickListener(this, 4))
        binding.playlistButton.setOnClickListener(LivePlayerClickListener(this, 2))
        binding.rotateButton.setOnClickListener(LivePlayerClickListener(this, 3))
        binding.lockButton.setOnClickListener(LivePlayerClickListener(this, 0))
        binding.recyclerView.addOnChildAttachStateChangeListener(ViewAttachListener(this, 2))
        // Posted, so the focus task runs once the views are attached instead of inside onCreate.
        binding.controls.post(LivePlayerFocusTask(this, 0))
        // Back closes an open side panel, else leaves once ExitConfirm lets it.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Closing goes through the panel button's own click listener (kind 2), so back and
                // that button close the panel the same way.
                if (isPanelVisible()) LivePlayerClickListener(this@LivePlayerActivity, 2).onClick(binding.playlistButton)
                else if (exitConfirm.confirmExit(true)) finish()
            }
        })
        gestureController = app.player.showGestures(this, binding.root)
        superChatOverlay = SuperChatController(LiveSuperChatBinding.bind(binding.root), lifecycleScope)
        superChatOverlay.setActive(session.danmaku.enabled)
        // Runs alongside the room info load launched below; both are on the lifecycle scope and
        // stop with the screen.
        lifecycleScope.launch { app.category2.loadInitialSuperChats(roomId, this@LivePlayerActivity) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = settingsAdapter
        // The danmaku layer's redraw loop reads from these: the settings, the time since playback
        // started (the layer's clock), whether the engine plays, and kind 11's value as the speed.
        binding.danmakuView.configSupplier = LivePlayerLambda(this, 5)
        binding.danmakuView.timestampSupplier = LivePlayerLambda(this, 9)
        binding.danmakuView.enabledSupplier = LivePlayerLambda(this, 10)
        binding.danmakuView.scaleSupplier = LivePlayerLambda(this, 11)
        // Applies the session once up front: danmaku visibility, the stats overlay (which can
        // start its loop only now that player is set) and the panel rows.
        updateDanmakuState()
        updateDebugOverlay()
        renderPlayerSettings()

        // forceRefreshUser is true, so the server's streamer name replaces the one from the
        // extras, and loadPlayer then starts from the first line.
        loadJob = lifecycleScope.launch { loadRoomInfo(forceRefreshUser = true) }
    }

    /**
     * A key of the remote: one bound to a custom shortcut runs it, a press that turns out short goes
     * to the views after all, as do all other keys (focus moves, clicks, back).
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Down and up go to the shortcut machine; any other action is treated as ignored and goes
        // straight to the views.
        val result = when (event.action) {
            KeyEvent.ACTION_DOWN -> shortcutMachine.onKeyDown(event.keyCode, event.repeatCount, event)
            KeyEvent.ACTION_UP -> shortcutMachine.onKeyUp(event.keyCode, event)
            else -> ActionIgnored.INSTANCE
        }
        // The machine held back a press that turned out short: the saved down and up events are
        // replayed to the views in order. The non-short-circuit or sends both, and the key counts
        // as handled if either was.
        if (result is ShortPressPair) return super.dispatchKeyEvent(result.downEvent as KeyEvent) or super.dispatchKeyEvent(result.upEvent as KeyEvent)
        // ActionConsumed swallows the key; any other result passes the original event to the
        // normal dispatch.
        return result is ActionConsumed || super.dispatchKeyEvent(event)
    }

    override fun onStart() {
        super.onStart()
        if (wasPlaying) {
            player?.start()
            wasPlaying = false
        }
    }

    override fun onStop() {
        super.onStop()
        LivePlayerLambda(this, 8).invoke()
    }

    override fun onDestroy() {
        // The engine is released before the Surface it draws into, and both fields are nulled so
        // later calls find no engine.
        loadJob?.cancel()
        player?.release()
        player = null
        surface?.release()
        surface = null
        super.onDestroy()
    }

    /**
     * Shows the room's title, streamer and area, then (re)loads the stream for the session's quality
     * and line; forceRefreshUser (the first load) also takes the streamer's name anew and starts from
     * the first line.
     */
    suspend fun loadRoomInfo(forceRefreshUser: Boolean) {
        try {
            val info = FollowingRepository.fetchRoom(roomId)
            // A blank or missing title from the server keeps the one from the extras.
            if (!info.title.isNullOrBlank()) title = info.title
            // On the first load the server's name wins when it has one; later loads only fill a
            // name that is still blank.
            if (forceRefreshUser || uname.isNullOrBlank()) uname = info.uname ?: uname
            updateInfoText()
        } catch (t: Throwable) {
            // Cancellation is rethrown so the coroutine still stops; any other failure is only
            // logged, and the stream load below runs anyway.
            if (t is CancellationException) throw t
            AppLog.warn("LivePlayer", "room info failed room=$roomId", t)
        }
        // Runs whether or not the info fetch failed. forceRefreshUser doubles as the reset flag,
        // so only the first load ignores the session's line.
        loadPlayer(this, forceRefreshUser)
    }

    /** Takes the session an engine switch handed over (see EngineSwitchHandler.restartWithEngine); danmaku stays as set. */
    private fun restoreSession(json: String) {
        // The opt getters give 0, false or empty text for absent keys, so a partial JSON still
        // yields a session; text that is not a JSON object makes the constructor throw
        // JSONException.
        val o = org.json.JSONObject(json)
        session = LiveSession(StreamUtilsKt.parseEngineType(o.optString("engineKind")), o.optInt("targetQn"), o.optInt("lineOrder"),
            o.optInt("originFailCount"), o.optBoolean("highBitrateEnabled"), session.danmaku, o.optBoolean("debugEnabled"))
    }

    /** Fills the side panel with the live settings rows; a click goes to PlayerEventHandler kind 5. */
    fun renderPlayerSettings() {
        val url = playUrl
        // A chosen quality (targetQn above 0) wins, otherwise the play URL's current one, and 0
        // before any URL has loaded: targetQn 0 with currentQn 400 labels 400.
        val qn = if (session.targetQn > 0) session.targetQn else url?.currentQn ?: 0
        // The engine row prefers the running engine's kind to the session's. The quality row stays
        // empty until playUrl is set. Audio balance shows the label of the Level whose code equals
        // the stored pref, and nothing when none matches or prefs are absent.
        val items = listOf(
            SettingItem("player_engine", "播放器内核", (player?.getKind() ?: session.engineKind).toString()),
            SettingItem("quality", "清晰度", url?.let { qualityLabel(qn, it) }),
            SettingItem("line", "线路", "线路 ${session.lineOrder}"),
            SettingItem("high_bitrate", "提高直播码率", if (session.highBitrateEnabled) "开" else "关"),
            SettingItem("audio_balance", "音频平衡", AppSession.prefs?.audioBalance.let { code -> Level.all.find { it.code == code }?.label }),
            SettingItem("debug_info", "调试信息", if (session.debugEnabled) "开" else "关"),
        )
        settingsAdapter.submitList(items, null)
    }

    fun refreshSettingsPanel() = renderPlayerSettings()

    /** Shows the stats overlay while the session's debug flag is on. */
    fun updateDebugOverlay() {
        binding.overlayText01.visibility = if (session.debugEnabled) View.VISIBLE else View.GONE
        val engine = player
        // Starts the stats loop only when none is active, so repeated calls do not stack loops;
        // without an engine the overlay only becomes visible.
        if (session.debugEnabled && engine != null) {
            if (statsJob?.isActive != true) statsJob = lifecycleScope.launch { runStatsOverlay(this, engine) }
        } else {
            // Debug off, or no engine, cancels the loop and forgets the job, so the next switch-on
            // starts a fresh one.
            statsJob?.cancel()
            statsJob = null
        }
    }

    /** A remote action happened: the control row shows again. */
    fun onUserAction() {
        // Acts only when the row is hidden, so a visible row is not refreshed and refocused on
        // every key.
        if (!controlsVisible) setControlsVisible(true)
    }

    /** Shows the control row with the room info. */
    fun showOsd() {
        updateInfoText()
        setControlsVisible(true)
    }

    /** A short on-screen hint, e.g. "弹幕：开". */
    fun showHint(text: String) {
        ToastHelper.show(this, text)
    }

    /** The play/pause hint; showControls also brings up the control row. */
    fun showPlaybackHint(text: String, showControls: Boolean) {
        if (showControls) setControlsVisible(true)
        ToastHelper.show(this, text)
    }

    fun updateDebugText() = updateDebugOverlay()

    /** Custom key shortcuts act only while the side panel is closed (its list takes the keys then). */
    fun canDispatchLiveCustomShortcut(): Boolean = binding.sponsorCard.visibility != View.VISIBLE

    /** Keeps the session's high-bitrate choice for the next live room. */
    fun applyHighBitrate() {
        // Each ?. step skips the write silently while prefs are not available; apply writes in the
        // background.
        AppSession.prefs?.prefs?.edit()?.putBoolean("live_high_bitrate_enabled", session.highBitrateEnabled)?.apply()
    }

    /** Fetches the play URL for the session's quality and plays its line (reset starts from the first line). */
    suspend fun loadStream(reset: Boolean) {
        // On the early returns below the flag stays set until loadPlayer's finally clears it.
        loading = true
        showLoading()
        // A failed fetch throws out of here to loadPlayer, which hides the spinner and shows the
        // failure toast.
        val url = DynamicDetailRepository.fetchLivePlayUrl(roomId, session.targetQn)
        playUrl = url
        // Only LivePlayLine entries count, in ascending order, so lineOrder 1 means the
        // lowest-ordered line.
        val lines = url.lines.filterIsInstance<LivePlayLine>().sortedBy { it.order }
        if (lines.isEmpty()) {
            hideLoading()
            return
        }
        // lineOrder is 1-based and clamped: with 3 lines, lineOrder 5 gives index 2 and lineOrder
        // 0 gives index 0; reset always takes index 0.
        val index = if (reset) 0 else (session.lineOrder - 1).coerceIn(0, lines.size - 1)
        val engine = player ?: return
        engine.setSource(LiveSource(lines[index].url))
        engine.prepare()
        engine.setPlayWhenReady(true)
        // Stamped once play is requested, not when the first frame appears.
        playStartElapsedMs = SystemClock.elapsedRealtime()
        updateInfoText()
    }

    override fun setControlsVisible(show: Boolean) {
        controlsVisible = show
        binding.controls.visibility = if (show) View.VISIBLE else View.GONE
        // Showing refreshes the play/pause icon, since the engine state may have changed while the
        // row was hidden.
        if (show) refreshControls()
        // Controls that come back without the focus give it to their first button.
        if (show && binding.controls.findFocus() == null) binding.controls.post(LivePlayerFocusTask(this, 0))
    }

    /** Hides the control row while the side panel is open. */
    fun onPanelVisibilityChanged() {
        // Only an opening panel acts here; closing it leaves the row hidden until something shows
        // it.
        if (binding.sponsorCard.visibility == View.VISIBLE && controlsVisible) setControlsVisible(false)
    }

    fun refreshControls() {
        // A missing engine counts as not playing and shows the play icon.
        val playing = player?.isPlaying() == true
        binding.playPauseButton.setImageResource(if (playing) blbl.cat3399.R.drawable.ic_player_pause else blbl.cat3399.R.drawable.ic_player_play)
    }

    fun updateDanmakuState() {
        binding.danmakuView.visibility = if (session.danmaku.enabled) View.VISIBLE else View.GONE
    }

    fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loading = false
        binding.loadingView.visibility = View.GONE
    }

    /** Title, streamer and the current quality, joined with " · ". */
    fun updateInfoText() {
        val url = playUrl
        // Blank or null parts drop out: with no title, streamer A and quality label B give "A ·
        // B"; with nothing known the text is empty.
        val parts = listOfNotNull(
            title?.takeIf { it.isNotBlank() },
            uname?.takeIf { it.isNotBlank() },
            url?.let { qualityLabel(it.currentQn, it) },
        )
        binding.infoText.text = parts.joinToString(" · ")
    }

    // The gesture controller's host (PlayerHost): the live binding is not the one getSettings names,
    // and the controller reads the touch surface's width instead.
    override fun getActivity() = this
    override fun getLifecycleScope() = (this as androidx.lifecycle.LifecycleOwner).lifecycleScope
    override fun getSettings(): g2.PlayerControlsBinding? = null
    override fun getPlayer() = player
    override fun getPlaySession(): session.PlayerPlaySession? = null
    override fun getCurrentSession(): session.PlayerPlaySession? = null
    override fun isPipMode() = isInPictureInPictureMode
    override fun isFullscreen() = true
    override fun isControlsAllowed() = true
    override fun isPanelVisible() = binding.sponsorCard.visibility == View.VISIBLE
    override fun isControlsVisible() = controlsVisible
    override fun isLoading() = loading
    override fun refreshOverlay() = refreshControls()
    override fun refreshUi() = refreshControls()
    override fun showOsd(str: String, z: Boolean) = showHint(str)
    /**
     * Hides the panel directly rather than through the panel button. onPanelVisibilityChanged acts
     * only on an open panel, so after this it leaves the control row as it is.
     */
    override fun hidePanels() {
        binding.sponsorCard.visibility = View.GONE
        onPanelVisibilityChanged()
    }

    companion object {
        /** Read by the merged listeners before they touch the activity; the value carries nothing. */
        @JvmField val initMarker = 0
        @JvmField val STATIC_INIT_FLAG = 0
        @JvmField val REQUESTED_QN = 0

        /** Loads the stream (see loadStream), a failure ending in a toast; the entry the listener's reload goes through. */
        @JvmStatic
        suspend fun loadPlayer(activity: LivePlayerActivity, reset: Boolean) {
            try {
                activity.loadStream(reset)
            } catch (t: Throwable) {
                // Cancellation passes through, so a cancelled load is not reported as a failure.
                if (t is CancellationException) throw t
                AppLog.error("LivePlayer", "play url failed room=${activity.roomId}", t)
                activity.hideLoading()
                ToastHelper.show(activity, "直播加载失败")
            } finally {
                // Runs on success, failure and cancellation, so the flag is never left set after
                // this call, even when loadStream returned early.
                activity.loading = false
            }
        }

        /** Whether two setting values are the same within 0.001. */
        @JvmStatic
        fun nearlyEqual(a: Float, b: Float): Boolean = Math.abs(a - b) < 0.001f

        /** The custom shortcut actions the live player carries out (see ActionDispatcher kind 1). */
        @JvmStatic
        fun isActionSupported(activity: LivePlayerActivity, action: ShortcutAction): Boolean =
            action == PresetShortcutAction.SHOW_OSD || action == PresetShortcutAction.OPEN_SETTINGS ||
                action == PresetShortcutAction.TOGGLE_PLAY_PAUSE || action == PresetShortcutAction.TOGGLE_DANMAKU ||
                action == PresetShortcutAction.TOGGLE_DEBUG_OVERLAY || action is SetDanmakuOpacityAction ||
                action is SetDanmakuTextSizeAction || action is SetDanmakuSpeedAction || action is SetDanmakuAreaAction

        /** Points the player at the texture, or detaches it when texture is null. */
        @JvmStatic
        fun bindSurface(activity: LivePlayerActivity, player: PlayerController?, texture: SurfaceTexture?) {
            // Order matters: the engine is switched to the new Surface, or to none, before the old
            // one is released, so it is never left holding a released Surface.
            val old = activity.surface
            // A new Surface wraps each texture; a null texture hands the engine null.
            val next = texture?.let { Surface(it) }
            player?.setSurface(next)
            activity.surface = next
            old?.release()
        }

        /** The play URL's own name of a quality, else the app's label for it. */
        @JvmStatic
        fun qualityLabel(qn: Int, playUrl: LivePlayUrl): String =
            (playUrl.qnDesc[qn] as? String)?.takeIf { it.isNotBlank() } ?: OptionLabels.qualityLabel(qn)
    }

    /** The room's live chat, opened once the room is created and closed with it. */
    @JvmField val liveChat = app.category2.SelectionUtils(this).also { lifecycle.addObserver(it) }
}
