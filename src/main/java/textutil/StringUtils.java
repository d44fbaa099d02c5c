/*
 * Offers the text.Strings helpers from the textutil package, adding no members.
 */
package textutil;

/** Stands for kotlin.text.StringsKt; the members are in text.Strings. */
public final class StringUtils extends text.Strings {
    private StringUtils() {
    }
}
