/*
 * Loads one page of followings for the mid that the activity resolves, in the activity's
 * sortOrder, and returns it as a FetchedPage.
 */
package app.up.detail

import app.feed.DynamicFeedRepository
import blbl.cat3399.feature.following.FollowingListActivity
import kotlin.jvm.internal.Ref

class FollowingPageLoadTask(
    private val activity: FollowingListActivity,
    private val holder: Ref.ObjectRef<FetchedPage?>
) {
    suspend fun load(page: Int): FetchedPage? {
        val followingMid = FollowingListActivity.resolveMid(activity) ?: return null
        val followings = DynamicFeedRepository.followings(followingMid, page, 50, activity.sortOrder)
        val fetchedPage = FetchedPage(followings.total, followings.items, followings.hasMore)
        // The page is also stored in the shared holder. Nothing is stored when resolveMid yields
        // null.
        holder.element = fetchedPage
        return fetchedPage
    }
}
