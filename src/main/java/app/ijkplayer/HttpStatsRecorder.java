/*
 * The constructor picks the loudness level from the audio-balance setting and builds the player
 * from RendererFactory and a DefaultTrackSelector wrapping CodecAwareTrackSelector, then attaches
 * its listeners. setSource turns a LiveSource or VodSource into media3 sources, giving each stream
 * its own data-source factory; prepare must be called afterwards. Playback-state and is-playing
 * changes fan out to the listener set, while updateTracks records the selected codec and clears
 * targetQn. The remaining PlayerController methods forward directly to the ExoPlayer.
 */
package app.ijkplayer;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MergingMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.DefaultSubtitleParserFactory;
import androidx.media3.extractor.text.SubtitleExtractor;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Collections;
import java.util.concurrent.CopyOnWriteArraySet;

import app.category2.PlayerEventListener;
import app.core.Choice;
import app.keys.AppSession;
import app.player.DashSource;
import app.player.DirectSource;
import app.player.Level;
import app.player.PlaybackConfig;
import app.player.ProgressiveSource;
import app.video.AudioTrack;
import app.video.VideoTrack;

/** The ExoPlayer (media3) engine behind PlayerController, with the loudness limiter in its audio path. */
public final class HttpStatsRecorder implements PlayerController {
    public final Context context;
    public final ExoPlayer player;
    public final LoudnessLimiter loudnessLimiter = new LoudnessLimiter();
    /**
     * Iteration works on a snapshot, so calling setListener or release inside a callback does not
     * throw ConcurrentModificationException.
     */
    public final CopyOnWriteArraySet<PlayerEventListener> listeners = new CopyOnWriteArraySet<>();
    /** The listener given to setListener, kept so that the next one replaces it. */
    public PlayerEventListener listener;
    /** Quality asked for by a pending switch; cleared when the tracks show it. */
    public Integer targetQn;
    public Integer pendingTargetQn;
    public long switchRequestedAtMs;
    public long formatChangedAtMs;
    /**
     * The start position of the last source that had one, set in setSource.
     */
    public long requestPositionMs;
    /**
     * The codec of the selected video track as parsed by updateTracks. It keeps its last value
     * while no selected track parses.
     */
    public int currentCodecId;
    /** Called with (PlaybackConfig, Long bytes) for each network chunk. */
    public R3.p_2 onBytes;
    /** Called with (PlaybackConfig, String host) for each opened request. */
    public R3.p_2 onHost;
    /**
     * The last source given to setSource, returned by getSource and read by isSeamlessDash.
     */
    public MediaSource source;
    /** The text track of the engine: the subtitles' on/off switch and language. */
    public final app.subtitle.SubtitleTrack subtitleTrack;

    public HttpStatsRecorder(Context context) {
        this.context = context;
        Level level = Level.Off;
        // The setting is compared with each Level's code, and without a match the limiter stays
        // Off. The loop has no break, so a later Level with an equal code would win.
        for (Level l : Level.values()) {
            if (l.code.equals(AppSession.requirePrefs().getAudioBalance())) {
                level = l;
            }
        }
        // Mode and params are set before RendererFactory receives the limiter, so the renderers
        // are built with the configured level.
        loudnessLimiter.mode = level;
        loudnessLimiter.params = StreamUtilsKt.buildBufferProfile(level);
        RendererFactory renderers = new RendererFactory(context, loudnessLimiter);
        // renderers::createRenderers serves as media3's RenderersFactory. The track selector wraps
        // a fresh SequenceState for each player.
        player = new ExoPlayer.Builder(context, renderers::createRenderers)
                .setTrackSelector(new DefaultTrackSelector(context, new CodecAwareTrackSelector(new SequenceState())))
                .build();
        player.addListener(new PlayerListener(this));
        subtitleTrack = new app.subtitle.SubtitleTrack(player);
        // Quality-switch logging, and the first frame and video track handed on to the listeners.
        player.addAnalyticsListener(volumeFlow.PlaybackListener.asAnalyticsListener(new app.category2.PlayerAnalyticsListener(this, 1)));
        // Passes raw playback states (Player.STATE_* ints) and is-playing changes to every
        // registered PlayerEventListener.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                for (PlayerEventListener l : listeners) {
                    l.onPlaybackStateChanged(state);
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                for (PlayerEventListener l : listeners) {
                    l.updatePlayIcon(isPlaying);
                }
            }
        });
    }

    /** One line per selected track: type, id, size and bitrate. */
    public static String describeTracks(Tracks tracks) {
        // Tracks are joined by single spaces with no leading space, and with no selected track the
        // result is empty. For audio tracks, width and height show Format.NO_VALUE (-1).
        StringBuilder sb = new StringBuilder();
        for (Tracks.Group group : tracks.getGroups()) {
            for (int i = 0; i < group.length; i++) {
                if (!group.isTrackSelected(i)) {
                    continue;
                }
                Format format = group.getTrackFormat(i);
                sb.append(sb.length() == 0 ? "" : " ").append("type=").append(group.getType())
                        .append(" id=").append(format.id)
                        .append(" size=").append(format.width).append('x').append(format.height)
                        .append(" bitrate=").append(format.bitrate);
            }
        }
        return sb.toString();
    }

    /** Records the codec of the selected video track and ends a pending switch once its quality shows. */
    public void updateTracks(Tracks tracks) {
        for (Tracks.Group group : tracks.getGroups()) {
            // Only video groups count, so audio and text selections never change the codec or end
            // a switch.
            if (group.getType() != C.TRACK_TYPE_VIDEO) {
                continue;
            }
            for (int i = 0; i < group.length; i++) {
                // A null result, from an unselected track or an id that does not parse, is
                // skipped. The first value is the quality compared with targetQn, and the second
                // is the codec.
                Choice parsed = group.isTrackSelected(i) ? DashMpdWriter.parseVideoQn(group.getTrackFormat(i).id) : null;
                if (parsed != null) {
                    currentCodecId = ((Number) parsed.second).intValue();
                    // targetQn is unboxed for the comparison. A pending 80 is cleared when the
                    // selected track parses to quality 80, and any other quality leaves it set.
                    if (targetQn != null && targetQn == ((Number) parsed.first).intValue()) {
                        targetQn = null;
                    }
                }
            }
        }
    }

    private ProgressiveMediaSource.Factory factoryFor(PlaybackConfig config) {
        // A new HTTP factory is built per stream, so each transfer listener is created with that
        // stream's PlaybackConfig: VIDEO, AUDIO or MAIN.
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                .setTransferListener(new HostTrackingTransferListener(this, config));
        return new ProgressiveMediaSource.Factory(new DefaultDataSource.Factory(context, http));
    }

    @Override
    public void setSource(MediaSource source) {
        this.source = source;
        // A live stream plays from its bare URL, with no subtitle, start position or transfer
        // listener attached.
        if (source instanceof LiveSource) {
            player.setMediaItem(MediaItem.fromUri(Uri.parse(((LiveSource) source).url)));
            return;
        }
        // Every other source must be a VodSource; anything else throws ClassCastException.
        VodSource vod = (VodSource) source;
        MediaItem.Builder item = new MediaItem.Builder();
        if (vod.subtitle != null) {
            // The subtitle configuration is set on the media item and, further down, also merged
            // in as a separate text source.
            item.setSubtitleConfigurations(Collections.singletonList(vod.subtitle));
        }
        androidx.media3.exoplayer.source.MediaSource media;
        if (vod.playable instanceof DashSource) {
            DashSource dash = (DashSource) vod.playable;
            VideoTrack video = dash.video;
            AudioTrack audio = dash.audio;
            // Only the first URL of each DASH track is used. Video and audio become separate
            // progressive sources merged so that they play together.
            media = factoryFor(PlaybackConfig.VIDEO).createMediaSource(item.setUri((String) video.urls.get(0)).build());
            if (audio != null) {
                media = new MergingMediaSource(media, factoryFor(PlaybackConfig.AUDIO)
                        .createMediaSource(MediaItem.fromUri((String) audio.urls.get(0))));
            }
        } else {
            // A playable that is neither DashSource nor ProgressiveSource is treated as a
            // DirectSource.
            String url = vod.playable instanceof ProgressiveSource
                    ? ((ProgressiveSource) vod.playable).url : ((DirectSource) vod.playable).url;
            media = factoryFor(PlaybackConfig.MAIN).createMediaSource(item.setUri(url).build());
        }
        if (vod.subtitle != null) {
            media = new MergingMediaSource(media, subtitleSource(vod.subtitle));
        }
        if (vod.initialPositionMs != null) {
            requestPositionMs = vod.initialPositionMs;
            // setMediaSource replaces the playlist but does not prepare, so prepare() must follow
            // before anything loads.
            player.setMediaSource(media, vod.initialPositionMs);
        } else {
            player.setMediaSource(media);
        }
    }

    /** A side-loaded text track, its cues parsed while it loads. */
    private androidx.media3.exoplayer.source.MediaSource subtitleSource(MediaItem.SubtitleConfiguration subtitle) {
        // The Format is built from the subtitle configuration so that DefaultSubtitleParserFactory
        // can choose a parser by its MIME type.
        Format format = new Format.Builder().setSampleMimeType(subtitle.mimeType).setLanguage(subtitle.language)
                .setLabel(subtitle.label).setSelectionFlags(subtitle.selectionFlags).build();
        SubtitleParser parser = new DefaultSubtitleParserFactory().create(format);
        ExtractorsFactory extractors = () -> new Extractor[] {new SubtitleExtractor(parser, format)};
        // This factory has no transfer listener, so subtitle traffic is not reported the way the
        // video, audio and main streams are.
        return new ProgressiveMediaSource.Factory(new DefaultDataSource.Factory(context), extractors)
                .createMediaSource(MediaItem.fromUri(subtitle.uri));
    }

    @Override
    public MediaSource getSource() {
        return source;
    }

    @Override
    public boolean isSeamlessDash() {
        // True only for a VodSource with seamless switching on and a DASH playable; live,
        // progressive and direct sources give false.
        return source instanceof VodSource && ((VodSource) source).seamlessQualitySwitchEnabled
                && ((VodSource) source).playable instanceof DashSource;
    }

    @Override
    public PlayerKind getKind() {
        return PlayerKind.ExoPlayer;
    }

    @Override
    public void play() {
        player.play();
    }

    @Override
    public void start() {
        // start and play make the same call.
        player.play();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void release() {
        // Listeners are cleared first, so no PlayerEventListener hears callbacks during the
        // release. The player cannot be used afterwards.
        listeners.clear();
        player.release();
    }

    @Override
    public void prepare() {
        player.prepare();
    }

    @Override
    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    @Override
    public int getState() {
        // Returns the raw media3 state int, the same value isBuffering compares with
        // STATE_BUFFERING.
        return player.getPlaybackState();
    }

    @Override
    public boolean isBuffering() {
        return player.getPlaybackState() == Player.STATE_BUFFERING;
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public boolean getPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    @Override
    public void setVolume(float volume) {
        player.setVolume(volume);
    }

    @Override
    public float getVolume() {
        return player.getVolume();
    }

    @Override
    public void setListener(PlayerEventListener listener) {
        // The previous listener is removed first, so at most one listener set this way is
        // registered. Passing null only removes it.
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
        player.setVideoSurface(surface);
    }

    @Override
    public boolean hasCapability(int kind) {
        // Every capability kind is reported as supported.
        return true;
    }

    @Override
    public EngineCapabilities getCapabilities() {
        return new EngineCapabilities(true);
    }

    @Override
    public void setLooping(boolean looping) {
        // Looping repeats the current item only.
        player.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    @Override
    public void setSpeed(float speed) {
        player.setPlaybackSpeed(speed);
    }

    @Override
    public boolean isSeekable() {
        return player.isCurrentMediaItemSeekable();
    }
}
