/*
 * Fetches one page of 24 favourites and maps it to an UpdateState.
 */
package app.detail.load

import app.player.UpdateState

internal suspend fun stateMapCoroutine(key: PagingKey, source: FavoriteSource): UpdateState {
    val fetched = source.fetchPage(key = key, pageSize = 24)
    // canPaging is false when nextKey equals key or the page is empty, even if hasMore is true.
    return UpdateState(
        items = fetched.items,
        nextKey = fetched.nextKey,
        hasMore = fetched.hasMore,
        canPaging = fetched.hasMore && fetched.nextKey != key && fetched.items.isNotEmpty(),
    )
}
