/*
 * String tests that call into StringsKt, with ignoreCase chosen by the caller except in h0, which
 * always ignores case.
 */
package a4;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt (StringsKt__StringsJVMKt part); shared members are in text.Strings. */
public final class p_2 extends text.Strings {
    private p_2() {
    }

    /** endsWith */
    public static boolean g0(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    /** equals(other, ignoreCase = true) */
    public static boolean h0(String text, String other) {
        // "ABC" and "abc" count as equal here, and so do two nulls.
        return StringsKt.equals(text, other, true);
    }

    /** isBlank */
    public static boolean i0(CharSequence text) {
        // True for an empty text or one made only of whitespace, such as "  ".
        return StringsKt.isBlank(text);
    }

    /** startsWith */
    public static boolean o0(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
