package app.player

import app.feed.DynamicFeedRepository

/**
 * Reports a toggle on rid with idType 11, sending isLike 1 for like and 2 otherwise.
 */
internal suspend fun toggleReportTask(rid: Long, like: Boolean) {
        DynamicFeedRepository.reportToggle(
            isLike = if (like) 1 else 2,
            idType = 11,
            id = rid,
        )
    }
