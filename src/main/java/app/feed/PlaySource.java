package app.feed;

/**
 * Play source labels used in requests.
 */
public enum PlaySource {
    WEB("web"),
    APP("app");

    public final String label;
    /**
     * A single DynamicUpdateRepository shared by every caller through this enum.
     */
    public static final DynamicUpdateRepository dynamicUpdateRepository = new DynamicUpdateRepository();
    PlaySource(String label) {
        this.label = label;
    }
}
