/*
 * parseInt gives null rather than throwing for bad text, including values past Int range such as
 * "2147483648".
 */
package app.text;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt (see text.Strings). */
public final class IntParser extends text.Strings {
    private IntParser() {
    }

    public static Integer parseInt(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
