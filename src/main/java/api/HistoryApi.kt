/*
 * Reports playback progress for one video part with a single form POST on the IO dispatcher. The
 * session's client both sends the request and supplies the csrf value that goes in the body, so
 * the report depends on that client holding its cookies.
 */
package api

import app.keys.AppSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The watch-history report of the player: where the user is in a video part, so that the history
 * list and the next play of the part start from there. Needs a login; the request sends the
 * session's csrf cookie as the form field csrf. A non-zero service code throws BiliApiException
 * (-101 without a login).
 */
object HistoryApi {
    /**
     * The same name is used for the cookie that is read and for the form field that is sent.
     */
    private const val CSRF_COOKIE = "csrf"

    /** Records progressSec seconds watched of the part cid of the video aid, from platform ("android"). */
    suspend fun report(aid: Long, cid: Long, progressSec: Long, platform: String) {
        withContext(Dispatchers.IO) {
            // Read at each call instead of being held by this object.
            val client = AppSession.apiClient
            client.postApi(
                "/x/v2/history/report",
                mapOf(
                    "aid" to aid,
                    "cid" to cid,
                    "progress" to progressSec,
                    "platform" to platform,
                    CSRF_COOKIE to client.getCookie(CSRF_COOKIE),
                ),
            )
        }
    }
}
