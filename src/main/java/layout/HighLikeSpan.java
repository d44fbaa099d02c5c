/*
 * Holds no state, so the one shared instance serves every line.
 */
package layout;

/** The high-like icon in front of a much-liked line. */
public final class HighLikeSpan implements InlineSpan {
    public static final HighLikeSpan INSTANCE = new HighLikeSpan();

    private HighLikeSpan() {
    }
}
