/*
 * Sorts in ascending lastModified order, so a file with time 100 comes before one with 200; equal
 * times fall back to name order.
 */
package app.log

import java.io.File

/** Oldest log file first (by modification time, then name), the order trimming deletes in. */
object FileOrder : Comparator<File> {
    override fun compare(a: File, b: File): Int {
        val byTime = a.lastModified().compareTo(b.lastModified())
        return if (byTime != 0) byTime else a.name.compareTo(b.name)
    }
}
