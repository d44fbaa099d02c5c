/*
 * Static-only: appendSuffix hands both strings to the inherited concat, and the class cannot be
 * instantiated.
 */
package app.player;

/** Another name of the R8 outline helper helpers.FloatHashing (string snippets). */
public final class LogFormat extends helpers.FloatHashing {
    private LogFormat() {
    }

    /** text + suffix */
    public static String appendSuffix(String text, String suffix) {
        return concat(text, suffix);
    }
}
