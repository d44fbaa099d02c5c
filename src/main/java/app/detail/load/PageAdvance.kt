/*
 * Loads a 24-item region page for the activity's rid and returns it as a playlist page.
 */
package app.detail.load

import app.feed.DynamicFeedRepository
import app.player.VideoCardPlaylistPage
import blbl.cat3399.feature.video.RegionDetailActivity

internal class PageAdvance(private val activity: RegionDetailActivity) {
    suspend fun advance(page: Int): VideoCardPlaylistPage {
        val p = page.coerceAtLeast(1)
        val r = DynamicFeedRepository.fetchPage(activity.rid(), p, 24)
        val more = r.hasMore
        val items = r.items
        // A requested page 0 becomes 1, so next is 2; the last flag also needs a non-empty batch.
        return VideoCardPlaylistPage(items, p + 1, more, more && items.isNotEmpty())
    }
}
