/*
 * Parses text as a Double and returns null instead of throwing when the text is not a valid
 * number, such as "1.5x".
 */
package a4;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt (StringNumberConversionsJVMKt part); shared members are in text.Strings. */
public final class n_2 extends text.Strings {
    private n_2() {
    }

    /** toDoubleOrNull */
    public static Double b0(String text) {
        return StringsKt.toDoubleOrNull(text);
    }
}
