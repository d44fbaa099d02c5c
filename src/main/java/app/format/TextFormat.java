/*
 * Concatenates prefix and value, so appendInt(5, "n=") gives "n=5".
 */
package app.format;

/** R8 outline helper (see helpers.FloatHashing): StringBuilder, hash and string snippets. */
public final class TextFormat extends helpers.FloatHashing {
    private TextFormat() {
    }

    public static String appendInt(int value, String prefix) {
        return prefix + value;
    }
}
