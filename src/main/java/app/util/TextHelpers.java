/*
 * Only a name for the inherited text helpers; instances cannot be made.
 */
package app.util;

/** Stands for kotlin.text.StringsKt; the members are in text.Strings. */
public final class TextHelpers extends text.Strings {
    private TextHelpers() {
    }
}
