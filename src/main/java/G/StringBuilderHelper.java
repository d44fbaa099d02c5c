/*
 * Holds a single helper, finish, which passes its StringBuilder, value and tail to the inherited
 * appendAndBuild and returns the string.
 */
package G;

/** R8 outline helper (see helpers.FloatHashing): StringBuilder, hash and string snippets. */
public final class StringBuilderHelper extends helpers.FloatHashing {
    private StringBuilderHelper() {
    }

    public static String finish(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }
}
