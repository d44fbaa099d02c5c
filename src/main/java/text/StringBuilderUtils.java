/*
 * Makes helpers.FloatHashing's static helpers reachable under this name and adds no members.
 */
package text;

/** R8 outline helper (see helpers.FloatHashing): StringBuilder, hash and string snippets. */
public final class StringBuilderUtils extends helpers.FloatHashing {
    private StringBuilderUtils() {
    }
}
