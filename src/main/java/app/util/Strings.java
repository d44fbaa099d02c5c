/*
 * Adds a count-first take to the inherited text helpers.
 */
package app.util;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt; shared members are in text.Strings. */
public final class Strings extends text.Strings {
    private Strings() {
    }

    /** take, arguments in R8 order (count first). */
    public static String take(int n, String text) {
        // Returns the first n characters, or all of text when shorter; a negative n throws.
        return StringsKt.take(text, n);
    }
}
