/*
 * Concatenates prefix, value and suffix: format(3, "[", "]") gives "[3]".
 */
package app.helpers;

/** R8 outline helper (see helpers.FloatHashing): StringBuilder, hash and string snippets. */
public final class FloatHashing extends helpers.FloatHashing {
    private FloatHashing() {
    }

    public static String format(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
