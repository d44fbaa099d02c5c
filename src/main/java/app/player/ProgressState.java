package app.player;

/**
 * Mutable progress holder. version starts at 1, not 0, both on construction and after clear.
 */
public final class ProgressState {

    public String title;

    public String subtitle;

    public String path;

    public String uri;

    public Integer primaryCount;

    public Integer secondaryCount;

    public Float primaryRatio;

    public long positionMs;

    public int counter;

    public Float secondaryRatio;

    public Long durationMs;

    public Integer extraCount;

    public Long timestampMs;

    public int version = 1;

    /** Frames the live player's decoder dropped (never goes backwards). */
    public int droppedFrames;

    /** The host the live stream was last fetched from. */
    public String host;

    /**
     * Resets every field to its initial value; any new field must be added here too.
     */
    public final void clear() {
        this.title = null;
        this.subtitle = null;
        this.path = null;
        this.uri = null;
        this.primaryCount = null;
        this.secondaryCount = null;
        this.primaryRatio = null;
        this.positionMs = 0L;
        this.counter = 0;
        this.version = 1;
        this.secondaryRatio = null;
        this.durationMs = null;
        this.extraCount = null;
        this.timestampMs = null;
        this.droppedFrames = 0;
        this.host = null;
    }

    /** The stream URL's host (the reload's playback route). */
    public String hostName;
}
