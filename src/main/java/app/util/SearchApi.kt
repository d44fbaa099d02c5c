/*
 * Turns one series search into a FetchedPage. It picks the search type, fetches that page ranked
 * by total, and builds the next key and the more-pages flag.
 */
package app.util

import app.feed.DynamicUpdateRepository
import app.home.FetchedPage
import app.home.PgcPagingKey

/**
 * The series keyword search of the anime and film grids (app.home BangumiSearch and CinemaSearch):
 * one page of DynamicUpdateRepository's search by type, paged by PgcPagingKey.page.
 */
object SearchApi {
    /**
     * Series matching the keyword, the page of key (from 1): film and TV series ("media_ft") when
     * isCinema, else anime ("media_bangumi"), by relevance. The next key is the following page; there
     * is a next page while this one is not empty and the results counted so far are fewer than the
     * answer's total (or, without a total, while pages remain).
     */
    @JvmStatic
    suspend fun search(keyword: String, key: PgcPagingKey, isCinema: Boolean): FetchedPage {
        val searchType = if (isCinema) "media_ft" else "media_bangumi"
        val page = DynamicUpdateRepository.fetchRankByType(keyword, key.page, "totalrank", searchType, true)
        // An empty page always ends paging. With a total of 45 and 40 counted, there is a next
        // page. With 45 of 45 counted, there is none. With a total of 0, the page and pages
        // counters decide instead.
        val hasNext = page.items.isNotEmpty() &&
            if (page.total > 0) page.loaded < page.total else page.page < page.pages
        // The cursor is carried over unchanged and only the page number advances, so key page 3
        // yields a next key at page 4.
        return FetchedPage(page.items, PgcPagingKey(key.cursor, key.page + 1), hasNext)
    }
}
