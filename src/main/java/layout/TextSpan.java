/*
 * Holds offsets only, not text, so drawing it needs the line's string. For example, 3 to 7 covers
 * 4 characters.
 */
package layout;

/** The text from start (inclusive) to end (exclusive) of the line. */
public final class TextSpan implements InlineSpan {
    public final int start;
    public final int end;

    public TextSpan(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
