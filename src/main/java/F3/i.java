/*
 * Deque wrapper that copies the element count into the public field r after each add, remove or
 * clear.
 */
package F3;

import kotlin.collections.ArrayDeque;

/** Stands for kotlin.collections.ArrayDeque; field r is its size. */
public final class i<E> {
    private final ArrayDeque<E> deque = new ArrayDeque<>();
    public int r;

    public boolean isEmpty() {
        return deque.isEmpty();
    }

    public void addLast(E element) {
        deque.addLast(element);
        r = deque.size();
    }

    public E removeFirst() {
        // On an empty deque removeFirst throws before r is touched, so r stays correct.
        E element = deque.removeFirst();
        r = deque.size();
        return element;
    }

    public void clear() {
        deque.clear();
        r = 0;
    }
}
