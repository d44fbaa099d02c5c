package blbl.cat3399.feature.player;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Surface;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import app.databinding.PlayerBinding;
import app.player.PlayerJobsKt;
import app.player.PlayerMediaLoaderKt;
import app.player.PlayerPlaybackKt;
import app.player.PlayerPlaylistItem;
import app.player.PlayerUiHelper;
import app.player.PlaylistLoader;
import app.player.PlaylistTokens;
import app.player.RecommendResult;
import app.player.VideoSection;
import app.player.CardListKt;
import app.player.DashSource;
import app.player.PlaybackConstraints;
import app.player.PlayerErrorHandler;
import app.player.TraceTimer;
import app.player.VideoListItem;
import app.actions.BaseActivity;
import app.category2.PlayerEventListener;
import app.category2.SurfaceTextureCallback;
import app.ijkplayer.HttpStatsRecorder;
import app.ijkplayer.IjkPlayerCore;
import app.ijkplayer.PlayerController;
import app.ijkplayer.PlayerKind;
import app.ijkplayer.StreamUtilsKt;
import app.keys.AppSession;
import app.log.AppLog;
import app.video.VideoDetail;
import kotlinx.coroutines.Job;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The video player screen. Opened with the extras bvid (or aid), cid (-1 when unknown), ep_id,
 * playlist_token and playlist_index (a playlist stored by PlaylistTokens), and after an engine
 * switch engine_switch_resume_position_ms / engine_switch_resume_play_when_ready.
 */
public final class PlayerActivity extends BaseActivity {
    /** How many player screens have been created in this process. */
    public static int instanceCount;

    public PlayerBinding binding;
    /** The engine: media3 (HttpStatsRecorder) or the native player (IjkPlayerCore), as the player_engine setting picks. */
    public PlayerController player;
    /** The surface the engine draws into, made from the texture view's texture. */
    public Surface surface;

    public String currentBvid = "";
    public long currentCid;
    public Long currentAid;
    public Long currentEpId;
    public Long currentSeasonId;
    public String videoTitle;

    public String playlistToken;
    public int playlistIndex = -1;
    public List<PlayerPlaylistItem> playlistItems = Collections.emptyList();
    public List<app.feed.card.VideoCardInfo> playlistCards = Collections.emptyList();
    public String playlistSourceKey;
    public PlaylistLoader playlistLoader;
    /** Which list the bottom card panel shows. */
    public VideoSection sourceType = VideoSection.PAGE;
    public List recommendCards = Collections.emptyList();
    /** Counts the recommendation loads started; a load whose token is no longer current drops its result. */
    public int recommendRequestToken;
    public RecommendResult recommendResult;
    public Job recommendJob;

    /** Counts the loads started; a load whose token is no longer current drops its result. */
    public int playbackToken;
    public Job mediaLoadJob;
    public boolean firstFrameRendered;
    /** Counts the heartbeat loops started; a loop whose token is no longer current ends. */
    public int heartbeatToken;
    public Job heartbeatJob;

    /** The position a swipe seek is aiming at, null while no seek is being chosen. */
    public Long pendingSeekPositionMs;
    public boolean swipeSeeking;
    /** The side of the last double-tap seek (-1 back, 1 forward) and until when (uptime ms) a tap on that side seeks again. */
    public int audioIdHint;
    public long lastDuration;
    /** The player whose text tracks the subtitle settings list. */
    public ExoPlayer subtitleSource;

    // State the first commit's player layer (app.player) keeps on its host: one field each; the
    // other names it reads the same member under are one-line accessors below.
    public Long durationMs;
    public String titleHint;
    public String sourceLabel;
    public int playbackGeneration;
    public Job enhanceJob;
    public PlayerErrorHandler errorHandler;
    public boolean startupLoaded;
    public boolean firstFrameLogged;
    public Long pendingResumeMs;
    public Long pendingResumeFallback;
    public boolean autoResumeDisabled;
    public boolean resumeRollbackDone;
    public boolean isAutoPlay = true;
    public boolean userPaused;
    public boolean stayOnEnded;
    public boolean cleanupRequested;
    public boolean releaseOnStop;
    public boolean resumeAfterRelease;
    public boolean playerReleased;
    public boolean stallReported;
    public int autoRefreshToken;
    public long lastAutoRefreshAtMs;
    public long playUrlGeneration;
    public int playUrlAttempt;
    public Throwable playUrlLastError;
    /** The formats the stream choice may use; a format's playback failure drops it (playbackConstraints). */
    public PlaybackConstraints constraints = new PlaybackConstraints(true, true, true);
    public int constraintRetryCount;
    public Integer preferredQuality;
    public Integer pendingQualityId;
    /** The quality a user switch asked for, until the engine's track change shows it. */
    public Integer pendingQualitySwitch;
    public boolean qualityFallbackTried;
    public DashSource dashSource;
    public DashSource pendingDashSource;
    public boolean fastStartDisabled;
    public Boolean isPortraitVideo;
    /** The trace of the current playback, one per loaded video. */
    public TraceTimer analytics;

    public String playlistStoreKey;
    public Job playlistLoadJob;
    public int playlistLoadToken;
    public List<PlayerPlaylistItem> partsItems = Collections.emptyList();
    public int partsIndex = -1;
    public List<app.feed.card.VideoCardInfo> partsCards = Collections.emptyList();
    public String partsSourceKey;
    public final Map<Integer, Object> partsPageCache = new HashMap<>();
    public Job partsPageJob;
    /** The side panel open over the player (null: none). */
    public app.player.PlayerPanel activePanel;
    public Job relatedJob;
    public int relatedToken;
    public List relatedVideos;
    public boolean relatedPanelVisible;
    public Job searchJob;
    public String searchText;
    public int seekRetryCount;

    public boolean autoNextArmed;
    public boolean autoNextCancelled;
    public Job autoNextJob;
    public long autoNextToken;
    /** When the last ENDED was handled (uptime); none yet at first. */
    public long lastEndedAtMs = Long.MIN_VALUE / 2;
    /** The auto-next target found ahead of the end (pendingNextTarget to the auto-next task). */
    public VideoListItem nextTarget;
    public Job autoPlayUpdateJob;

    public Long ownerMid;
    public String ownerName;
    public String ownerFace;
    public String description;
    public boolean descriptionExpanded;
    public Long publishTime;
    public boolean isLiked;
    public Long likeCount;
    public Job likeJob;
    public Integer coinCount;
    public int coinLimit;
    public Job activeCoinJob;
    public boolean isFavorited;
    public Long favoriteCount;

    public int progressReportToken;
    public long lastReportedPositionMs;
    public long lastReportTimeMs = -1L;
    public boolean startReported;
    /** When (elapsed ms) the screen began to close and why; when it then paused, stopped and was destroyed. */
    public long teardownStartedAtMs;
    public String teardownStartReason;
    public long onPauseAtMs;
    public long onStopAtMs;
    public long onDestroyAtMs;

    public List qualityOptions = Collections.emptyList();
    public Integer selectedQuality;
    public VideoDetail videoDetail;
    public MediaItem.SubtitleConfiguration subtitleConfig;
    public boolean subtitleResolved;
    public boolean subtitleAvailable;
    public boolean subtitleLoaded;
    public boolean subtitleFailed;
    public String subtitleUrl;
    public Job subtitleJob;
    public List<Object> subtitleCues = Collections.emptyList();
    /** The part's subtitle tracks (SubtitleItem), also read as subtitleTracks. */
    public List<Object> subtitleItems = Collections.emptyList();
    public List<String> subtitleLanguages = Collections.emptyList();
    public int danmakuToken;
    public Job danmakuJob;
    public Job danmakuSegmentJob;
    public Job danmakuPrefetchJob;
    public Job danmakuRetryJob;
    public Job danmakuConfigJob;
    public Job danmakuMaskJob;
    public int danmakuRetryCount;
    public boolean danmakuLoading;
    public boolean danmakuLoaded;
    /** The danmaku segments (by index) loaded and being loaded for the current video. */
    public final Set<Integer> loadedDanmakuSegments = new LinkedHashSet<>();
    public final Set<Integer> pendingDanmakuSegments = new LinkedHashSet<>();
    public List<Object> skipSegments = Collections.emptyList();
    public final Set<String> skippedSegmentIds = new HashSet<>();
    public Object activeSegment;
    public int segmentToken;
    public boolean segmentPromptEnabled = true;
    public boolean segmentPromptShown;
    public long lastSegmentCheckMs = -1L;
    public boolean previewMode;
    public int overlayFocusIndex;
    public View overlayFocusTarget;
    /** The start path's playback choices, play-URL request options, report context and stream statistics. */
    public app.player.PlayerSettings playerSettings = new app.player.PlayerSettings();
    public app.player.PlayUrlOptions playUrlOptions;
    public String reportBvid;
    public Object reportOptions;
    public final app.player.PlaybackStats playbackStats = new app.player.PlaybackStats();
    public android.widget.PopupWindow sidePanel;
    /** What the media loader resets for each new video: parts paging, video shots, settings and overlay state, comments. */
    public app.player.PartsPageLoader partsLoader;
    public Job videoShotJob;
    public app.image.VideoShotImageRepoSource videoShotImageSource;
    public List spriteFrames;
    public Integer spriteIndex;
    public app.player.PlayerSettingsState settingsState = new app.player.PlayerSettingsState();
    public app.player.ControlsVisibility controlsVisibility = app.player.ControlsVisibility.Hidden;
    public Object playbackErrorInfo;
    public final app.player.SeekState seekState = new app.player.SeekState();
    public final app.player.ControlsAutoHide controlsAutoHide = new app.player.ControlsAutoHide();
    public final app.player.ProgressTracker progressTracker = new app.player.ProgressTracker();
    public Object lastProgress;
    public java.util.concurrent.Future<?> danmakuLoader;
    public app.player.CommentsController commentsController;
    public app.player.OverlayState overlayState;
    public Object previewState;
    public Object subtitleTrack;
    /** Whether the start plays at once (null: it does); an engine switch hands it over. */
    public Boolean initialPlayWhenReady;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instanceCount++;
        binding = PlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        Intent intent = getIntent();
        String bvid = intent.getStringExtra("bvid");
        currentBvid = bvid != null ? bvid.trim() : "";
        currentCid = intent.getLongExtra("cid", -1L);
        long aid = intent.getLongExtra("aid", -1L);
        currentAid = aid > 0 ? aid : null;
        long epId = intent.getLongExtra("ep_id", -1L);
        currentEpId = epId > 0 ? epId : null;
        playlistToken = intent.getStringExtra("playlist_token");
        PlaylistTokens.Playlist playlist = PlaylistTokens.get(playlistToken);
        if (playlist != null) {
            playlistItems = playlist.items;
            playlistCards = playlist.cards;
            playlistSourceKey = playlist.sourceKey;
            playlistLoader = playlist.loader;
            playlistIndex = intent.getIntExtra("playlist_index", playlist.index);
            inPlaylistMode = true;
        }
        long resumeMs = intent.getLongExtra("engine_switch_resume_position_ms", -1L);
        boolean playWhenReady = intent.getBooleanExtra("engine_switch_resume_play_when_ready", true);

        // An engine switch for this video only hands its engine over in the session it carries.
        PlayerKind engineKind = StreamUtilsKt.parseEngineType(AppSession.requirePrefs().getPlayerEngine());
        String sessionJson = intent.getStringExtra("engine_switch_session_json");
        if (sessionJson != null) {
            try {
                engineKind = StreamUtilsKt.parseEngineType(new JSONObject(sessionJson).optString("engineKind"));
            } catch (JSONException ignored) {
                // an unreadable session leaves the engine setting in force
            }
        }
        PlayerController engine = engineKind == PlayerKind.IjkPlayer ? new IjkPlayerCore(this) : new HttpStatsRecorder(this);
        engine.setListener(new PlayerEventListener(this, engine, 1));
        if (engine instanceof HttpStatsRecorder) {
            ((HttpStatsRecorder) engine).player.addAnalyticsListener(new app.player.PlayerEventListener(this, engine));
        }
        player = engine;
        binding.textureView.setSurfaceTextureListener(new SurfaceTextureCallback(this, engine, 1));
        app.player.PlayerSeekHostKt.initSeekBar(this, engine);
        CardListKt.initBottomCardPanel(this);
        app.player.PlayerSubsHostKt.initSponsorSubmitPanel(this);
        // The start runs through the media loader: switchMedia resets the screen and launches the start coroutine.
        pendingResumeMs = resumeMs >= 0 ? resumeMs : null;
        initialPlayWhenReady = playWhenReady;
        PlayerMediaLoaderKt.switchMedia(this, currentBvid, currentCid > 0 ? currentCid : null, currentEpId, currentAid, null, "intent", VideoSection.PAGE, false);
        app.player.PlayerGesturesHostKt.initGestures(this);
    }

    /** The engine draws into texture from now on (no surface when texture is null); the previous surface is released. */
    public static void bindSurface(PlayerActivity activity, PlayerController player, SurfaceTexture texture) {
        Surface old = activity.surface;
        Surface next = texture != null ? new Surface(texture) : null;
        if (player != null) {
            player.setSurface(next);
        }
        activity.surface = next;
        if (old != null) {
            old.release();
        }
    }

    /** The subtitle settings work on player's text tracks from now on. */
    public void bindSubtitleSource(ExoPlayer player) {
        subtitleSource = player;
    }

    /** The user moved the playback position: the new position is reported. */
    public void onUserSeek(long positionMs, boolean fromUser) {
        PlayerUiHelper.reportSeekEnd(this);
    }

    public String getBvid() {
        return currentBvid;
    }

    public long getCid() {
        return currentCid;
    }

    public Long getAid() {
        return currentAid;
    }

    public Long getAid2() {
        return currentAid;
    }

    public Long getEpId() {
        return currentEpId;
    }

    public Long getPgcEpisodeId() {
        return currentEpId;
    }

    /** The like count, under the name the like task reads and writes it. */
    public Long getCachedDurationMs() {
        return likeCount;
    }

    public List<PlayerPlaylistItem> getParts() {
        return partsItems;
    }

    public int getPartIndex() {
        return partsIndex;
    }

    public PlaybackConstraints getPlaybackConstraints() {
        return constraints;
    }

    public void setPlaybackConstraints(PlaybackConstraints value) {
        constraints = value;
    }

    public boolean getFirstFrameReported() {
        return firstFrameRendered;
    }

    public VideoListItem getPendingNextTarget() {
        return nextTarget;
    }

    public void setPendingNextTarget(VideoListItem target) {
        nextTarget = target;
    }

    public Job getActiveFavoriteJob() {
        return selectionUpdateJob;
    }

    public RecommendResult getWatchRecommendResult() {
        return recommendResult;
    }

    public TraceTimer getDebugLog() {
        return analytics;
    }

    public void setDebugLog(TraceTimer value) {
        analytics = value;
    }

    public TraceTimer getDebugLogger() {
        return analytics;
    }

    public TraceTimer getDebugTrace() {
        return analytics;
    }

    public TraceTimer getTraceLog() {
        return analytics;
    }

    public TraceTimer getTraceLogger() {
        return analytics;
    }

    public TraceTimer startupTrace() {
        return analytics;
    }

    /** A step of the current playback's trace; without a trace it goes to the app log. */
    public void logEvent(String step, String detail) {
        if (analytics != null) {
            analytics.logStep(step, detail);
        } else {
            AppLog.info("Player", step + " " + detail, null);
        }
    }

    @Override
    public void finish() {
        PlayerJobsKt.startTeardownWatchdog(this, "finish");
        super.finish();
    }

    @Override
    protected void onPause() {
        onPauseAtMs = SystemClock.elapsedRealtime();
        super.onPause();
    }

    public Set<Integer> getDanmakuLoadedSegments() {
        return loadedDanmakuSegments;
    }

    public Set<Integer> getDanmakuLoadingSegments() {
        return pendingDanmakuSegments;
    }

    public boolean getSubtitlesLoaded() {
        return subtitleLoaded;
    }

    public boolean getHasSubtitle() {
        return subtitleAvailable;
    }

    public boolean getHasSubtitles() {
        return subtitleAvailable;
    }

    /** The season id of a parts source key "Bangumi:<seasonId>:<kind>", null for any other key. */
    public static Long seasonIdFromSource(String sourceKey) {
        if (sourceKey == null || !sourceKey.startsWith("Bangumi:")) {
            return null;
        }
        String rest = sourceKey.substring("Bangumi:".length());
        int end = rest.indexOf(':');
        try {
            long seasonId = Long.parseLong(end >= 0 ? rest.substring(0, end) : rest);
            return seasonId > 0 ? seasonId : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The quality ids a play-URL answer offers. */
    public static List<Integer> buildQualityOptions(app.video.PlayStreamSet playUrl) {
        return app.player.PlayerStartHostKt.buildQualityOptions(playUrl);
    }

    /** The quality to play: preferred when offered, else the first offered. */
    public static Integer resolveQuality(app.video.PlayStreamSet playUrl, Integer preferred) {
        return app.player.PlayerStartHostKt.resolveQuality(playUrl, preferred);
    }

    public PlayerBinding getBinding() {
        return binding;
    }

    public PlayerBinding binding() {
        return binding;
    }

    /** Pauses a playing video, plays a paused one. */
    public static void togglePlayPause(PlayerActivity activity) {
        PlayerController player = activity.player;
        if (player != null) {
            player.setPlayWhenReady(!player.getPlayWhenReady());
        }
    }

    @Override
    protected void onStop() {
        onStopAtMs = SystemClock.elapsedRealtime();
        super.onStop();
        if (player != null) {
            PlayerPlaybackKt.sendHeartbeat(this, "stop", true);
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        onDestroyAtMs = SystemClock.elapsedRealtime();
        if (mediaLoadJob != null) {
            mediaLoadJob.cancel(null);
        }
        if (player != null) {
            player.release();
            player = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        super.onDestroy();
    }

    // The engine listener's state (PlayerEventListener, the player's kind) and the auto-next calls (AutoNextTask).

    /** The progress tick while playing (PlaybackPollTask); null when none runs. */
    public Job progressJob;
    public int tickIntervalMs = 500;
    /** The engine's last state, buffering count and video size. */
    public final app.player.ProgressState playbackRouter = new app.player.ProgressState();
    /** Set while the start's resume seek waits for READY: a 403/404/410 then reloads the play URL. */
    public boolean pendingSeek;
    /** Set once that resume reload has run, so that it runs once. */
    public boolean isDanmakuEnabled;
    /** Set while the next video's hint is shown ahead of the end: the end then plays it at once. */
    public boolean danmakuReady;
    /** The stream the start picked, for the Dolby/FLAC fallback on a playback error. */
    public player.StreamSelection pickedStream;
    /** The fallback attempts made for this video (at most three). */
    public int playerMode;
    public int videoWidth;
    public int videoHeight;
    private app.player.DownloadSpeedTracker speedTracker;

    // The stream reload's state (ReloadStreamCoroutine).

    /** The last play-URL answer's streams and the route the reload took, for the logs. */
    public String streamSummary;
    public String playbackSummary;

    // The bottom card panel's and the segment submit's state (CardActionFunction).
    public final app.player.PlaybackStats stats = playbackStats;
    /** Set when the screen was opened with a playlist: a card click then plays that card. */
    public boolean inPlaylistMode;
    /** The recommendation card playing, -1 when none; the part picked, null when none. */
    public int currentIndex = -1;
    public Long selectedCid;
    public final app.player.SponsorSubmitPanelState sponsorStore = new app.player.SponsorSubmitPanelState();
    public PlayerController playerController() {
        return player;
    }

    /** The qualities and duration of a play-URL answer. */
    public static String buildSummary(app.video.PlayStreamSet playUrl) {
        return "qualities=" + app.player.PlayerStartHostKt.buildQualityOptions(playUrl) + " durationMs=" + app.player.PlayerStartHostKt.getDurationMs(playUrl);
    }

    /** The formats a play-URL answer was picked under. */
    public static String buildRoute(app.video.PlayStreamSet playUrl, app.player.PlaybackConstraints constraints) {
        return (playUrl.getDash() != null ? "dash" : "progressive") + " " + constraints;
    }

    /** The download speed tracker of the buffering states. */
    public app.player.DownloadSpeedTracker getViewModel() {
        if (speedTracker == null) {
            speedTracker = new app.player.DownloadSpeedTracker(this, () -> null, androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), () -> null);
        }
        return speedTracker;
    }

    /** The quality options shown live on the activity. */
    public PlayerActivity getUiState() {
        return this;
    }

    /** The engine now plays quality qn. */
    public void updateQuality(List options, int qn) {
        qualityOptions = options;
        selectedQuality = qn;
        app.player.PlayerMediaHostKt.updateQualityLabel(this);
    }

    /** The progress tick is needed while the control bar or the bottom progress bar shows. */
    public boolean isProgressTickNeeded() {
        return binding.controlsBar.getVisibility() == View.VISIBLE || binding.miniProgressBar.getVisibility() == View.VISIBLE;
    }

    /** The overlay tick is needed while the danmaku layer shows. */
    public boolean isOverlayTickNeeded() {
        return binding.danmakuView.getVisibility() == View.VISIBLE;
    }

    /** Moves the danmaku to positionMs, loading the segments around it (the Kotlin callers reach the danmaku host through this member). */
    public void prefetchDanmaku(long positionMs, boolean force) {
        app.player.PlayerDanmakuHostKt.prefetchDanmaku(this, positionMs, force);
    }

    /** A pause or the end restarts the play URL's refresh timer (AutoRefreshJob). */
    public void restartUrlFetch(String reason, boolean ended) {
        autoRefreshToken++;
        logEvent("playurl:autoRefresh:restart", "reason=" + reason + " ended=" + ended);
    }

    /** Loads the current video's play URL again and goes on from the current position. */
    public static void reloadPlayback(PlayerActivity activity, boolean fromStart, String reason, int mask) {
        activity.logEvent("player:reload", "reason=" + reason + " mask=" + mask);
        app.player.PlayerMediaHostKt.reloadPlayUrl(activity, true, fromStart ? 0L : null);
    }

    /** Plays the current video again from where it is, its play URL loaded anew. */
    public void restorePlayback(String reason, boolean playWhenReady) {
        logEvent("player:restore", "reason=" + reason);
        app.player.PlayerMediaHostKt.reloadPlayUrl(this, playWhenReady, null);
    }

    /** The related videos of the current video (recommendResult), for auto-next's recommend mode. */
    public RecommendResult getRelatedCache() {
        return recommendResult;
    }

    /** The parts list loader's request id and job: the playlist's parts load (playlistLoadToken, playlistLoadJob). */
    public int getPartsRequestId() {
        return playlistLoadToken;
    }

    public Job getPartsLoadJob() {
        return playlistLoadJob;
    }

    public void setPartsLoadJob(Job job) {
        playlistLoadJob = job;
    }

    public PlayerController getEngine() {
        return player;
    }

    /** The end-of-video mode: the playlist mode with a playlist, else the default mode. */
    public String autoNextMode() {
        return PlayerUiHelper.playbackEndMode(this);
    }

    public boolean isAutoNextMode(String mode) {
        return "parts_list".equals(mode) || "page_list".equals(mode) || "recommend".equals(mode) || "parts_list_then_recommend".equals(mode);
    }

    /** The side panel over the player holds auto-next back. */
    public boolean isUiBlocked() {
        return binding.playerPanel.getVisibility() == View.VISIBLE;
    }

    /** Arms (again) the auto-next countdown: AutoNextTask plays the next video when it runs out. */
    public void postponeAutoNext(String reason) {
        if (autoNextJob != null) {
            autoNextJob.cancel(null);
        }
        autoNextArmed = true;
        autoNextToken++;
        logEvent("autonext:arm", "reason=" + reason);
        autoNextJob = PlayerUiHelper.launchAutoNext(this, autoNextToken);
    }

    public void stopAutoNext(String reason, boolean keepTarget) {
        if (autoNextJob != null) {
            autoNextJob.cancel(null);
        }
        autoNextJob = null;
        autoNextArmed = false;
        autoNextToken = 0;
        if (!keepTarget) {
            nextTarget = null;
        }
        logEvent("autonext:stop", "reason=" + reason);
        clearAutoNextUi();
    }

    public void clearAutoNextUi() {
        binding.endCard.setVisibility(View.GONE);
    }

    /**
     * The next video of the end mode: the playlist's next entry (PartsItem) with a playlist, else
     * the video's next part (PageItem); null when there is none, and for the recommend mode.
     */
    public VideoListItem resolveNextTarget(boolean fromUser) {
        String mode = autoNextMode();
        if ("recommend".equals(mode)) {
            return null;
        }
        if (!playlistItems.isEmpty()) {
            int next = playlistIndex + 1;
            return next < playlistItems.size() ? new app.player.PartsItem(next, playlistItems.get(next).title) : null;
        }
        int next = partsIndex + 1;
        return next > 0 && next < partsItems.size() ? new app.player.PageItem(next, partsItems.get(next).title) : null;
    }

    public void playNextTarget(VideoListItem target) {
        if (target instanceof app.player.PageItem) {
            int index = ((app.player.PageItem) target).index;
            PlayerPlaylistItem item = partsItems.get(index);
            partsIndex = index;
            PlayerMediaLoaderKt.switchMedia(this, item.bvid, item.cid, item.epId, item.aid, item.seasonId, "autonext", VideoSection.PARTS, false);
        } else if (target instanceof app.player.PartsItem) {
            int index = ((app.player.PartsItem) target).index;
            PlayerPlaylistItem item = playlistItems.get(index);
            playlistIndex = index;
            PlayerMediaLoaderKt.switchMedia(this, item.bvid, item.cid, item.epId, item.aid, item.seasonId, "autonext", VideoSection.PAGE, false);
        } else if (target instanceof app.player.RecommendItem) {
            app.player.RecommendItem item = (app.player.RecommendItem) target;
            PlayerMediaLoaderKt.switchMedia(this, item.bvid, item.cid, null, item.aid, null, "autonext", VideoSection.RECOMMEND, false);
        }
    }

    /**
     * No next entry: the playlist's next page when it has one, a related video in the recommend
     * modes, else nothing.
     */
    public void playNextFallback(boolean showToast) {
        PlayerUiHelper.playNextFallback(this, showToast);
    }

    // Danmaku loading and skip segments
    /** The part's danmaku filter, segment count and length (the window the loaded segments fit). */
    public app.feed.card.DanmakuFilter danmakuFilter;
    public int danmakuSegmentTotal;
    public int danmakuSegmentMs = 6 * 60_000;
    public int danmakuWindowSegmentSize = 6 * 60_000;
    public final app.player.DanmakuSegmentAdapter danmakuAdapter = new app.player.DanmakuSegmentAdapter(this);
    /** A danmaku append applies only while its generation and epoch are current; the items it kept by segment. */
    public int danmakuGeneration;
    public long danmakuEpoch;
    public final java.util.LinkedHashMap<Integer, List> danmakuSegmentItems = new java.util.LinkedHashMap<>();
    /** Counts the skip-segment loads started; a load whose token is no longer current drops its answer. */
    public int subtitleCount;
    public app.player.PendingAutoSkip pendingAutoSkip;
    /** The segment submit panel's state, and its upload while it runs. */
    public final app.player.SponsorSubmitPanelState sponsorSubmitState = sponsorStore;
    public Job sponsorJob;

    // Subtitles
    /** The danmaku of the part are cleared, to load again for its cid. */
    public void resetDanmakuForCid() {
        app.player.PlayerMediaHostKt.resetDanmaku(this, "cid");
    }

    // Like, coin, favourite, follow and diagnostics
    public void setCachedDurationMs(Long value) {
        likeCount = value;
    }

    public void setActiveFavoriteJob(Job value) {
        selectionUpdateJob = value;
    }

    /**
     * The favourite job: the folder list loading, then the folder change being saved. While it is
     * active the favourite button opens no folder list. favoriteJob and activeFavoriteJob are its
     * other names.
     */
    public Job selectionUpdateJob;

    public Job getFavoriteJob() {
        return selectionUpdateJob;
    }

    public void setFavoriteJob(Job value) {
        selectionUpdateJob = value;
    }

    private app.player.FollowPresenter upQuickCard;

    /** The uploader card, showing the current video's uploader. */
    public app.player.FollowPresenter getUpQuickCard() {
        if (upQuickCard == null) {
            upQuickCard = new app.player.FollowPresenter(this);
        }
        upQuickCard.bind(new app.player.PlayerUpQuickOwner(ownerMid != null ? ownerMid : 0L, ownerName, ownerFace));
        return upQuickCard;
    }

    // --- start ---
    /** The comments panel over the player (null: none is open). */
    public app.comments.SearchScreen commentsPanel;
    /**
     * A start from a saved source (PlayerStartupLoader): the folder key of the source, the file in it
     * and its sid (none saved: blank and 0); the subtitle restored from it.
     */
    public String selectedSourceKey;
    public String danmakuPath = "";
    public long danmakuSid;
    public MediaItem.SubtitleConfiguration restoredSource;
    public boolean hasRestoredSource;

    /** The session's subtitle choice on the media3 player: its text tracks shown or not. */
    public void applyToPlayer(ExoPlayer exoPlayer) {
        exoPlayer.setTrackSelectionParameters(exoPlayer.getTrackSelectionParameters().buildUpon()
                .setTrackTypeDisabled(androidx.media3.common.C.TRACK_TYPE_TEXT, !playerSettings.getSubtitleEnabled()).build());
    }

    /** The settings list shows the session's values again. */
    public void refreshSettings() {
        if (binding.settingsRecycler.getAdapter() != null) {
            app.player.PlayerSettingsHostKt.renderSettingsPanel(this);
        }
    }

    public void onPlayerReady() {
        logEvent("player:ready", "restored=" + hasRestoredSource);
    }

    public List<Object> getSubtitleTracks() {
        return subtitleItems;
    }

    public void setSubtitleTracks(List<Object> value) {
        subtitleItems = value;
    }

    /** The subtitle language chosen in the settings (null: the default choice). */
    public String subtitleLanguage;

    /** Read by the subtitle load's resume frame when it resumes (a class-init read); holds nothing. */
    public static int trackIndex;

    /** The start's subtitle load (loadSubtitles of PlayerSubsHost) as the member its resume frame calls. */
    public Object loadSubtitles(VideoDetail video, String bvid, long cid, Long aid, TraceTimer trace, kotlin.coroutines.Continuation<? super MediaItem.SubtitleConfiguration> continuation) {
        return app.player.PlayerSubsHostKt.loadSubtitles(this, video, bvid, cid, aid, trace, continuation);
    }

    /** A restored subtitle goes into the source: the play URL is loaded again with it, from where the video is. */
    public static void refreshPlayback(PlayerActivity activity, boolean allowFallback) {
        if (activity.restoredSource != null) {
            activity.subtitleConfig = activity.restoredSource;
            app.player.PlayerMediaHostKt.reloadPlayUrl(activity, true, null);
        }
    }

    // --- subs ---
    public void setHasSubtitle(boolean value) {
        subtitleAvailable = value;
    }

    // --- seekbar --- the seek bar (SeekBarListener), the key seek (ProgressTickTask) and the video-shot preview.
    public app.player.SeekBarListener seekBarListener;
    /** The video shots of the part (null: none), under the name the seek bar reads them by; videoShot to the media loader. */
    public app.player.TokenFetcher segmentMarkers;
    /** Set while the user moves the seek bar, until its release seeks. */
    public boolean seekRestorePending;
    /** The seek bar's key-driven target (lastAid; durationCacheMs while it has the focus), null when none. */
    public Long lastAid;
    public Long durationCacheMs;
    /** While the user seeks, the progress tick leaves the seek bar alone. */
    public boolean userSeeking;
    /** Counts the preview requests; a frame is shown only for the latest. */
    public long previewToken;
    /** A held seek key's preview position (ProgressTickTask) and its job. */
    public Long seekPreviewPosition;
    public Job keySeekJob;
    /** The commit of a seek bar moved by keys, once the keys rest. */
    public Job seekCommitJob;

    public app.player.TokenFetcher getVideoShot() {
        return segmentMarkers;
    }

    public void setVideoShot(app.player.TokenFetcher value) {
        segmentMarkers = value;
    }

    public Long getCurrentDurationMs() {
        return durationMs;
    }

    public void setCurrentDurationMs(Long value) {
        durationMs = value;
    }

    // --- keys ---
    // The remote's keys, the controls overlay and OSD (app.player.PlayerKeysHost), and what the
    // first commit's action handler, click listener and focus and overlay tasks read on the screen.

    /** Decides short and long presses of the keys bound to custom shortcuts (PlayerActionHandler runs them). */
    public app.player.ActionStateMachine shortcutMachine;
    /** The key whose press the screen is handling (0: none), its repeats, and the speed a held right key replaced. */
    public int heldKeyCode;
    public int heldRepeats;
    public boolean speedBoostActive;
    public float speedBeforeBoost = 1.0f;
    /** The controls overlay: a 4 s idle hide runs while its token is current; the OSD tick, its focus target and its cleanup generation. */
    public long overlayHideToken;
    public Job overlayHideJob;
    public Job overlayJob;
    public View overlayTarget;
    public int overlayGeneration;
    /** The resume hint: until when (elapsed ms) back plays from the start, the resumed position, its text and its hide job. */
    public long lastPlayedMs;
    public long pendingCid;
    public String playbackKey;
    public Job seekBar;
    /** A transient control state and its tick (DelayedFlagReset ends it 1.5 s later unless a newer one began). */
    public boolean pendingStateActive;
    public long pendingStateTick;
    /** After a key seek the focus goes back to the OSD control it was on (DelayedFocusRestore). */
    public int pendingKeyCode;
    public int pendingSeekStep;
    public boolean bottomCardPanelReady;
    public app.overlay.OverlayController overlayController;
    public final app.player.SponsorSubmitPanelState markerDragState = sponsorStore;
    private final app.player.PlayerScreenSettings screenSettings = new app.player.PlayerScreenSettings();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        app.player.PlayerKeysHostKt.initControls(this);
    }

    @Override
    public boolean dispatchKeyEvent(android.view.KeyEvent event) {
        return app.player.PlayerKeysHostKt.dispatchPlayerKey(this, event) || super.dispatchKeyEvent(event);
    }

    /** The load a resume waits on: the current playback generation. */
    public int getSubtitleRequestId() {
        return playbackGeneration;
    }

    public app.player.PlaybackState getPlaybackState() {
        return new app.player.PlaybackState(this);
    }

    public app.player.PlayerScreenSettings getSettings() {
        return screenSettings;
    }

    /** Keeps the screen on while playing, or lets it sleep. */
    public void applyScreenOn(boolean keepOn) {
        screenSettings.keepScreenOn.value = keepOn;
        PlayerUiHelper.onPlayPauseChanged(this);
    }

    /** Pauses a playing video, plays a paused one; fromUser marks a pause as the user's, showOsd shows the controls. */
    public void togglePlayPause(boolean fromUser, boolean showOsd) {
        togglePlayPause(this);
        if (fromUser && player != null) {
            userPaused = !player.getPlayWhenReady();
        }
        PlayerUiHelper.onPlayPauseChanged(this);
        PlayerUiHelper.refreshOsd(this, showOsd);
    }

    /** Opens the detail page of the video playing. */
    public void openVideoDetail() {
        startActivity(new Intent(this, blbl.cat3399.feature.video.VideoDetailActivity.class).putExtra("bvid", currentBvid).putExtra("cid", currentCid));
    }

    public void openDetailPage() {
        openVideoDetail();
    }

    public app.player.FollowPresenter getUpDetailController() {
        return getUpQuickCard();
    }

    /** Shows or hides the subtitles of track; before the part's subtitle is loaded, loads it. */
    public void toggleSubtitles(app.subtitle.SubtitleTrack track) {
        if (!subtitleLoaded) {
            app.player.PlayerSubsHostKt.loadSubtitleNow(this);
            return;
        }
        track.setEnabled(!track.enabled);
    }

    /** Turns the danmaku on or off for this and later videos. */
    public void setDanmakuEnabled(boolean enabled) {
        PlayerUiHelper.applyDanmakuFlag(this, enabled);
    }

    // --- settings ---
    /** The settings this screen plays with (the settings panel's rows change copies of it); made from the stored settings at first use. */
    public app.player.PlayerSessionSettings sessionSettings;
    /** The diagnostics overlay's refresh loop while the debug setting is on. */
    public Job statsJob;

    /** Shows the danmaku layer as the session's danmaku setting says. */
    public void applyDanmakuEnabled() {
        app.player.PlayerSettingsHostKt.applyDanmakuEnabled(this);
    }

    public void syncDanmakuTo(long positionMs, boolean force) {
        prefetchDanmaku(positionMs, force);
    }

    public app.player.PlayerSessionSettings currentSessionSettings() {
        return app.player.PlayerActivityActions.currentSessionSettings(this);
    }

    public static void restartPlayer$default(PlayerActivity activity, boolean fromStart, String reason, int mask) {
        reloadPlayback(activity, fromStart, reason, mask);
    }

    // --- gestures ---
    /** The touch gestures over the video: taps, double taps, drags and the long press (PlayerGesturesHost). */
    public app.player.PlayerGestureController gestureController;
}
