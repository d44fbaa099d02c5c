/*
 * Fetches recommendations for a bvid, passing the activity's currentAid, and returns the
 * repository result unchanged.
 */
package app.player

import app.feed.DynamicFeedRepository
import blbl.cat3399.feature.player.PlayerActivity

suspend fun loadCid(
    bvid: String,
    activity: PlayerActivity,
) =
    DynamicFeedRepository.requestRecommendations(bvid, activity.currentAid)
