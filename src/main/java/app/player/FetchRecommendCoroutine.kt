/*
 * Fetches the recommendation feed for a keyword, tied to the activity's aid2.
 */
package app.player

import app.feed.DynamicFeedRepository
import blbl.cat3399.feature.player.PlayerActivity

internal suspend fun PlayerActivity.fetchRecommend(keyword: String) =
    DynamicFeedRepository.fetchFeed(keyword, aid2)
