/*
 * Declared as a fun interface, so any lambda taking a DownloadState can serve as the reporter.
 */
package app.keybind

import app.ijkplayer.DownloadState

/** Receives the native engine install's progress: each download and install state in turn. */
fun interface ProgressReporter {
    operator fun invoke(state: DownloadState)
}
