/*
 * The fields are plain and mutable. speed is a boxed Long, so it stays null until it is assigned.
 */
package app.player;

/** The download speed measured by DownloadSpeedTracker: bytes of the open window, its start, the last speed (bytes/s) and when it was measured. */
public final class SpeedSample {
    public long bytesAccum;
    public long windowStart;
    public Long speed;
    public long updatedAt;
}
