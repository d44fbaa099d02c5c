/*
 * Fetches a room's existing super chats, sorts them by ascending start time, and enqueues each on
 * the activity's overlay in that order. Failures are logged as warnings and swallowed, and
 * cancellation is rethrown.
 */
package app.category2

import app.feed.DynamicDetailRepository
import blbl.cat3399.feature.live.LivePlayerActivity
import kotlin.coroutines.cancellation.CancellationException
import app.log.AppLog

internal suspend fun loadInitialSuperChats(roomId: Long, activity: LivePlayerActivity) {
    try {
        val items = DynamicDetailRepository.fetchSuperChats(roomId).sortedWith(compareBy { it.startTimeSeconds })
        val overlay = activity.superChatOverlay
        items.forEach { item -> overlay.enqueue(item) }
        AppLog.info("LiveSuperChat", "initial room=$roomId count=${items.size}", null)
    } catch (t: Throwable) {
        if (t is CancellationException) throw t
        AppLog.warn("LiveSuperChat", "initial fetch failed room=$roomId", t)
    }
}
