/*
 * Fetches stored skip segments for a bvid and cid, passing false as the third argument.
 */
package app.player

import app.feed.DynamicUpdateRepository

class SponsorSegmentFetchTask(
    private val bvid: String,
    private val cid: Long,
) {
    suspend operator fun invoke() =
        DynamicUpdateRepository.fetchSegments(
            bvid,
            cid,
            false,
        )
}
