/*
 * Exposes appendLongTail, which passes its builder, value and tail unchanged to the inherited
 * appendAndBuild and returns that method's string.
 */
package format;

/** R8 outline helper (see helpers.FloatHashing): StringBuilder, hash and string snippets. */
public final class LogFormat extends helpers.FloatHashing {
    private LogFormat() {
    }

    public static String appendLongTail(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }
}
