package videoshot

import app.keys.AppSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The video-shot sheet images. */
object VideoShotApi {
    /** The bytes of the sheet image at url. */
    suspend fun download(url: String): ByteArray = withContext(Dispatchers.IO) { AppSession.apiClient.getBytes(url, emptyMap<String, Any>()) }
}
