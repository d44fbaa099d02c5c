/*
 * Adds closeWithInt, which passes its arguments unchanged to the inherited appendAndBuild.
 */
package app.text;

/** R8 outline helper (see helpers.FloatHashing): StringBuilder, hash and string snippets. */
public final class StringBuilderUtils extends helpers.FloatHashing {
    private StringBuilderUtils() {
    }

    public static String closeWithInt(StringBuilder sb, Object value, String tail) {
        // value may be any Object.
        return appendAndBuild(sb, value, tail);
    }
}
