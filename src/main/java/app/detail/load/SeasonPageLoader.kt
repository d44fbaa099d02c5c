/*
 * Loads numbered pages of 20 archives each and tells the player whether another page follows.
 */
package app.detail.load

import app.feed.DynamicFeedRepository
import app.player.VideoCardPlaylistPage
import kotlin.coroutines.Continuation

/** The later pages of the video's collection (season seasonId of uploader mid), for the player's playlist built from the season cards. */
class SeasonPageLoader(
    private val mid: Long,
    private val seasonId: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Int) -> VideoCardPlaylistPage {
    override suspend fun invoke(page: Int): VideoCardPlaylistPage {
        val result = DynamicFeedRepository.seasonArchives(mid, seasonId, page, 20, false)
        val total = result.totalCount
        // More pages require a non-empty page and either no total or fewer than total cards up to
        // this page. With 45 in total, page 2 (40 cards) has more and page 3 (60) does not.
        val more = result.items.isNotEmpty() && (total == null || page * 20 < total)
        return VideoCardPlaylistPage(result.items, page + 1, more, more)
    }
}
