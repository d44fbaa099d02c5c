/*
 * Forwards every ListIterator call unchanged to the wrapped iterator, so cursor movement, indexes
 * and mutation rules are exactly those of the wrapped one, including which exceptions it throws.
 */
package collection;

import java.util.ListIterator;

/** Stands for kotlin.collections.builders.ListBuilder's list iterator, which it wraps. */
public final class ObjectIterator<E> implements ListIterator<E> {
    /**
     * All cursor state lives in the wrapped iterator; this class keeps none of its own.
     */
    private final ListIterator<E> iterator;

    public ObjectIterator(ListIterator<E> iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public E next() {
        return iterator.next();
    }

    @Override
    public boolean hasPrevious() {
        return iterator.hasPrevious();
    }

    @Override
    public E previous() {
        return iterator.previous();
    }

    @Override
    public int nextIndex() {
        return iterator.nextIndex();
    }

    @Override
    public int previousIndex() {
        return iterator.previousIndex();
    }

    @Override
    public void remove() {
        // Changes made through remove, set and add reach the wrapped iterator and so its backing
        // list.
        iterator.remove();
    }

    @Override
    public void set(E element) {
        iterator.set(element);
    }

    @Override
    public void add(E element) {
        iterator.add(element);
    }
}
