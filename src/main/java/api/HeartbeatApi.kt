/*
 * Sends one heartbeat form post per call, built from the caller's ids and progress, and runs it on
 * the IO dispatcher so the calling thread is not blocked.
 */
package api

import app.keys.AppSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The playback heartbeat the player sends while a video plays (first after 2 s, then every 15 s):
 * the part and how far it has played. Logged in, it also moves the part to the top of the watch
 * history with that progress; the request then sends the session's csrf cookie as the form field
 * csrf. A non-zero service code throws BiliApiException.
 */
object HeartbeatApi {
    /**
     * One name is used both for the cookie that is read and for the form field that is written, so
     * the two always match.
     */
    private const val CSRF_COOKIE = "csrf"

    /**
     * Reports playedSec seconds played of the part cid of the video aid (or bvid); for a series
     * episode epId and seasonId name it. type is the kind of video (3 an uploaded video, 4 a
     * series episode) and subType the series type (0 for an uploaded video).
     */
    suspend fun heartbeat(
        aid: Long?,
        bvid: String?,
        cid: Long,
        epId: Long?,
        seasonId: Long?,
        playedSec: Long,
        type: Int,
        subType: Int,
    ) {
        // withContext suspends until the post finishes, so an exception thrown by postApi reaches
        // whoever called heartbeat.
        withContext(Dispatchers.IO) {
            val client = AppSession.apiClient
            // Ids of zero or less and a blank bvid become null, so only real identifiers carry
            // values; an epId of 0 for an uploaded video, for example, maps to null.
            client.postApi(
                "/x/click-interface/web/heartbeat",
                mapOf(
                    "aid" to aid?.takeIf { it > 0L },
                    "bvid" to bvid?.takeIf { it.isNotBlank() },
                    "cid" to cid,
                    "epid" to epId?.takeIf { it > 0L },
                    "sid" to seasonId?.takeIf { it > 0L },
                    "played_time" to playedSec,
                    "type" to type,
                    "sub_type" to subType,
                    "dt" to 2,
                    "play_type" to 0,
                    CSRF_COOKIE to client.getCookie(CSRF_COOKIE),
                ),
            )
        }
    }
}
