/*
 * Fetches page 0 of the dynamic feed with 20 items, passing the range bounds as the mid overrides,
 * and returns null if the fetch throws.
 */
package app.player

import app.feed.DynamicFeedRepository
import app.video.UgcSeasonArchivesPage

suspend fun FirstPageFetcher(
    rangeStart: Long,
    rangeEnd: Long,
): UgcSeasonArchivesPage? {
    val p =
        runCatching {
            DynamicFeedRepository.fetchPage(
                page = 0,
                ps = 20,
                followingsMidOverride = rangeStart,
                myInfoMidOverride = rangeEnd,
            )
        }.getOrNull()
    return p
}
