// Stand-in for the native ijkplayer library, used in runs and tests: it lets the app's code run and does no decoding.
package tv.danmaku.ijk.media.player;

import android.view.Surface;

/**
 * Player object the app configures; it keeps the settings it is given. prepareAsync reports
 * prepared at once (nothing is loaded: duration 0, no video size), start and pause set the
 * playing flag, seekTo moves the position and reports the seek complete (callback and info 10100).
 */
public final class IjkMediaPlayer implements IMediaPlayer {
    private boolean looping;
    private float speed = 1.0f;
    private long currentPositionMs;
    private String dataSource;
    private boolean playing;
    private Surface surface;
    private float volume = 1.0f;
    private OnPreparedListener onPreparedListener;
    private OnInfoListener onInfoListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * The seek and both of its reports happen before seekTo returns, where the library seeks in
     * the background and reports later.
     */
    public void seekTo(long positionMs) {
        this.currentPositionMs = positionMs < 0L ? 0L : positionMs;
        if (onSeekCompleteListener != null) {
            onSeekCompleteListener.onSeekComplete(this);
        }
        // 10100: the accurate seek has completed.
        if (onInfoListener != null) {
            onInfoListener.onInfo(this, 10100, 0);
        }
    }

    public void setDataSource(String path) {
        this.dataSource = path;
    }

    public String getDataSource() {
        return dataSource;
    }

    /**
     * Calls onPrepared at once on the calling thread, before prepareAsync returns; the library
     * prepares in the background and reports later.
     */
    public void prepareAsync() {
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public void release() {
        playing = false;
        surface = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        return currentPositionMs;
    }

    /**
     * Always 0, as nothing is loaded; getCurrentPosition moves only through seekTo, never through
     * playing, and onCompletion is never called.
     */
    public long getDuration() {
        return 0L;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setVolume(float left, float right) {
        this.volume = left;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.onSeekCompleteListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.onVideoSizeChangedListener = listener;
    }

    /** Decoder in use: 1 avcodec, 2 MediaCodec; 0 here, nothing decodes. */
    public int getVideoDecoder() {
        return 0;
    }

    public float getVideoOutputFramesPerSecond() {
        return 0f;
    }

    public float getVideoDecodeFramesPerSecond() {
        return 0f;
    }

    public long getBitRate() {
        return 0L;
    }

    public long getTcpSpeed() {
        return 0L;
    }

    public long getVideoCachedDuration() {
        return 0L;
    }

    public long getAudioCachedDuration() {
        return 0L;
    }
}
