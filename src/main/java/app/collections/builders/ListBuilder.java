/*
 * Routes every list operation to an inner Kotlin list builder, and AbstractList turns these few
 * methods into a full mutable list. build swaps in the sealed result, after which reads go on but
 * changes fail. RandomAccess tells callers that indexing with get is cheap.
 */
package app.collections.builders;

import java.util.AbstractList;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import collection.ObjectIterator;
import kotlin.collections.CollectionsKt;

/**
 * Stands for kotlin.collections.builders.ListBuilder (buildList), which is final, so this wraps
 * one made by CollectionsKt.createListBuilder. build() makes it read-only. G3.b_2 and the StringList
 * names extend it.
 */
public class ListBuilder<E> extends AbstractList<E> implements RandomAccess {
    private List<E> items = CollectionsKt.createListBuilder();

    public ListBuilder() {
    }

    /** CollectionsKt.build: after this the list can no longer change. */
    public ListBuilder<E> build() {
        // The field now points at the read-only list, so every later call on this wrapper goes to
        // it.
        items = CollectionsKt.build(items);
        return this;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public E set(int index, E element) {
        return items.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        // AbstractList's add(E) lands here with index size(), so plain appends reach the inner
        // list as well.
        items.add(index, element);
    }

    @Override
    public E remove(int index) {
        return items.remove(index);
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        // Built over the inner list's iterator, so iteration sees the same elements.
        return new ObjectIterator<>(items.listIterator(index));
    }
}
