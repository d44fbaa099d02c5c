/*
 * Keeps each note's pictures so a cvid is fetched once. load checks loaded under lock; on a miss
 * it queues the callback in waiters and starts loadNoteImage only when pending did not already
 * hold the cvid. fetch makes the blocking request and builds the picture list.
 */
package app.notes

import app.keys.AppSession
import app.noteimage.loadNoteImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Loads the pictures of the note a comment links (by its note id, cvid) and hands them to the
 * callback on the main thread; a failed load, or a note without pictures, gives an empty list.
 * Each note loads once (loadNoteImage): callbacks that ask while it loads wait for it, later ones
 * get the stored pictures.
 */
object NoteImageLoader {
    /**
     * With SupervisorJob, one failed load does not cancel the scope or the loads of other notes.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Guards loaded, waiters and pending. */
    @JvmField val lock = Any()

    /** The pictures of each note loaded so far. */
    @JvmField val loaded = HashMap<Long, List<NoteImage>>()

    /** The callbacks waiting for each note that loads now. */
    @JvmField val waiters = HashMap<Long, MutableList<(List<NoteImage>) -> Unit>>()

    /** The notes loading now. */
    @JvmField val pending = HashSet<Long>()

    @JvmStatic
    fun load(cvid: Long, callback: R3.l_2) {
        val stored = synchronized(lock) {
            // A hit returns the stored list; a miss runs the also block, which registers the
            // callback and yields null.
            loaded[cvid] ?: null.also {
                // The stored lambda adapts callback to the function type waiters holds.
                waiters.getOrPut(cvid) { ArrayList() }.add { callback.invoke(it) }
                // pending.add returns false while this cvid is already loading, so only the first
                // miss starts loadNoteImage.
                if (pending.add(cvid)) scope.loadNoteImage(cvid)
            }
        }
        // A stored note's callback runs right away on the caller's thread, outside the lock.
        if (stored != null) callback.invoke(stored)
    }

    /** The note's data.image_urls, in order, blank entries left out. */
    fun fetch(cvid: Long): List<NoteImage> {
        // getApi throws IOException for a failed request and BiliApiException for a non-zero code,
        // and this method catches neither.
        val data = AppSession.apiClient.getApi("/x/article/view", mapOf("id" to cvid)).optJSONObject("data")
        // A missing data or image_urls gives an empty list.
        val urls = data?.optJSONArray("image_urls") ?: return emptyList()
        // ["a", " ", "b "] gives the pictures a and b, each with null sizes.
        return (0 until urls.length()).map { urls.optString(it, "").trim() }.filter { it.isNotEmpty() }.map { NoteImage(it, null, null) }
    }
}
