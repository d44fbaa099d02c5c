/*
 * Reports entry into a live room and logs the outcome. On failure, cancellation is rethrown, and
 * reportedRoomId is reset to 0 only if it still holds this room, so another room's value stays
 * untouched.
 */
package app.category2

import app.feed.DynamicDetailRepository
import blbl.cat3399.feature.live.LivePlayerActivity
import kotlin.coroutines.cancellation.CancellationException
import app.log.AppLog

private suspend fun reportLiveEntry(roomId: Long, activity: LivePlayerActivity) {
    runCatching { DynamicDetailRepository.reportRoomEntry(roomId) }
        .onSuccess { AppLog.debug("LiveReport", "entry ok room=$roomId") }
        .onFailure { t ->
            if (t is CancellationException) throw t
            if (activity.reportedRoomId == roomId) activity.reportedRoomId = 0L
            AppLog.warn("LiveReport", "entry failed room=$roomId", t)
        }
}
