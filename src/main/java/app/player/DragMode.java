/*
 * Re-exposes the three SponsorSubmitMode constants as static fields, so DragMode.MARK is the very
 * same object as SponsorSubmitMode.MARK.
 */
package app.player;

/** The marker drag modes of the segment submit timeline, under the name the drag handler reads them by. */
public final class DragMode {
    public static final SponsorSubmitMode MARK = SponsorSubmitMode.MARK;
    public static final SponsorSubmitMode MOVE = SponsorSubmitMode.MOVE;
    public static final SponsorSubmitMode DELETE = SponsorSubmitMode.DELETE;

    private DragMode() {
    }
}
