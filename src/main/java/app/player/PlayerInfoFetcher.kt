/*
 * Requests player info for the bvid and cid through the client scoped to the video player info
 * capability.
 */
package app.player

import app.feed.PlayCapability
import app.video.NetworkClientHolder
import app.video.PlaybackSessionRequest

suspend fun PlayerInfoFetcher(
    bvid: String,
    cid: Long,
) = NetworkClientHolder.client.forCapability(PlayCapability.VIDEO_PLAYER_INFO).getPlayerInfo(PlaybackSessionRequest(bvid, cid))
