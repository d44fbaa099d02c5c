/*
 * Runs AppLog's file-writing loop for one given file.
 */
package app.log

import java.io.File

class LogTrimContinuation(private val file: File) {
    suspend operator fun invoke() {
        AppLog.writeLoop(file)
    }
}
