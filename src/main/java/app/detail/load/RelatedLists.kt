/*
 * Fetches the related cards once and derives one playlist entry per card in the same order, so
 * index i in both lists refers to the same video.
 */
package app.detail.load

import app.feed.DynamicFeedRepository
import app.feed.card.VideoCardInfo
import app.player.PlayerPlaylistItem

/**
 * The videos related to bvid (aid when known) for the detail page: their playlist entries and the
 * cards shown. cid is not part of the request.
 */
internal suspend fun loadRelatedLists(bvid: String, aid: Long?, cid: Long?): Pair<List<PlayerPlaylistItem>, List<VideoCardInfo>> {
    val cards = DynamicFeedRepository.fetchList(bvid, aid)
    val items = cards.map { PlayerPlaylistItem(it.bvid, it.cid, null, it.aid, it.title, null) }
    return items to cards
}
