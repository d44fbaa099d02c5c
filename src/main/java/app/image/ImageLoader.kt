/*
 * Shows remote images in ImageViews through one process-wide bitmap cache bounded by bytes and one
 * long-lived main-thread coroutine scope.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.util.LruCache
import android.widget.ImageView
import blbl.cat3399.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Loads an image URL (callers append the size suffix, e.g. "@80w_80h_1c.webp") into an ImageView.
 * A bitmap already in the in-memory cache is set at once; otherwise the placeholder shows while
 * ImageLoadContinuation fetches the bytes over the CDN client and decodes them off the main thread.
 * The url is kept in the view's tag_image_url tag, so a recycled view ignores a late answer for the
 * url it showed before.
 */
object ImageLoader {
    /** Neutral dark fill shown while an image loads and when there is no url. */
    @JvmField
    val placeholder = ColorDrawable(0xFF2B2B2B.toInt())

    /** Decoded bitmaps by url, counted in bytes, up to an eighth of the heap. */
    @JvmField
    val cache: LruCache<String, Bitmap> =
        object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 8).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()) {
            // Sizes are counted in bytes, so the bound of one eighth of maxMemory is also in
            // bytes. For example, a 512 MiB heap gives a 64 MiB cache.
            override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
        }

    // Loads outlive any one screen; the continuation switches to IO and Default itself and sets
    // the bitmap back on the main thread.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    @JvmStatic
    fun load(view: ImageView, url: String?) {
        // The tag is set first, even to null, so an earlier load for this view no longer matches
        // it.
        view.setTag(R.id.tag_image_url, url)
        // A blank or null url is never looked up.
        val cached = if (url.isNullOrBlank()) null else cache.get(url)
        if (cached != null) {
            view.setImageBitmap(cached)
            return
        }
        // Each view gets its own copy: a drawable shared by several views would share its bounds.
        view.setImageDrawable(placeholder.constantState?.newDrawable() ?: ColorDrawable(placeholder.color))
        if (url.isNullOrBlank()) {
            return
        }
        // SupervisorJob keeps one failed load from cancelling the other loads in the scope.
        scope.launch { ImageLoadContinuation(url, view)() }
    }
}
