/*
 * A holder that cannot be instantiated; all its static members are inherited from text.Strings.
 */
package app.strings;

/** Stands for kotlin.text.StringsKt; the members are in text.Strings. */
public final class TextChecks extends text.Strings {
    private TextChecks() {
    }
}
