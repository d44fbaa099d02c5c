/*
 * Request holder; recentIds starts empty and is the only field that can change afterwards.
 */
package app.feed2

/** What UpdateListRefresher asks for: the followings page to load and the recent-update mids it brings back. */
class FeedCache(
    val recentEnabled: Boolean,
    val updatedAfter: Long,
    val pageIndex: Int,
    val feedKey: String?,
) {
    var recentIds: Set<Long> = emptySet()
}
