package app.noteimage

import app.log.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fetches a note's images off the main thread, stores the result and hands it
 * to every callback that was waiting for that note.
 */
fun CoroutineScope.loadNoteImage(cvid: Long) {
    this.launch {
        val res = runCatching {
            withContext(Dispatchers.IO) { NoteImageStore.fetch(cvid) }
        }
        // A failed fetch still completes the load, so waiters get an empty list rather than
        // hanging.
        res.onFailure { AppLog.warn("NoteImageRepo", "load failed cvid=$cvid", it) }
        val value = res.getOrDefault(emptyList())
        synchronized(NoteImageStore.lock) {
            NoteImageStore.loaded.put(cvid, value)
        }
        // The result is stored before waiters are drained, so a caller arriving in between can
        // read it.
        val toDeliver = synchronized(NoteImageStore.lock) {
            val callbacks = NoteImageStore.waiters.remove(cvid).orEmpty().toList()
            NoteImageStore.pending.remove(cvid)
            callbacks
        }
        // Each callback runs outside the lock, and one that throws does not stop the rest.
        for (callback in toDeliver) runCatching { callback(value) }
    }
}
