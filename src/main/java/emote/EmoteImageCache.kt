/*
 * Keeps decoded emote bitmaps in a bounded cache and makes sure each URL starts at most one load
 * at a time. All three collections are guarded by lock. A load registers its callback and marks
 * the URL in flight in one locked step, and only the caller whose mark is new launches the loader
 * on the main-thread scope.
 */
package emote

import android.graphics.Bitmap
import android.util.LruCache
import emote.loader.EmoteBitmapLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Emote images by URL for the whole process: the decoded bitmaps, the URLs being loaded and the
 * callbacks waiting for each. One load runs per URL; its result goes to every waiter.
 */
object EmoteImageCache {
    @JvmField
    val lock = Any()

    /**
     * LruCache counts entries by default, so at most 256 bitmaps stay, and the least recently used
     * one is evicted first.
     */
    @JvmField
    val bitmaps = LruCache<String, Bitmap>(256)

    @JvmField
    val waiters = HashMap<String, MutableList<(Bitmap?) -> Unit>>()

    @JvmField
    val inFlight = HashSet<String>()

    /**
     * SupervisorJob keeps one failing load from cancelling the other loads in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmStatic
    fun getBitmap(url: String): Bitmap? = synchronized(lock) { bitmaps.get(url) }

    /** The URL to fetch for an emote URL: trimmed, a scheme-less "//host/..." gets https; blank gives null. */
    @JvmStatic
    fun resolveUrl(url: String?): String? {
        val trimmed = url?.trim().orEmpty()
        if (trimmed.isEmpty()) return null
        return if (trimmed.startsWith("//")) "https:$trimmed" else trimmed
    }

    /** Starts loading url unless it is cached or already loading; onLoaded gets the bitmap, or null on failure. */
    @JvmStatic
    @JvmOverloads
    fun load(url: String, priority: LoadPriority, onLoaded: ((Bitmap?) -> Unit)? = null) {
        val cached = getBitmap(url)
        if (cached != null) {
            // A cache hit answers at once on the caller's thread, before load returns.
            onLoaded?.invoke(cached)
            return
        }
        val start = synchronized(lock) {
            if (onLoaded != null) waiters.getOrPut(url) { ArrayList() }.add(onLoaded)
            // HashSet.add returns false when url is already marked, so a second caller only queues
            // its callback and launches nothing.
            inFlight.add(url)
        }
        if (start) {
            scope.launch { EmoteBitmapLoader(url).load(this) }
        }
    }
}
