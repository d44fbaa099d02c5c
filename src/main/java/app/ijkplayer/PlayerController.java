package app.ijkplayer;

import android.view.Surface;

import app.category2.PlayerEventListener;

/**
 * Engine-agnostic playback contract.
 */
public interface PlayerController {
    void play();

    PlayerKind getKind();

    /** Sets the media source to play. */
    void setSource(MediaSource source);

    void stop();

    void release();

    void pause();

    /** Seeks to the supplied position. */
    void seekTo(long positionMs);

    long getCurrentPosition();

    long getDuration();

    int getState();

    boolean isBuffering();

    boolean isPlaying();

    void setVolume(float volume);

    float getVolume();

    /** Sets the listener that receives engine events. */
    void setListener(PlayerEventListener listener);

    /** Attaches a video surface. */
    void setSurface(Surface surface);

    boolean hasCapability(int kind);

    /** Returns an {@link EngineCapabilities} descriptor for this engine. */
    EngineCapabilities getCapabilities();

    long getBufferedPosition();

    void setLooping(boolean looping);

    /** Playback speed factor, 1.5f means 1.5x. */
    void setSpeed(float speed);

    void prepare();

    boolean isSeekable();

    void start();

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    MediaSource getSource();

    boolean isSeamlessDash();

    /** The call forms the player layer also uses for getCapabilities, getState and getCurrentPosition. */
    default EngineCapabilities capabilities() {
        return getCapabilities();
    }

    default int getPlaybackState() {
        return getState();
    }

    default int playbackState() {
        return getState();
    }

    default long currentPosition() {
        return getCurrentPosition();
    }
}
