/*
 * Submits skip segments for a video under a persistent private user id kept in preferences,
 * generating and saving a new one on first use.
 */
package app.player

import app.feed.DynamicUpdateRepository
import app.feed.SubmitResult
import app.keys.AppSession
import java.security.SecureRandom

class PrivateUserIdTask(
    private val bvid: String,
    private val cid: Long,
    private val duration: Long,
    private val segments: ArrayList<app.feed.SubmitSegment>,
) {
    suspend operator fun invoke(): SubmitResult {
        // A stored id is reused only if it is long enough and contains no whitespace
        val userId = AppSession.prefs.prefs.getString("sponsor_block_private_user_id", null)
            ?.trim()
            ?.takeIf { it.length >= 30 && it.none { ch -> ch.isWhitespace() } }
            ?: run {
                // Forty picks from these 62 letters and digits; a stored value of, say, 29
                // characters after trimming fails the check above and gets replaced.
                val chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
                val rnd = SecureRandom()
                val sb = StringBuilder(40)
                repeat(40) { sb.append(chars[rnd.nextInt(chars.length)]) }
                sb.toString().also { generated ->
                    AppSession.prefs.prefs.edit()
                        .putString("sponsor_block_private_user_id", generated)
                        .apply()
                }
            }
        // The result, success or not, is passed straight back to the caller.
        return DynamicUpdateRepository.submitSegments(
            bvid,
            cid,
            userId,
            duration,
            segments,
        )
    }
}
