/*
 * Loads one tag page and wraps its items in a playlist page result with page + 1, hasMore, and
 * hasMore combined with a non-empty check.
 */
package app.tag

import app.player.VideoCardPlaylistPage as PageResult
import blbl.cat3399.feature.tag.TagDetailActivity

internal suspend fun TagDetailActivity.fetchTagPage(page: Int): PageResult {
    val response = loadPage(page)
    return PageResult(
        response.items,
        page + 1,
        response.hasMore,
        response.hasMore && response.items.isNotEmpty(),
    )
}
