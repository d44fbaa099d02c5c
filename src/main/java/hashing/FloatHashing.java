/*
 * Inherits the static helpers and adds combine, which forwards its arguments unchanged to mixHash;
 * instances cannot be created.
 */
package hashing;

/** R8 outline helper (see helpers.FloatHashing): StringBuilder, hash and string snippets. */
public final class FloatHashing extends helpers.FloatHashing {
    private FloatHashing() {
    }

    public static int combine(String value, int hash, int multiplier) {
        return mixHash(value, hash, multiplier);
    }
}
