package app.log

/** One queued log line, written by AppLog's write loop. */
class LogEntry(
    val timestamp: Long,
    val level: Int,
    val tag: String,
    val thread: String,
    val message: String,
)
