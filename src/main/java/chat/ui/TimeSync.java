/*
 * Stores the clock state that DanmakuRenderer.draw reads and advances each frame.
 */
package chat.ui;

/**
 * Keeps the danmaku clock in step with playback time.
 */
public final class TimeSync {
    public volatile long timeline;
    public volatile double position;
    public volatile boolean sampling;
    public volatile int token;
    public volatile double speed;

    /**
     * Infinite, NaN, zero or negative speeds become 1.0; e.g. 0 gives 1.0 and 2.0 stays 2.0.
     */
    public static double sanitizeSpeed(float speed) {
        Float value = Float.isInfinite(speed) || Float.isNaN(speed) ? null : (speed > 0.0f ? Float.valueOf(speed) : null);
        return value != null ? value.floatValue() : 1.0;
    }
}
