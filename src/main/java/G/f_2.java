/*
 * Static hash and string helpers; most call inherited helpers.FloatHashing methods, while i and k
 * build their strings inline.
 */
package G;

/** R8 outline helper (see helpers.FloatHashing): StringBuilder, hash and string snippets. */
public final class f_2 extends helpers.FloatHashing {
    private f_2() {
    }

    public static int f(int hash, float value, int multiplier) {
        return mixFloat(hash, value, multiplier);
    }

    public static int g(int hash, int multiplier, Object value) {
        return addHash(hash, multiplier, value);
    }

    public static int h(String value, int hash, int multiplier) {
        return mixHash(value, hash, multiplier);
    }

    public static String i(int value, String prefix) {
        // Puts the prefix first, then the decimal value: i(42, "id=") gives "id=42".
        return prefix + value;
    }

    public static String k(long value, String prefix, String suffix) {
        // k(7L, "[", "]") gives "[7]"; a null prefix or suffix is written as the text null.
        return prefix + value + suffix;
    }

    public static String l(String a, String b, String c) {
        return concat(a, b, c);
    }

    public static String m(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }

    public static String n(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }
}
