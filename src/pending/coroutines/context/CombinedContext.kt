/*
 * Represents a coroutine context as a left-leaning chain, where each node holds one element plus
 * the context to its left. plus, get and minusKey walk or rebuild this chain by key. fold visits
 * elements from the leftmost to this node's own element. Equality compares the sets of elements
 * regardless of their order.
 */
package coroutines.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(
    private val element: CoroutineContext.Element,
    private val left: CoroutineContext,
) : CoroutineContext, Serializable {
    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) {
            this
        } else {
            // Each added element replaces any element with the same key and goes on the right: for
            // [A, B] + B', removing B leaves A, so the result is [A, B'].
            context.fold(this) { acc, current ->
                val removed = acc.minusKey(current.key)
                if (removed === EmptyCoroutineContext) {
                    current
                } else {
                    CombinedContext(current, removed)
                }
            }
        }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The last left in the chain is not a CombinedContext, so its own get ends the
                // lookup.
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // A matching key can only appear once, so dropping this node's element leaves the left
        // side as is.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning this when nothing was removed avoids allocating a new node.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    private fun size(): Int {
        // Starts at 2 because the innermost node counts both its own element and its left.
        var count = 2
        var cur = this
        while (true) {
            val next = cur.left
            if (next !is CombinedContext) {
                return count
            }
            cur = next
            count++
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other ||
            (other is CombinedContext && other.size() == size() && other.containsAll(this))

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (get(cur.element.key) != cur.element) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // Here the end of the chain is treated as a single element.
                return get((next as CoroutineContext.Element).key) == next
            }
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } + "]"
}
