/*
 * Holds a single-file stream as a Playable: its URL, its quality number qn and the offered
 * qualities, all final and set once.
 */
package app.player;

import java.util.List;

/** A progressive stream: one media file holding video and audio, at quality qn, with the qualities on offer. */
public final class ProgressiveSource implements Playable {
    public final String url;
    public final int qn;
    public final List qualities;

    public ProgressiveSource(String url, int qn, List qualities) {
        this.url = url;
        this.qn = qn;
        this.qualities = qualities;
    }
}
