package app.dash.emsg;

/**
 * Represents an event message associated with a media time.
 */
public final class EventTime {
    /**
     * timeUs is the sample time; presentationTimeUs is the value parsed from that sample's event
     * message.
     */
    public final long timeUs;
    public final long presentationTimeUs;

    public EventTime(long timeUs, long presentationTimeUs) {
        this.timeUs = timeUs;
        this.presentationTimeUs = presentationTimeUs;
    }
}
