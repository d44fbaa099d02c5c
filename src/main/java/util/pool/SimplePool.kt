/*
 * Keeps up to a fixed number of spare instances in a stack so callers can reuse objects: acquire
 * pops the most recently released one or returns null when empty, and release pushes one back,
 * dropping it once the pool is full. Nothing here is synchronized.
 */
package util.pool

open class SimplePool<T : Any>
@Suppress("UNCHECKED_CAST")
constructor(maxPoolSize: Int = 256) {
    private val items: Array<T?>
    private var size = 0

    init {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls<Any>(maxPoolSize) as Array<T?>
    }

    open fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = items[lastPooledIndex] as T
            // Clears the slot so the pool keeps no reference to the object handed out.
            items[lastPooledIndex] = null
            --size
            return instance
        }
        return null
    }

    open fun release(instance: T) {
        if (size < items.size) {
            items[size] = instance
            ++size
        }
    }

    /**
     * Checks the pooled items by identity, so releasing the same object twice throws; returns
     * false when the pool is full.
     */
    open fun releaseIfAbsent(instance: T): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (size < items.size) {
            items[size] = instance
            ++size
            return true
        }
        return false
    }
}
