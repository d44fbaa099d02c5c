package app.search.ui

import app.feed.DynamicUpdateRepository

/** 按 totalrank 加载 media_bangumi 类型的一页结果。 */
internal suspend fun fetchBangumiRankCoroutine(keyword: String, page: Int) =
    DynamicUpdateRepository.Companion.fetchRankByType(keyword, page, "totalrank", "media_bangumi", cookie = true)
