/*
 * One static name, closeWithLong, for the inherited appendAndBuild.
 */
package app.text;

/** R8 outline helper (see helpers.FloatHashing): StringBuilder, hash and string snippets. */
public final class BuilderUtils extends helpers.FloatHashing {
    private BuilderUtils() {
    }

    public static String closeWithLong(StringBuilder sb, Object value, String tail) {
        // value accepts any Object; nothing here requires a long.
        return appendAndBuild(sb, value, tail);
    }
}
