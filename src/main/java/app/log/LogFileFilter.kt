/*
 * Only regular files whose names end in .log pass; directories and app.txt do not.
 */
package app.log

import java.io.File

/** Which files in the log directory are log files that trimming may delete. */
object LogFileFilter {
    fun isLogFile(file: File): Boolean = file.isFile && file.name.endsWith(".log")
}
