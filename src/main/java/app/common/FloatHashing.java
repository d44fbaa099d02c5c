/*
 * Gives several public names to four inherited static helpers: addHash, mixHash, mixFloat and
 * appendAndBuild. Each method forwards its arguments unchanged, so any two methods that call the
 * same helper give the same result for the same arguments. The groups differ only in argument
 * order: the string-hash methods take the string first, and the other hash methods take the
 * running hash first.
 */
package app.common;

/** R8 outline helper (see helpers.FloatHashing): StringBuilder, hash and string snippets. */
public final class FloatHashing extends helpers.FloatHashing {
    private FloatHashing() {
    }

    /**
     * accumulateHash, hashWithList and mixListHash all call addHash with the same argument order.
     */
    public static int accumulateHash(int hash, int multiplier, Object value) {
        return addHash(hash, multiplier, value);
    }

    /**
     * accumulateStringHash, addStringHash, hashWithString and mixStringHash all call mixHash.
     */
    public static int accumulateStringHash(String value, int hash, int multiplier) {
        return mixHash(value, hash, multiplier);
    }

    /**
     * This is the only float entry point; mixFloat takes the float between the hash and the
     * multiplier.
     */
    public static int addFloatHash(int hash, float value, int multiplier) {
        return mixFloat(hash, value, multiplier);
    }

    public static int addStringHash(String value, int hash, int multiplier) {
        return mixHash(value, hash, multiplier);
    }

    /**
     * All four append methods call appendAndBuild; the boolean or string in their names does not
     * change what is appended.
     */
    public static String appendBooleanAndClose(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }

    public static String appendStringAndClose(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }

    public static String closeWithBoolean(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }

    public static String closeWithValue(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }

    public static int hashWithList(int hash, int multiplier, Object value) {
        return addHash(hash, multiplier, value);
    }

    public static int hashWithString(String value, int hash, int multiplier) {
        return mixHash(value, hash, multiplier);
    }

    public static int mixListHash(int hash, int multiplier, Object value) {
        return addHash(hash, multiplier, value);
    }

    public static int mixStringHash(String value, int hash, int multiplier) {
        return mixHash(value, hash, multiplier);
    }
}
