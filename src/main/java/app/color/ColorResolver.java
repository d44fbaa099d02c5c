/*
 * Builds a comparator from key selectors through Kotlin's compareBy. With selectors length then
 * text, "bb" comes before "abc", and "ab" before "bb".
 */
package app.color;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

/** Stands for kotlin.comparisons.ComparisonsKt.compareBy(selectors). */
public final class ColorResolver {
    private ColorResolver() {
    }

    /** ComparisonsKt.compareBy: orders by the first selector, ties by the next. */
    @SafeVarargs
    public static <T> Comparator<T> comparing(Function1<? super T, ? extends Comparable<?>>... selectors) {
        return ComparisonsKt.compareBy(selectors);
    }
}
