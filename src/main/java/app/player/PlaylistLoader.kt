/*
 * Pages through a playlist with the supplied loader, carrying the cursor from one call to the
 * next. It collects the key of every returned item into resultIds, and each later load receives
 * that set.
 */
package app.player

import java.util.HashSet

class PlaylistLoader(
    private var currentQuery: Any?,
    hasMore: Boolean,
    private val resultIds: HashSet<Any?>,
    private val playlistItemFactory: (Any?) -> Any?,
    private val loader: suspend (Any?, HashSet<Any?>) -> VideoCardPlaylistPage,
) {
    private var endReached = !hasMore

    @JvmName("process")
    suspend operator fun invoke(): Pair<List<*>, List<PlayerPlaylistItem>> {
        // Once the end is flagged, calls return two empty lists without touching the loader.
        if (endReached) return Pair(emptyList<Any?>(), emptyList())

        val previousQuery = currentQuery
        val result = loader(previousQuery, resultIds)
        currentQuery = result.nextCursor
        // Stop when the source reports no more pages or the cursor no longer advances.
        if (!result.hasMore || (result.cards.isEmpty() && result.nextCursor == previousQuery)) {
            endReached = true
        }

        val pair = buildPlaylistItems(result.cards, playlistItemFactory)
        // Keys are recorded after the items are built, so the next load sees every key returned so
        // far.
        pair.second.forEach { item -> resultIds.add(item.key()) }
        return pair
    }
}
