/*
 * Requests the resource for an aid and cid from DynamicFeedRepository.
 */
package app.player

import app.feed.DynamicFeedRepository

suspend fun loadResource(aid: Long, cid: Long) =
    DynamicFeedRepository.requestResource(aid, cid)
