package app.notes

import app.keys.AppSession
import app.log.AppLog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the pictures of the note a comment links (by its note id, cvid) and hands them to the
 * callback on the main thread; a failed load, or a note without pictures, gives an empty list.
 */
object NoteImageLoader {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmStatic
    fun load(cvid: Long, callback: R3.l_2) {
        scope.launch {
            val images = try {
                withContext(Dispatchers.IO) { fetch(cvid) }
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                AppLog.warn("NoteImageLoader", "load failed cvid=$cvid", error)
                emptyList()
            }
            callback.invoke(images)
        }
    }

    /** The note's data.image_urls, in order, blank entries left out. */
    private fun fetch(cvid: Long): List<NoteImage> {
        val data = AppSession.apiClient.getApi("/x/article/view", mapOf("id" to cvid)).optJSONObject("data")
        val urls = data?.optJSONArray("image_urls") ?: return emptyList()
        return (0 until urls.length()).map { urls.optString(it, "").trim() }.filter { it.isNotEmpty() }.map { NoteImage(it, null, null) }
    }
}
