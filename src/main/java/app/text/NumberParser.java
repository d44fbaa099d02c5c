/*
 * parseFloat gives null instead of throwing: "1.5" yields 1.5 and "abc" yields null.
 */
package app.text;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt (see text.Strings). */
public final class NumberParser extends text.Strings {
    private NumberParser() {
    }

    public static Float parseFloat(String text) {
        return StringsKt.toFloatOrNull(text);
    }
}
