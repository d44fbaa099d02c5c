/*
 * Adds parseIntOrNull: the decimal Int value of text, or null when the text is malformed or
 * overflows Int.
 */
package text;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt (see text.Strings). */
public final class IntParser extends Strings {
    private IntParser() {
    }

    public static Integer parseIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
