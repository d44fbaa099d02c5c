/*
 * Static text helpers that each forward to one kotlin.text call: trimming, case-aware search,
 * suffix removal, and number parsing that returns null instead of throwing. The protected
 * constructor lets subclasses inherit these statics under other names. No method holds state.
 */
package text;

import kotlin.text.StringsKt;

/**
 * Stands for kotlin.text.StringsKt. The other text helper names in the code (StringUtils,
 * StringsJVM, TextChecks, NumberParser, the a4 classes ...) extend this class.
 */
public class Strings {
    protected Strings() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static CharSequence trimEnd(CharSequence text) {
        return StringsKt.trimEnd(text);
    }

    public static String trimEnd(String text, char... chars) {
        return StringsKt.trimEnd(text, chars);
    }

    /**
     * Makes the same call as the varargs trimEnd but takes an explicit array: trimming "a--" with
     * '-' gives "a" either way.
     */
    public static String trimTrailing(String text, char[] chars) {
        return StringsKt.trimEnd(text, chars);
    }

    /**
     * True for empty text and for text made only of whitespace.
     */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /**
     * Case-sensitive, and always false for empty text.
     */
    public static boolean startsWith(CharSequence text, char c) {
        return StringsKt.startsWith(text, c, false);
    }

    /**
     * Returns text unchanged when it does not end with suffix.
     */
    public static String removeSuffix(String text, CharSequence suffix) {
        return StringsKt.removeSuffix(text, suffix);
    }

    /** indexOf$default: bit 1 of mask means startIndex 0, bit 2 means ignoreCase false. */
    public static int indexOf(CharSequence text, char c, int startIndex, boolean ignoreCase, int mask) {
        // For mask 6, startIndex 5 and ignoreCase true, the search starts at 0 and is
        // case-sensitive; mask 0 keeps both arguments. The result is -1 when c is absent.
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    /**
     * Returns null for malformed or out-of-range text rather than throwing NumberFormatException;
     * the Long and Double versions behave the same way.
     */
    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }

    public static Long toLongOrNull(String text) {
        return StringsKt.toLongOrNull(text);
    }

    public static Double toDoubleOrNull(String text) {
        return StringsKt.toDoubleOrNull(text);
    }
}
