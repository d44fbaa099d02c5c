/*
 * Sends log messages to logcat and, once logDir is set, also queues them for a size-capped log
 * file. Each level call goes through writeLine, which writes to logcat and pushes an entry into a
 * bounded channel without suspending. writeLoop, run from a coroutine, drains that channel into
 * one append stream. It flushes by level, size or time and now and then trims archiveDir with
 * trimLogs. Failing to open the file, or an exception inside the loop, sets disabled, and after
 * that writeLine stops queueing.
 */
package app.log

import android.content.Context
import android.util.Log
import b4.B_2
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

object AppLog {
    private const val TAG = "BLBL/AppLog"
    /**
     * This 10 MiB limit caps the bytes writeLoop puts into the active file and also the summed
     * size of the files that trimLogs keeps.
     */
    private const val MAX_LOG_BYTES = 10L * 1024L * 1024L
    /**
     * trimLogs deletes files down to this count, but it never picks the active file.
     */
    private const val MAX_LOG_FILES = 10

    /**
     * Only its null check matters here: entries are queued for the file only once it is set, and
     * writeLoop gets its file as a parameter.
     */
    @Volatile
    var logDir: File? = null

    /**
     * This is the directory that writeLoop trims; while it is null, no trimming happens.
     */
    @Volatile
    var archiveDir: File? = null
    val started = AtomicBoolean(false)
    @JvmField val instance: AppLog = this
    private val disabled = AtomicBoolean(false)
    /**
     * The channel holds at most 256 entries; when it is full, the oldest entry is dropped, so
     * callers never suspend and a stalled writer loses the earliest lines first.
     */
    private val logQueue = Channel<LogEntry>(capacity = 256, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val logScope = CoroutineScope(B_2.b() + Dispatchers.IO)

    fun infoSimple(tag: String, msg: String) = info(tag, msg, null)

    @JvmStatic fun info(tag: String, msg: String, th: Throwable? = null) = writeLine(Log.INFO, tag, msg, th)

    @JvmStatic fun debug(tag: String, msg: String) = writeLine(Log.DEBUG, tag, msg, null)

    @JvmStatic fun warn(tag: String, msg: String, th: Throwable? = null) = writeLine(Log.WARN, tag, msg, th)

    @JvmStatic fun error(tag: String, msg: String, th: Throwable? = null) = writeLine(Log.ERROR, tag, msg, th)

    @JvmStatic fun d(tag: String, msg: String) = debug(tag, msg)
    fun w(tag: String, msg: String, th: Throwable?) = warn(tag, msg, th)
    fun e(tag: String, msg: String, th: Throwable?) = error(tag, msg, th)

    /**
     * Logcat gets the tag with a BLBL/ prefix and the file gets the bare tag; a throwable's stack
     * trace is appended after a newline in both.
     */
    private fun writeLine(level: Int, tag: String, msg: String, th: Throwable?) {
        val full = "BLBL/$tag"
        val payload = if (th != null) {
            // If the Android call throws, the trace is printed by hand into a string writer
            // instead.
            val stack = runCatching { Log.getStackTraceString(th) }.getOrElse {
                val sw = StringWriter()
                val pw = PrintWriter(sw)
                th.printStackTrace(pw)
                pw.flush()
                sw.toString()
            }
            "$msg\n$stack"
        } else msg

        // A logcat failure is ignored, so the entry still goes on to the file queue.
        runCatching { Log.println(level, full, payload) }

        if (logDir == null) return
        if (disabled.get()) return

        // With DROP_OLDEST a full buffer does not make trySend fail, so the result is not checked.
        logQueue.trySend(
            LogEntry(
                timestamp = System.currentTimeMillis(),
                level = level,
                tag = tag,
                thread = Thread.currentThread().name,
                message = payload,
            )
        )
    }

    /**
     * This only builds the path; the directory is not created here.
     */
    @JvmStatic fun logDirectory(context: Context): File = File(context.applicationContext.filesDir, "logs")

    suspend fun writeLoop(file: File) {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
        var out: BufferedOutputStream? = null
        // The counter starts from the existing file length, so content already in the appended
        // file counts toward the cap.
        var bytesWritten = runCatching { file.length().coerceAtLeast(0L) }.getOrDefault(0L)
        // Starting at zero makes the first entry flush at once, because now minus 0 is at least
        // 1000 ms; lastTrimCheckAt likewise makes the first entry run a trim check.
        var lastFlushAt = 0L
        var pendingBytes = 0L
        var lastTrimCheckAt = 0L
        var lastTrimCheckBytes = bytesWritten
        var warnedSizeCap = false

        fun openStream(): BufferedOutputStream? = runCatching {
            BufferedOutputStream(FileOutputStream(file, true), 32 * 1024)
        }.getOrNull()

        // If the file cannot be opened, file logging is switched off for good and the queue is
        // never drained.
        out = openStream() ?: run {
            disabled.set(true)
            return
        }

        try {
            while (true) {
                val entry = logQueue.receive()
                // At the cap, entries are still received so the channel keeps draining, but they
                // are thrown away; the warning goes to logcat only once.
                if (bytesWritten >= MAX_LOG_BYTES) {
                    if (!warnedSizeCap) {
                        warnedSizeCap = true
                        Log.w(TAG, "file log reached size cap; stop writing")
                    }
                    continue
                }
                // If formatting fails, the raw epoch milliseconds are used instead.
                val ts = runCatching { formatter.format(Date(entry.timestamp)) }.getOrNull() ?: entry.timestamp.toString()
                val levelChar = when (entry.level) {
                    Log.VERBOSE -> 'V'
                    Log.DEBUG -> 'D'
                    Log.INFO -> 'I'
                    Log.WARN -> 'W'
                    Log.ERROR -> 'E'
                    Log.ASSERT -> 'A'
                    else -> '?'
                }
                // Each line looks like "timestamp D [main] Tag: message", and the capacity is the
                // message length plus room for the prefix.
                val line = buildString(entry.message.length + 64) {
                    append(ts)
                    append(' ')
                    append(levelChar)
                    append(" [")
                    append(entry.thread)
                    append("] ")
                    append(entry.tag)
                    append(": ")
                    append(entry.message)
                    append('\n')
                }
                val lineBytes = line.toByteArray(Charsets.UTF_8)
                // A line that would cross the cap is dropped whole; for example, with 100 bytes
                // left a 150-byte line is skipped, but a later 80-byte line still fits.
                if (bytesWritten + lineBytes.size > MAX_LOG_BYTES) {
                    if (!warnedSizeCap) {
                        warnedSizeCap = true
                        Log.w(TAG, "file log reached size cap; stop writing")
                    }
                    continue
                }
                out.write(lineBytes)

                // Sizes are counted in UTF-8 bytes, not characters, so they match what lands on
                // disk.
                bytesWritten += lineBytes.size.toLong()
                pendingBytes += lineBytes.size.toLong()

                // Flush on warnings and above, or after enough bytes or time have accumulated.
                val now = System.currentTimeMillis()
                // For example, three 3 KiB INFO lines within a second reach 9 KiB pending and
                // flush on the third line; a single WARN line flushes at once.
                val shouldFlush = entry.level >= Log.WARN || pendingBytes >= 8 * 1024L || (now - lastFlushAt) >= 1_000L
                if (shouldFlush) {
                    runCatching { out.flush() }
                    lastFlushAt = now
                    pendingBytes = 0L
                }

                // Trim old log files at most every 30 s or after 512 KiB of new output.
                val shouldTrimCheck = (now - lastTrimCheckAt) >= 30_000L || (bytesWritten - lastTrimCheckBytes) >= 512 * 1024L
                // Trimming runs on this writer coroutine, so the queue is not drained while files
                // are being deleted.
                if (shouldTrimCheck) {
                    archiveDir?.let { archive -> trimLogs(archive, file) }
                    lastTrimCheckAt = now
                    lastTrimCheckBytes = bytesWritten
                }
            }
        } catch (th: Throwable) {
            // Any exception from receiving or writing ends the loop and stops further queueing.
            disabled.set(true)
        } finally {
            // The stream is flushed and closed on every exit, with errors ignored.
            runCatching { out.flush() }
            runCatching { out.close() }
        }
    }

    /**
     * Runs two passes over the files LogFileFilter accepts, sorted by FileOrder. The first pass
     * deletes until at most MAX_LOG_FILES remain; the second deletes until their summed length is
     * at most MAX_LOG_BYTES. Each deletion takes the first file that is not the active one, so
     * FileOrder decides which files go first. A failed delete, or no deletable file, ends that
     * pass.
     */
    private fun trimLogs(dir: File, activeFile: File?) {
        // Canonical paths are compared so that different spellings of the same active file still
        // match.
        val active = activeFile?.let { runCatching { it.canonicalPath }.getOrNull() }
        val files = runCatching {
            dir.listFiles()
                ?.filter { LogFileFilter.isLogFile(it) }
                ?.sortedWith(FileOrder)
                ?.toMutableList()
        }.getOrNull() ?: mutableListOf()

        while (files.size > MAX_LOG_FILES) {
            val target = pickDeletable(active, files) ?: break
            val deleted = runCatching { target.delete() }.getOrDefault(false)
            if (!deleted) break
            files.remove(target)
        }

        // The total includes the active file, so that file alone can keep the total above the cap.
        var total = files.fold(0L) { sum, file -> sum + runCatching { file.length().coerceAtLeast(0L) }.getOrDefault(0L) }
        while (total > MAX_LOG_BYTES) {
            val target = pickDeletable(active, files) ?: break
            // The size is read before deleting, because a deleted file reports length 0.
            val size = runCatching { target.length().coerceAtLeast(0L) }.getOrDefault(0L)
            val deleted = runCatching { target.delete() }.getOrDefault(false)
            if (!deleted) break
            files.remove(target)
            total -= size
        }
    }

    // Returns the first file that is not the one currently being written.
    private fun pickDeletable(activeCanonicalPath: String?, sorted: List<File>): File? {
        for (file in sorted) {
            // If no active path is known, the first file is returned; if a file's canonical path
            // cannot be read, its absolute path is compared instead.
            val canonical = if (activeCanonicalPath.isNullOrBlank()) {
                null
            } else {
                runCatching { file.canonicalPath }.getOrNull() ?: file.absolutePath
            }
            if (activeCanonicalPath != null && canonical == activeCanonicalPath) continue
            return file
        }
        return null
    }
}
