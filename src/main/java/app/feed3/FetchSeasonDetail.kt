/*
 * Fetches by season id when one is given, otherwise by episode id, using 0 when both are null.
 */
package app.feed3

import app.feed.DynamicFeedRepository
import app.feed.card.SeasonDetail

internal suspend fun fetchSeasonDetail(seasonId: Long?, epId: Long?): SeasonDetail =
    if (seasonId != null) {
        DynamicFeedRepository.fetchBySeasonId(seasonId)
    } else {
        DynamicFeedRepository.fetchByEpId(epId ?: 0L)
    }
