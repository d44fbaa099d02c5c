/*
 * Cannot be instantiated; every member it offers is inherited from text.Strings.
 */
package app.text;

/** Stands for kotlin.text.StringsKt; the members are in text.Strings. */
public final class Strings extends text.Strings {
    private Strings() {
    }
}
