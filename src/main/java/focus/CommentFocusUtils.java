/*
 * Decides whether a D-pad key at a vertical list's first or last row should be swallowed.
 */
package focus;

import app.settings2.Direction;

/** D-pad helper of vertical lists: whether a key at a list edge is to be consumed. */
public final class CommentFocusUtils {
    private CommentFocusUtils() {
    }

    /**
     * True when moving from position in direction would leave a list of itemCount rows (up from
     * the first row, down from the last), so the key is consumed and focus stays; false lets the
     * default focus search move it. An unknown position (-1) is not consumed.
     */
    public static boolean moveFocus(int position, int itemCount, Direction direction) {
        if (position < 0) {
            return false;
        }
        // Any direction other than Up uses the last-row rule; e.g. with itemCount 5, Up at 0 and
        // Down at 4 are consumed and Down at 3 is not, and with itemCount 0, Down at 0 is
        // consumed.
        return direction == Direction.Up ? position == 0 : position >= itemCount - 1;
    }
}
