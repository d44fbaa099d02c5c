// Stand-in for the native ijkplayer library, used in runs and tests: it lets the app's code run and does no decoding.
package tv.danmaku.ijk.media.player;

/** Player object the app configures; it keeps the settings it is given. */
public final class IjkMediaPlayer implements IMediaPlayer {
    private boolean looping;
    private float speed = 1.0f;
    private long currentPositionMs;

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void seekTo(long positionMs) {
        this.currentPositionMs = positionMs < 0L ? 0L : positionMs;
    }
}
