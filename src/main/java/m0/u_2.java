/*
 * Builds short strings from text and numbers, one call each. j and l forward to the inherited
 * concat and appendAndBuild.
 */
package m0;

/** R8 outline helper (see helpers.FloatHashing): StringBuilder, hash and string snippets. */
public final class u_2 extends helpers.FloatHashing {
    private u_2() {
    }

    public static String f(int first, int second, String prefix, String separator) {
        // The numbers come first among the parameters but after the prefix in the text, so f(3, 4,
        // "w=", "x") gives "w=3x4".
        return prefix + first + separator + second;
    }

    public static String h(String prefix, long value) {
        return prefix + value;
    }

    public static String j(String a, String b, String c) {
        return concat(a, b, c);
    }

    public static String l(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }

    public static StringBuilder n(String a, int first, String b, int second, String c) {
        // Returns the builder unfinished, so the caller can append more.
        return new StringBuilder(a).append(first).append(b).append(second).append(c);
    }
}
