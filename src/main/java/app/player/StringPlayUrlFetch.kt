/*
 * Fetches video detail by bvid when input is non-blank, and otherwise by aid from durationMs,
 * using 0 when it is null; any failure returns null.
 */
package app.player

import app.feed.DynamicFeedRepository
import app.video.VideoDetail

internal suspend fun stringPlayUrlFetch(input: String, durationMs: Long?): VideoDetail? = runCatching {
        if (!input.isBlank()) {
          DynamicFeedRepository.fetchDetailByBvid(input)
        } else {
          DynamicFeedRepository.fetchDetailByAid(durationMs ?: 0L)
        }
      }.getOrNull()
