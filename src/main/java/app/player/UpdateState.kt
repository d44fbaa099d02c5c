package app.player

import app.detail.load.PagingKey

/** The other name of VideoCardPlaylistPage: one page of a paged playlist. */
typealias UpdateState = VideoCardPlaylistPage

/** A page of a paged playlist whose next page is nextKey, by the names the paging coroutines give its parts. */
fun UpdateState(items: List<*>, nextKey: PagingKey?, hasMore: Boolean, canPaging: Boolean): UpdateState =
    VideoCardPlaylistPage(items, nextKey, hasMore, canPaging)
