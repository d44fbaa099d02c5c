/*
 * Offers the same Strings helpers as NumberParser under one more name, with nothing added and no
 * instances.
 */
package text;

/** Stands for kotlin.text.StringsKt; the members are in text.Strings. */
public final class NumberParsing extends Strings {
    private NumberParsing() {
    }
}
