/*
 * String helpers that call into StringsKt, except w0, which reaches the indexOf inherited from
 * text.Strings.
 */
package a4;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt (StringsKt__StringsKt part); shared members are in text.Strings. */
public final class h_2 extends text.Strings {
    private h_2() {
    }

    /** removePrefix */
    public static String F0(String text, CharSequence prefix) {
        // Text that does not start with the prefix comes back unchanged; "#tag" without "#" gives
        // "tag".
        return StringsKt.removePrefix(text, prefix);
    }

    /** removeSuffix */
    public static String G0(String text, CharSequence suffix) {
        // Only one trailing occurrence is removed: "a.txt.txt" without ".txt" gives "a.txt".
        return StringsKt.removeSuffix(text, suffix);
    }

    /** substringAfterLast */
    public static String P0(String text, char delimiter, String missingDelimiterValue) {
        // "a/b/c" with '/' gives "c"; text with no '/' gives missingDelimiterValue.
        return StringsKt.substringAfterLast(text, delimiter, missingDelimiterValue);
    }

    /** substringBefore, the whole text when the delimiter is missing */
    public static String Q0(String text, char delimiter) {
        // Passing text as the fallback means "abc" with ':' returns "abc", and "k:v" returns "k".
        return StringsKt.substringBefore(text, delimiter, text);
    }

    /** take(text, n), arguments in R8 order */
    public static String R0(int n, String text) {
        // n comes first; an n above the length gives the whole text, and a negative n throws.
        return StringsKt.take(text, n);
    }

    /** trim */
    public static CharSequence T0(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** trimEnd(char) */
    public static String V0(String text, char c) {
        // Removes every trailing c, not just one: "1.500" with '0' gives "1.5".
        return StringsKt.trimEnd(text, c);
    }

    /** contains(CharSequence, ignoreCase) */
    public static boolean q0(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** contains(char) */
    public static boolean r0(CharSequence text, char c) {
        // Always case-sensitive, because ignoreCase is fixed at false.
        return StringsKt.contains(text, c, false);
    }

    /** indexOf$default(char) */
    public static int w0(CharSequence text, char c, int startIndex, boolean ignoreCase, int mask) {
        return indexOf(text, c, startIndex, ignoreCase, mask);
    }
}
