/*
 * Holds one shared raw Comparator for ordering Comparable values, obtained once from
 * ComparisonsKt.naturalOrder when the class loads.
 */
package app.comparisons;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/** Stands for kotlin.comparisons.NaturalOrderComparator: INSTANCE is naturalOrder(). */
public final class NaturalOrder {
    public static final Comparator INSTANCE = ComparisonsKt.naturalOrder();

    private NaturalOrder() {
    }
}
