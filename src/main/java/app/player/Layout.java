/*
 * Immutable after construction; the track's length is endX minus startX, so a track from 20 to 620
 * is 600 px long.
 */
package app.player;

/** Where SponsorSubmitTimelineView's track lies: its start and end x, its centre y and its thickness, in px. */
public final class Layout {
    public final float startX;
    public final float endX;
    public final float centerY;
    public final float thickness;

    public Layout(float startX, float endX, float centerY, float thickness) {
        this.startX = startX;
        this.endX = endX;
        this.centerY = centerY;
        this.thickness = thickness;
    }
}
