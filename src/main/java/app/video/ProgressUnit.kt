/*
 * Tells readers of a WatchProgress value whether to take it as seconds or milliseconds.
 */
package app.video

/** The unit of a WatchProgress value. */
enum class ProgressUnit {
    SECONDS,
    MILLISECONDS,
}
