/*
 * Fetches the first 20 archives between start and end; a null bound or any exception yields null.
 */
package app.detail.load

import app.feed.DynamicFeedRepository
import app.video.UgcSeasonArchivesPage

internal class PageRangeFetch(private val start: Long?, private val end: Long?) {
    suspend fun fetch(): UgcSeasonArchivesPage? {
        return runCatching {
            val s = start!!; val e = end!!
            DynamicFeedRepository.fetchArchives(page = 0, pageSize = 20, start = s, end = e)
        }.getOrNull()
    }
}
