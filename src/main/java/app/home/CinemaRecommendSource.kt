/*
 * Fetches one page of cinema recommendations for the paging key's cursor.
 */
package app.home

import app.feed.DynamicFeedRepository

/** 影视推荐列表（type 8130300） */
data object CinemaRecommendSource : SearchSource {
    override fun searchTag() = "cinema_recommend"
    override val isCinema = true

    override suspend fun fetchPage(key: PgcPagingKey): FetchedPage {
        val page = DynamicFeedRepository.instance.fetchCinemaRecommend(key.cursor, 8130300)
        // The next key carries the returned cursor, so the next fetch resumes here.
        return FetchedPage(page.items, PgcPagingKey.copy(key, page.nextCursor, 0, 2), page.hasNext)
    }

    override fun toString() = "CinemaRecommend"
}
