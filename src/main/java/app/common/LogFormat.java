/*
 * Subclass of helpers.FloatHashing that adds one static method joining five parts into a new
 * StringBuilder without calling toString.
 */
package app.common;

/** R8 outline helper (see helpers.FloatHashing): StringBuilder, hash and string snippets. */
public final class LogFormat extends helpers.FloatHashing {
    private LogFormat() {
    }

    /** A StringBuilder holding the five parts, for the caller to go on appending. */
    public static StringBuilder format(String a, Object b, String c, Object d, String e) {
        // A null part is appended as the text null, by the standard StringBuilder append rules.
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
}
