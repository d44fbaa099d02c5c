/*
 * Offers the text.Strings helpers under the name StringsJVM; the private constructor forbids
 * instances.
 */
package textutil;

/** Stands for kotlin.text.StringsKt; the members are in text.Strings. */
public final class StringsJVM extends text.Strings {
    private StringsJVM() {
    }
}
