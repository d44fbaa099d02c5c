/*
 * Fetches one page of bangumi recommendations for the paging key's cursor.
 */
package app.home

import app.feed.DynamicFeedRepository

/** 番剧推荐列表（type 8130300） */
data object BangumiRecommendSource : SearchSource {
    override fun searchTag() = "bangumi_recommend"
    override val isCinema = false

    override suspend fun fetchPage(key: PgcPagingKey): FetchedPage {
        val page = DynamicFeedRepository.instance.fetchBangumiRecommend(key.cursor, 8130300)
        // The next key carries the returned cursor, so the following fetch resumes after this
        // page.
        return FetchedPage(page.items, PgcPagingKey.copy(key, page.nextCursor, 0, 2), page.hasNext)
    }

    override fun toString() = "BangumiRecommend"
}
