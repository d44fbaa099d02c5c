/*
 * Read-only list view over a java.util.List that reads size and elements from the wrapped list on
 * every call, so later changes to that list show through.
 */
package F3;

import java.util.List;

import kotlin.collections.AbstractList;

/** Stands for kotlin.collections.AbstractList (the list that MatchResult.groupValues returns). */
public final class C_2<E> extends AbstractList<E> {
    private final List<E> items;

    public C_2(List<E> items) {
        this.items = items;
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }
}
