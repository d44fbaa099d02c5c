/*
 * Immutable holder for two untyped values; first and second are fixed at construction and may be
 * null.
 */
package tuples;

/** Stands for kotlin.Pair (final in Kotlin), with first and second as fields, as R8 left them. */
public class Choice {
    public final Object first;
    public final Object second;

    public Choice(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
