/*
 * Appends one page of loginMid's followings, 50 per request, and skips mids already in
 * seenRecentIds. It then updates the paging state, and a newer requestId makes this response
 * ignored.
 */
package app.feed2

import app.core.QueuedTask
import app.feed.DynamicFeedRepository
import app.log.AppLog
import java.util.concurrent.CancellationException

internal suspend fun ScrollPositionTask.loadFollowingsPage(page: Int, requestId: Int) {
    try {
        val response = DynamicFeedRepository.fetchFollowings(loginMid, page, 50, followingsOffset)
        // A stale response returns without changing any state, and its finally leaves the loading
        // flag to the newer request.
        if (requestId != latestFollowRequest) return
        val fresh = response.items.filter { seenRecentIds.add(it.mid) }
        if (fresh.isNotEmpty()) {
            followItems = followItems + fresh
            renderFeed()
        }
        followPage = page + 1
        followHasMore = response.hasMore
        binding?.let { it.recyclerFollowing.post(QueuedTask(10, this, it)) }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        AppLog.error("Dynamic", "load followings failed page=$page", e)
    } finally {
        if (requestId == latestFollowRequest) loadingFollowings = false
    }
}
