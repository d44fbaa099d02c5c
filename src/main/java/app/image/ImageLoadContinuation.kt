/*
 * Loads an image for a view in one suspendable call: it fetches the bytes on the IO dispatcher,
 * turns them into a bitmap on the Default dispatcher, caches that bitmap by url and then sets it
 * on the view.
 */
package app.image

import android.graphics.Bitmap
import android.widget.ImageView
import app.keys.AppSession
import app.log.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageLoadContinuation(private val url: String, private val imageView: ImageView) {
    suspend operator fun invoke() {
        try {
            val bytes = withContext(Dispatchers.IO) {
                AppSession.fetchBytes(url)
            }
            val bitmap = withContext(Dispatchers.Default) {
                PendingAction(bytes).invoke()
            }
            if (bitmap != null) {
                ImageLoader.cache.put(url, bitmap)
                // Only apply the bitmap if the view still expects this url.
                val tagUrl = imageView.getTag(2131362508)
                // A view whose tag now holds another url keeps its current image, but the bitmap
                // is still cached for later use.
                if (tagUrl == url) {
                    imageView.setImageBitmap(bitmap)
                }
            }
        } catch (e: Throwable) {
            // Any failure is only logged as a warning, and the view is left as it was.
            AppLog.warn("ImageLoader", "load failed url=$url", e)
        }
    }
}
