/*
 * Passes mediaId to requestFavoriteList, along with the folder's own mediaId wrapped in a one-item
 * list and an empty list.
 */
package app.player

import app.feed.DanmakuRepository
import app.feed.FavFolderWithState

suspend fun loadFavoriteList(
    mediaId: Long,
    folder: FavFolderWithState,
): Unit =
    DanmakuRepository.requestFavoriteList(
        mediaId,
        listOf(folder.mediaId),
        emptyList(),
    )
