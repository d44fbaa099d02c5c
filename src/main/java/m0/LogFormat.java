/*
 * Passes the builder, value and tail straight to the inherited appendAndBuild and returns its
 * string, adding nothing of its own.
 */
package m0;

/** R8 outline helper (see helpers.FloatHashing): StringBuilder, hash and string snippets. */
public final class LogFormat extends helpers.FloatHashing {
    private LogFormat() {
    }

    public static String appendIntAndFinish(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }
}
