/*
 * Runs loadCoinCountCoroutine for a card on the IO dispatcher and logs any failure under the
 * card's stable key. In finally it always clears the pending entry for bvid.
 */
package app.detail.load

import g2.AdapterBuilder
import app.feed.card.VideoCardInfo
import app.log.AppLog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun reportNotInterestedCoroutine(
    card: VideoCardInfo,
    key: String,
    bvid: String,
    callbacks: AdapterBuilder,
) {
    try {
        withContext(Dispatchers.IO) {
            loadCoinCountCoroutine(card)
        }
    } catch (e: Throwable) {
        // Cancellation is rethrown rather than logged.
        if (e is CancellationException) throw e
        AppLog.warn(
            "VideoCardAction",
            "report not interested failed stableKey=$key",
            e,
        )
    } finally {
        AdapterBuilder.clearPending(callbacks, bvid)
    }
}
