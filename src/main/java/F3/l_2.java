/*
 * Lazy sequence over an Iterable in which each iterator() call starts a fresh pass over the
 * original items, so later changes to them are seen.
 */
package F3;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

/** Stands for the Sequence that kotlin.collections.CollectionsKt.asSequence returns (kind 1). */
public final class l_2<T> implements Sequence<T> {
    private final Sequence<T> sequence;

    public l_2(Iterable<? extends T> items, int kind) {
        this.sequence = CollectionsKt.asSequence((Iterable<T>) items);
    }

    @Override
    public Iterator<T> iterator() {
        return sequence.iterator();
    }
}
