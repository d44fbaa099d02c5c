package blbl.cat3399.feature.live

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.os.SystemClock
import android.view.Surface
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.actions.BaseActivity
import app.actions.ToastHelper
import app.category2.LivePlayerClickListener
import app.category2.LivePlayerLambda
import app.category2.LiveSession
import app.category2.PlayerEventListener
import app.feed.DynamicDetailRepository
import app.feed.FollowingRepository
import app.feed.LivePlayLine
import app.feed.LivePlayUrl
import app.ijkplayer.HttpStatsRecorder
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
 * player settings list.
 */
class LivePlayerActivity : BaseActivity() {
    lateinit var binding: PlayerControlsBinding

    @JvmField var player: PlayerController? = null
    @JvmField var session = LiveSession(null, false, null, false, 113)
    @JvmField var playUrl: LivePlayUrl? = null
    @JvmField var roomId = 0L
    @JvmField var title: String? = null
    @JvmField var uname: String? = null
    @JvmField var reportedRoomId = 0L
    @JvmField var loading = false
    @JvmField var loadJob: Job? = null
    @JvmField var controlsVisible = true
    @JvmField var wasPlaying = false
    @JvmField var playStartElapsedMs = 0L
    @JvmField var exitRequested = false
    @JvmField val progressState = ProgressState()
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

    private var surface: Surface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlayerControlsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        roomId = intent.getLongExtra("room_id", 0L)
        title = intent.getStringExtra("title")
        uname = intent.getStringExtra("uname")
        updateInfoText()

        val engine = HttpStatsRecorder(this)
        engine.setListener(PlayerEventListener(this, engine, 0))
        player = engine
        binding.textureView.surfaceTextureListener = app.category2.SurfaceTextureCallback(this, engine, 0)
        binding.playPauseButton.setOnClickListener(LivePlayerClickListener(this, 1))
        binding.videoFrame.setOnClickListener(LivePlayerClickListener(this, 4))
        updateDanmakuState()

        lifecycleScope.launch { loadRoomInfo(forceRefreshUser = true) }
        loadJob = lifecycleScope.launch { loadPlayer(this@LivePlayerActivity, true) }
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
        loadJob?.cancel()
        player?.release()
        player = null
        surface?.release()
        surface = null
        super.onDestroy()
    }

    /** Shows the room's title, streamer and area; forceRefreshUser also takes the streamer's name anew. */
    suspend fun loadRoomInfo(forceRefreshUser: Boolean) {
        try {
            val info = FollowingRepository.fetchRoom(roomId)
            if (!info.title.isNullOrBlank()) title = info.title
            if (forceRefreshUser || uname.isNullOrBlank()) uname = info.uname ?: uname
            updateInfoText()
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            AppLog.warn("LivePlayer", "room info failed room=$roomId", t)
        }
    }

    /** Fetches the play URL for the session's quality and plays its line (reset starts from the first line). */
    suspend fun loadStream(reset: Boolean) {
        loading = true
        showLoading()
        val url = DynamicDetailRepository.fetchLivePlayUrl(roomId, session.targetQn)
        playUrl = url
        val lines = url.lines.filterIsInstance<LivePlayLine>().sortedBy { it.order }
        if (lines.isEmpty()) {
            hideLoading()
            return
        }
        val index = if (reset) 0 else (session.lineOrder - 1).coerceIn(0, lines.size - 1)
        val engine = player ?: return
        engine.setSource(LiveSource(lines[index].url))
        engine.prepare()
        engine.setPlayWhenReady(true)
        playStartElapsedMs = SystemClock.elapsedRealtime()
        updateInfoText()
    }

    fun setControlsVisible(show: Boolean) {
        controlsVisible = show
        binding.controls.visibility = if (show) View.VISIBLE else View.GONE
        if (show) refreshControls()
    }

    /** Hides the control row while the side panel is open. */
    fun onPanelVisibilityChanged() {
        if (binding.sponsorCard.visibility == View.VISIBLE && controlsVisible) setControlsVisible(false)
    }

    fun refreshControls() {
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
        val parts = listOfNotNull(
            title?.takeIf { it.isNotBlank() },
            uname?.takeIf { it.isNotBlank() },
            url?.let { qualityLabel(it.currentQn, it) },
        )
        binding.infoText.text = parts.joinToString(" · ")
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
                if (t is CancellationException) throw t
                AppLog.error("LivePlayer", "play url failed room=${activity.roomId}", t)
                activity.hideLoading()
                ToastHelper.show(activity, "直播加载失败")
            } finally {
                activity.loading = false
            }
        }

        /** Points the player at the texture, or detaches it when texture is null. */
        @JvmStatic
        fun bindSurface(activity: LivePlayerActivity, player: PlayerController?, texture: SurfaceTexture?) {
            val old = activity.surface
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
}
