/*
 * Joins a prefix and a long in one call. For example, "n=" and 7 give "n=7", and a null prefix
 * becomes "null".
 */
package log;

/** R8 outline helper (see helpers.FloatHashing): StringBuilder, hash and string snippets. */
public final class LogFormat extends helpers.FloatHashing {
    private LogFormat() {
    }

    public static String append(String prefix, long value) {
        return prefix + value;
    }
}
