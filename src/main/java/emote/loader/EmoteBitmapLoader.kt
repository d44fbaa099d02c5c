/*
 * Fetches a URL's bytes on the IO dispatcher, decodes them on Default, and caches a decoded bitmap
 * under the shared cache lock. It then removes the URL's waiters and in-flight entry under that
 * lock and calls each waiter with the bitmap, or null.
 */
package emote.loader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.keys.AppSession
import app.log.AppLog
import emote.EmoteImageCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class EmoteBitmapLoader(private val url: String) {

    suspend fun load(scope: CoroutineScope){
        val result = runCatching {
            val bytes = withContext(Dispatchers.IO) { AppSession.fetchBytes(url) }
            withContext(Dispatchers.Default) { decodeBitmap(bytes) }
        }.onFailure { AppLog.warn("EmoteBitmapLoader", "load failed url=$url", it) }

        // Null if fetching or decoding threw, or if BitmapFactory could not decode the bytes.
        val bitmap = result.getOrNull()

        if (bitmap != null) {
            synchronized(EmoteImageCache.lock) { EmoteImageCache.bitmaps.put(url, bitmap) }
        }

        // Runs whether or not a bitmap loaded, so waiters are released even on failure.
        val callbacks = synchronized(EmoteImageCache.lock) {
            val list = EmoteImageCache.waiters.remove(url).orEmpty()
            EmoteImageCache.inFlight.remove(url)
            list.toList()
        }
        // A failing callback does not stop the others.
        callbacks.forEach { c ->
            runCatching { c(bitmap) }
        }
    }

    private fun decodeBitmap(bytes: ByteArray): Bitmap? =
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

}
