package app.player

import app.feed.DynamicFeedRepository

/**
 * Both bounds are asserted non-null before the repository query.
 */
internal suspend fun timeRangeTask(fromTime: Long?, toTime: Long?): Any? {
        return DynamicFeedRepository.queryTimeRange(fromTime!!, toTime!!)
    }
