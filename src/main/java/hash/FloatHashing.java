/*
 * Adds nothing to its parent; the private constructor blocks instances.
 */
package hash;

/** R8 outline helper (see helpers.FloatHashing): StringBuilder, hash and string snippets. */
public final class FloatHashing extends helpers.FloatHashing {
    private FloatHashing() {
    }
}
