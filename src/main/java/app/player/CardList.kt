package app.player

/** Turns a page of cards into playlist entries with itemFactory: the cards and their entries, in order. */
fun buildPlaylistItems(cards: List<*>, itemFactory: (Any?) -> Any?): Pair<List<*>, List<PlayerPlaylistItem>> {
    val items = cards.map { itemFactory(it) as PlayerPlaylistItem }
    return Pair(cards, items)
}

/**
 * The player's loader of further pages of a card list: it goes on from cursor while hasMore holds,
 * fetching pages with pageLoader and leaving out cards whose entries are already in the playlist.
 */
fun createCardList(
    cards: List<*>,
    cursor: Any?,
    hasMore: Boolean,
    itemFactory: (Any?) -> Any?,
    pageLoader: suspend (Any?) -> VideoCardPlaylistPage,
): PlaylistLoader {
    val keys = HashSet<Any?>()
    buildPlaylistItems(cards, itemFactory).second.forEach { keys.add(it.key()) }
    return PlaylistLoader(cursor, hasMore, keys, itemFactory) { next, seen ->
        val page = pageLoader(next)
        val fresh = page.cards.filter { (itemFactory(it) as PlayerPlaylistItem).key() !in seen }
        VideoCardPlaylistPage(fresh, page.nextCursor, page.hasMore, page.canAdvance)
    }
}

/** createCardList for a list paged by page number, going on from page nextPage. */
fun createPagedLoader(
    cards: List<*>,
    nextPage: Int,
    hasMore: Boolean,
    itemFactory: (Any?) -> Any?,
    pageLoader: suspend (Int) -> VideoCardPlaylistPage,
): PlaylistLoader = createCardList(cards, nextPage, hasMore, itemFactory) { page -> pageLoader(page as Int) }
