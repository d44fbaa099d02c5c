package app.search.ui

import app.feed.DynamicUpdateRepository

/** 按 totalrank 加载 media_ft 类型的一页结果。 */
internal suspend fun fetchFtRankCoroutine(keyword: String, page: Int) =
    DynamicUpdateRepository.Companion.fetchRankByType(keyword, page, "totalrank", "media_ft", cookie = true)
