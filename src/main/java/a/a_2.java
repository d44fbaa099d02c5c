/*
 * Static Kotlin helpers for finishing a list builder, creating a lazy value and comparing with
 * nulls allowed.
 */
package a;

import app.collections.builders.ListBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;

/**
 * Stands for an R8-merged class of Kotlin top-level helpers (minified a.a_2): compareValues,
 * CollectionsKt.build and lazy.
 */
public final class a_2 {
    private a_2() {
    }

    /** CollectionsKt.build: the builder, now read-only. */
    public static <T extends ListBuilder> T e(T builder) {
        // The return value of build() is ignored, and the same builder object is returned.
        builder.build();
        return builder;
    }

    /** LazyKt.lazy(initializer). */
    public static Lazy M(Function0 initializer) {
        return LazyKt.lazy(initializer);
    }

    /** ComparisonsKt.compareValues(a, b). */
    public static int n(Comparable a, Comparable b) {
        // Nulls sort first: compareValues(null, 1) is negative, and two nulls compare equal.
        return ComparisonsKt.compareValues(a, b);
    }
}
