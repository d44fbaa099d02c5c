/*
 * Gives helpers.FloatHashing's static helpers another name; the private constructor forbids
 * instances.
 */
package text;

/** R8 outline helper (see helpers.FloatHashing): StringBuilder, hash and string snippets. */
public final class StringBuilders extends helpers.FloatHashing {
    private StringBuilders() {
    }
}
