/*
 * Clears a mid's recent-update mark through the repository, then queues the mid and re-renders if
 * the view still exists. The finally always removes the mid from consumingMids.
 */
package app.feed2

import app.feed.DynamicFeedRepository
import app.log.AppLog
import java.util.concurrent.CancellationException

internal suspend fun FeedFragment.consumeRecentUpdate(mid: Long) {
    try {
        DynamicFeedRepository.clearRecentUpdate(mid)
        if (binding == null) return
        pendingRecentMids.add(mid)
        renderFeed()
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        AppLog.warn("Dynamic", "consume recent update failed mid=$mid", e)
    } finally {
        consumingMids.remove(mid)
    }
}
