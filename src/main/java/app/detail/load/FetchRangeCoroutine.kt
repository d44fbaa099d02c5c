package app.detail.load

import app.feed.DynamicFeedRepository

/**
 * Both arguments must be non-null: !! throws NullPointerException before
 * DynamicFeedRepository.fetchRange runs.
 */
internal suspend fun fetchRangeCoroutine(
    aid: Long?,
    upMid: Long?,
) = DynamicFeedRepository.fetchRange(aid!!, upMid!!)
