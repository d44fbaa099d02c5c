package app.feed;

/**
 * Play source labels used in requests.
 */
public enum PlaySource {
    WEB("web"),
    APP("app");

    public final String label;
    /**
     * A single FeedFragment shared by every caller through this enum.
     */
    public static final FeedFragment service = new FeedFragment();
    PlaySource(String label) {
        this.label = label;
    }
}
