/*
 * Copies a collection into an object array in the manner of Collection.toArray. Both methods walk
 * the iterator instead of trusting size, so a collection that changes during the copy yields
 * exactly the elements that were seen. The array grows or is trimmed to fit as needed.
 */
package app.util

object CollectionArrays {
    /**
     * This one shared zero-length array is returned for every empty input.
     */
    val EMPTY = arrayOfNulls<Any?>(0)

    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) return EMPTY
        val iterator = collection.iterator()
        // A nonzero size with an empty iterator also returns EMPTY.
        if (!iterator.hasNext()) return EMPTY

        var result = arrayOfNulls<Any?>(size)
        var index = 0
        while (true) {
            result[index++] = iterator.next()
            if (index >= result.size) {
                if (!iterator.hasNext()) {
                    break
                }
                // Grow by half; clamp to the largest allowed array size on overflow.
                var grownCapacity = (3 * index + 1).ushr(1)
                if (grownCapacity <= index) {
                    if (index >= Int.MAX_VALUE - 2) {
                        throw OutOfMemoryError()
                    }
                    grownCapacity = Int.MAX_VALUE - 2
                }
                result = result.copyOf(grownCapacity)
            } else if (!iterator.hasNext()) {
                result = result.copyOf(index)
                break
            }
        }
        return result
    }

    fun toArrayInto(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            if (array.size > 0) {
                // An empty collection leaves the caller's array alone, except that slot 0 is set
                // to null.
                array[0] = null
            }
            return array
        }

        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (array.size > 0) {
                array[0] = null
            }
            return array
        }

        // The caller's array is used only if it is large enough; otherwise a new array with the
        // same component type is created.
        var target = if (size <= array.size) {
            array
        } else {
            java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
        }

        var index = 0
        while (true) {
            target[index++] = iterator.next()
            if (index >= target.size) {
                if (!iterator.hasNext()) {
                    return target
                }
                // Grow by half; clamp to the largest allowed array size on overflow.
                var grownCapacity = (3 * index + 1).ushr(1)
                if (grownCapacity <= index) {
                    if (index >= Int.MAX_VALUE - 2) {
                        throw OutOfMemoryError()
                    }
                    grownCapacity = Int.MAX_VALUE - 2
                }
                target = target.copyOf(grownCapacity)
            } else if (!iterator.hasNext()) {
                if (target === array) {
                    // Mark the end of the copied elements in the caller's array.
                    array[index] = null
                    return array
                }
                // If the array had to be reallocated and ended up partly filled, it is trimmed to
                // exactly the elements seen.
                return target.copyOf(index)
            }
        }
    }
}
