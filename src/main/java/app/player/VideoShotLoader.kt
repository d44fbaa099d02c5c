/*
 * Returns the decoded videoshot thumbnail for a page and frame. It checks the source's bitmap
 * cache first, under source.lock. On a miss, concurrent callers for the same key share one IO
 * decode through source.inFlight.
 */
package app.player

import android.graphics.Bitmap
import app.cache.PlayerSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadVideoShot(
    imageBytes: ByteArray,
    pageIndex: Int,
    frameIndex: Int,
    source: PlayerSource,
    thumbWidth: Int,
    thumbHeight: Int,
): Bitmap {
    if (imageBytes.isEmpty()) error("empty videoshot image")

    // Page index in the high 32 bits, frame index in the low 32 bits.
    val key = (frameIndex.toLong() and 0xffff_ffffL) xor (pageIndex.toLong() shl 32)
    synchronized(source.lock) {
        (source.bitmapCache[key] as? Bitmap)?.let { return it }
    }

    // Concurrent callers for the same key share one decode.
    val inFlight = source.inFlight
    var deferred: Deferred<Bitmap>? = inFlight[key] as? Deferred<Bitmap>
    if (deferred == null) {
        deferred = async(Dispatchers.IO) {
            fetchVideoShot(
                source = source,
                bytes = imageBytes,
                frameIndex = frameIndex,
                thumbW = thumbWidth,
                thumbH = thumbHeight,
                key = key,
            )
        }
        // putIfAbsent settles races that slip past the unlocked lookup: a caller that loses the
        // race awaits the winner's deferred instead of its own.
        val prev = inFlight.putIfAbsent(key, deferred) as? Deferred<Bitmap>
        if (prev != null) deferred = prev
    }
    try {
        return deferred.await()
    } finally {
        // Removes the entry only while it still maps to this deferred, so a newer load for the key
        // is not cleared.
        inFlight.remove(key, deferred)
    }
}
