/*
 * It has no instances and no members of its own: every static helper here comes from text.Strings.
 */
package app.strings;

/** Stands for kotlin.text.StringsKt; the members are in text.Strings. */
public final class TextTrimming extends text.Strings {
    private TextTrimming() {
    }
}
