/*
 * Shares one frame cache and one map of pending frame jobs among callers; release clears both and
 * stays open for subclasses to extend.
 */
package app.cache

import android.graphics.Bitmap
import android.util.LruCache
import kotlinx.coroutines.Deferred
import java.util.concurrent.ConcurrentHashMap

/**
 * The video-shot frames of the playing part: the frames cut so far (bitmapCache, by sheet and
 * frame key, written under lock) and the cuts under way (inFlight), which callers asking for
 * the same frame share. release() drops them.
 */
open class PlayerSource {
    val lock = Any()
    val bitmapCache = LruCache<Long, Bitmap>(64)
    val inFlight = ConcurrentHashMap<Long, Deferred<Bitmap>>()

    open fun release() {
        // Cancelling first stops jobs that the cleared map would no longer let any caller reach.
        inFlight.values.forEach { it.cancel() }
        inFlight.clear()
        synchronized(lock) { bitmapCache.evictAll() }
    }
}
