/*
 * Sends a follow change for a season: a currently followed season goes to the del endpoint, any
 * other to the add endpoint.
 */
package app.feed3

import app.feed.DynamicFeedRepository
import app.feed.PgcFollowActionResult

internal suspend fun followRequest(currentlyFollowed: Boolean, seasonId: Long): PgcFollowActionResult =
    if (currentlyFollowed) {
        DynamicFeedRepository.postFollow(
            "https://api.bilibili.com/pgc/web/follow/del",
            seasonId,
        )
    } else {
        DynamicFeedRepository.postFollow(
            "https://api.bilibili.com/pgc/web/follow/add",
            seasonId,
        )
    }
