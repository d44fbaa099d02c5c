/*
 * Drives one native IjkMediaPlayer behind the PlayerController interface and mirrors its state for
 * the listeners. setSource releases any previous player and builds a new one wired to a
 * PreparedSeekInfoListener and a PlaybackStateListener. It points the new player at a live url, or
 * at an MPD written to the cache dir from the VOD's DASH tracks, and prepare then starts the async
 * preparation. The flags isPrepared, isBuffering and isSeeking are shared with those listener
 * objects, which call back into beginSeek, refreshAfterSeek and refreshPlayerState. Surface and
 * volume live in fields, so each new player gets them, and a seek asked for before preparation
 * waits in pendingSeekPositionMs.
 */
package app.ijkplayer;

import android.content.Context;
import android.view.Surface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CopyOnWriteArraySet;

import app.category2.PlayerEventListener;
import app.player.DashSource;
import app.video.AudioTrack;
import app.video.VideoTrack;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The ijkplayer engine behind PlayerController. It plays DASH only: the video and audio tracks of
 * a DashSource are written into a local MPD file that the native player opens.
 */
public final class IjkPlayerCore implements PlayerController {
    public final Context context;
    /**
     * A copy-on-write set: each loop walks a snapshot, so a listener added or removed during a
     * callback does not disturb the loop in progress.
     */
    public final CopyOnWriteArraySet<PlayerEventListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * The one listener installed through setListener, kept so the next setListener can take it out
     * of listeners again.
     */
    public PlayerEventListener listener;
    public IjkMediaPlayer mediaPlayer;
    public MediaSource source;
    /**
     * Cleared by setSource and stop; while false, seekTo only records the position,
     * refreshPlayerState neither starts nor pauses, and isSeekable is false.
     */
    public boolean isPrepared;
    public boolean isBuffering;
    public boolean isStalled;
    public boolean isSeeking;
    /**
     * Reported by getCurrentPosition while isSeeking, so the position shows the target instead of
     * jumping back during the native seek.
     */
    public long seekTargetMs;
    /** Start or seek position asked for before the player was prepared. */
    public Long pendingSeekPositionMs;
    /** 1 repeats the current item, 0 plays it once. */
    public int repeatMode;
    public float playbackSpeed = 1.0f;
    /**
     * Starts at 1 (idle), so the updatePlaybackState(1) at the end of the first setSource
     * publishes nothing.
     */
    public int playbackState = 1;
    /**
     * The wanted play state; refreshPlayerState makes the native player follow it once prepared.
     */
    public boolean playWhenReady;
    /**
     * Last playing value told to listeners, so updatePlayIcon fires only on a change.
     */
    public boolean lastIsPlaying;
    public float volume = 1.0f;
    /**
     * Kept so that setSource can hand it to every newly built player.
     */
    public Surface surface;

    public IjkPlayerCore(Context context) {
        this.context = context;
    }

    /** The MPD of one video and an optional audio representation, duration given in ms (null when unknown). */
    static String buildMpd(VideoTrack video, AudioTrack audio, Long durationMs) {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        // A static on-demand MPD; mediaPresentationDuration is written only when the duration is
        // known.
        sb.append("<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\" minBufferTime=\"PT1.5S\"");
        if (durationMs != null) {
            sb.append(" mediaPresentationDuration=\"").append(DashMpdWriter.formatDuration(durationMs)).append("\"");
        }
        sb.append(">\n  <Period start=\"PT0S\">\n");
        // Only the first url of each track is written, so each track needs at least one. The
        // representation id is built from qn and codecid; for example, qn 80 with codecid 7 gives
        // "video_qn_80_codec_7_index_0".
        DashMpdWriter.appendAdaptationSet(sb, "video", video.info.mimeType, video.info,
                "video_qn_" + video.qn + "_codec_" + video.codecid + "_index_0", (String) video.urls.get(0));
        // With no audio track, the MPD holds the video adaptation set alone.
        if (audio != null) {
            DashMpdWriter.appendAdaptationSet(sb, "audio", audio.info.mimeType, audio.info,
                    "audio_" + audio.id, (String) audio.urls.get(0));
        }
        sb.append("  </Period>\n</MPD>\n");
        return sb.toString();
    }

    @Override
    public void setSource(MediaSource source) {
        this.source = source;
        if (mediaPlayer != null) {
            // The old player is released before its replacement takes over mediaPlayer.
            mediaPlayer.release();
        }
        IjkMediaPlayer p = new IjkMediaPlayer();
        mediaPlayer = p;
        // One PreparedSeekInfoListener takes the prepared, info and seek-complete events, and it
        // holds both this core and p, the player it was made for. One PlaybackStateListener takes
        // completion, error and size events.
        PreparedSeekInfoListener prepared = new PreparedSeekInfoListener(this, p);
        PlaybackStateListener state = new PlaybackStateListener(this);
        p.setOnPreparedListener(prepared);
        p.setOnInfoListener(prepared);
        p.setOnSeekCompleteListener(prepared);
        p.setOnCompletionListener(state);
        p.setOnErrorListener(state);
        p.setOnVideoSizeChangedListener(state);
        p.setSurface(surface);
        p.setVolume(volume, volume);
        // The flags are reset because the new player has not prepared; playWhenReady and
        // lastIsPlaying carry over unchanged.
        isPrepared = false;
        isBuffering = false;
        isSeeking = false;
        pendingSeekPositionMs = null;
        // Anything that is not a LiveSource must be a VodSource whose playable is a DashSource, or
        // the casts below throw ClassCastException.
        if (source instanceof LiveSource) {
            p.setDataSource(((LiveSource) source).url);
        } else {
            VodSource vod = (VodSource) source;
            DashSource dash = (DashSource) vod.playable;
            // The file name is fixed, so each VOD source overwrites the MPD of the one before.
            File mpd = new File(context.getCacheDir(), "ijk_dash.mpd");
            try (FileOutputStream out = new FileOutputStream(mpd)) {
                out.write(buildMpd(dash.video, dash.audio, vod.durationMs).getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                // A failed write surfaces as an unchecked exception; by then the new player is
                // already in mediaPlayer without a data source.
                throw new IllegalStateException("cannot write " + mpd, e);
            }
            p.setDataSource(mpd.getAbsolutePath());
            // The VOD start position waits as a pending seek; for a live source it stays null.
            pendingSeekPositionMs = vod.initialPositionMs;
        }
        updatePlaybackState(1);
    }

    @Override
    public MediaSource getSource() {
        return source;
    }

    @Override
    public boolean isSeamlessDash() {
        return false;
    }

    @Override
    public PlayerKind getKind() {
        return PlayerKind.IjkPlayer;
    }

    /** Publishes a new state (1 idle, 2 buffering, 3 ready, 4 ended) to the listeners when it changes. */
    public void updatePlaybackState(int state) {
        // Repeated states are dropped, so listeners see only transitions.
        if (state == playbackState) {
            return;
        }
        playbackState = state;
        for (PlayerEventListener l : listeners) {
            l.onPlaybackStateChanged(state);
        }
    }

    /** Starts a seek to positionMs; with showBuffering the state goes to buffering until it settles. */
    public void beginSeek(long positionMs, boolean showBuffering) {
        isSeeking = true;
        seekTargetMs = positionMs;
        if (showBuffering) {
            // Without showBuffering, the state stays as it was while the seek runs.
            updatePlaybackState(2);
        }
    }

    public void finishSeek() {
        // Once this is cleared, getCurrentPosition reports the player's own position again.
        isSeeking = false;
    }

    /** After a seek: back to ready once prepared, then the play state is applied again. */
    public void refreshAfterSeek(IjkMediaPlayer p) {
        // A seek that ends while buffering leaves the state at 2; only a prepared player with no
        // buffering goes back to ready.
        if (isPrepared && !isBuffering) {
            updatePlaybackState(3);
        }
        refreshPlayerState(p);
    }

    /** Makes the native player follow playWhenReady and tells the listeners when playing changes. */
    public void refreshPlayerState(IjkMediaPlayer p) {
        // An ended item (state 4) is not restarted by playWhenReady, and a player that is not
        // prepared is left alone.
        if (isPrepared && playbackState != 4) {
            if (playWhenReady && !p.isPlaying()) {
                p.start();
            } else if (!playWhenReady && p.isPlaying()) {
                p.pause();
            }
        }
        // The playing state is read back after start or pause, so listeners get what the player
        // actually does.
        boolean playing = p.isPlaying();
        if (playing != lastIsPlaying) {
            lastIsPlaying = playing;
            for (PlayerEventListener l : listeners) {
                l.updatePlayIcon(playing);
            }
        }
    }

    public void handlePlaybackEnded() {
        if (mediaPlayer != null) {
            // The pause followed by a refresh tells the listeners that playback stopped.
            mediaPlayer.pause();
            refreshPlayerState(mediaPlayer);
        }
    }

    public IjkDebugSnapshot snapshot() {
        IjkMediaPlayer p = mediaPlayer;
        // Every native metric is read only when a player exists. Zero width, height, decoder or
        // fps becomes null, meaning unknown, while the byte and cache figures stay 0.
        int width = p != null ? p.getVideoWidth() : 0;
        int height = p != null ? p.getVideoHeight() : 0;
        int decoder = p != null ? p.getVideoDecoder() : 0;
        float fpsDecode = p != null ? p.getVideoDecodeFramesPerSecond() : 0f;
        float fpsOutput = p != null ? p.getVideoOutputFramesPerSecond() : 0f;
        return new IjkDebugSnapshot(playbackState, isPlaying(), playWhenReady, playbackSpeed, getDuration(),
                getCurrentPosition(), getBufferedPosition(),
                width > 0 ? width : null, height > 0 ? height : null, decoder > 0 ? decoder : null,
                fpsDecode > 0f ? fpsDecode : null, fpsOutput > 0f ? fpsOutput : null,
                p != null ? p.getBitRate() : 0L, p != null ? p.getTcpSpeed() : 0L,
                p != null ? p.getVideoCachedDuration() : 0L, p != null ? p.getAudioCachedDuration() : 0L);
    }

    @Override
    public void prepare() {
        if (mediaPlayer == null) {
            return;
        }
        // The state goes to buffering before prepareAsync, so listeners show loading until
        // preparation is reported.
        updatePlaybackState(2);
        mediaPlayer.prepareAsync();
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void start() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // Stored even with no player; it takes effect at the next refresh.
        this.playWhenReady = playWhenReady;
        if (mediaPlayer != null) {
            refreshPlayerState(mediaPlayer);
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            refreshPlayerState(mediaPlayer);
        }
        // Clearing isPrepared makes later seeks pending, and the state returns to idle.
        isPrepared = false;
        updatePlaybackState(1);
    }

    @Override
    public void release() {
        // Listeners are cleared first, so nothing is told about the release. With mediaPlayer
        // null, later calls do nothing or return defaults.
        listeners.clear();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void seekTo(long positionMs) {
        if (mediaPlayer == null || !isPrepared) {
            // Before preparation only the last requested position is kept.
            pendingSeekPositionMs = positionMs;
            return;
        }
        // The state shows buffering until the seek settles through refreshAfterSeek.
        beginSeek(positionMs, true);
        mediaPlayer.seekTo(positionMs);
    }

    @Override
    public long getCurrentPosition() {
        // The position comes from the seek target first, then the pending position before
        // preparation, then the player, and 0 when there is no player.
        if (isSeeking) {
            return seekTargetMs;
        }
        if (!isPrepared && pendingSeekPositionMs != null) {
            return pendingSeekPositionMs;
        }
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0L;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0L;
    }

    @Override
    public long getBufferedPosition() {
        // The cached video is added to the current position; for example, 10000 plus 4000 cached
        // gives 14000.
        return getCurrentPosition() + (mediaPlayer != null ? mediaPlayer.getVideoCachedDuration() : 0L);
    }

    @Override
    public int getState() {
        return playbackState;
    }

    @Override
    public boolean isBuffering() {
        return isBuffering;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setListener(PlayerEventListener listener) {
        // Only the listener set here before is replaced; others in listeners stay.
        if (this.listener != null) {
            listeners.remove(this.listener);
        }
        this.listener = listener;
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public boolean hasCapability(int kind) {
        return false;
    }

    @Override
    public EngineCapabilities getCapabilities() {
        return new EngineCapabilities(false);
    }

    @Override
    public void setLooping(boolean looping) {
        // repeatMode records the choice even when no player exists yet.
        repeatMode = looping ? 1 : 0;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    @Override
    public void setSpeed(float speed) {
        playbackSpeed = speed;
        if (mediaPlayer != null) {
            mediaPlayer.setSpeed(speed);
        }
    }

    @Override
    public boolean isSeekable() {
        // A player whose duration reads 0 is not seekable even once prepared.
        return isPrepared && getDuration() > 0L;
    }
}
