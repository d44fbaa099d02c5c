/*
 * Number parsing that returns null instead of throwing: "12" gives 12, while "", "1.0" or a value
 * outside the type's range gives null.
 */
package a4;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt (StringNumberConversionsKt part); shared members are in text.Strings. */
public final class o_2 extends text.Strings {
    private o_2() {
    }

    /** toIntOrNull */
    public static Integer d0(String text) {
        return StringsKt.toIntOrNull(text);
    }

    /** toLongOrNull */
    public static Long f0(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
