/*
 * Five static names over one behaviour. Each passes sb, value and tail unchanged to the inherited
 * appendAndBuild, so the Int, Long and Close in the names carry no checks and any method can stand
 * in for another.
 */
package app.text;

/** R8 outline helper (see helpers.FloatHashing): StringBuilder, hash and string snippets. */
public final class LogFormat extends helpers.FloatHashing {
    private LogFormat() {
    }

    public static String append(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }

    public static String appendInt(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }

    public static String appendIntAndClose(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }

    public static String appendLong(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }

    public static String appendLongAndClose(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }
}
