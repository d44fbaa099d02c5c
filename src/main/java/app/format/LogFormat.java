/*
 * Static string-building shortcuts over the inherited appendAndBuild. finishWithInt and
 * finishWithLong make the same call and differ only in name.
 */
package app.format;

/** R8 outline helper (see helpers.FloatHashing): StringBuilder, hash and string snippets. */
public final class LogFormat extends helpers.FloatHashing {
    private LogFormat() {
    }

    /**
     * Appends label, value and tail without building a string, so the caller keeps using sb.
     */
    public static void appendLabeled(StringBuilder sb, String label, long value, String tail) {
        sb.append(label).append(value).append(tail);
    }

    public static String finishWithInt(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }

    public static String finishWithLong(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }
}
