package app.prefetch

import app.feed.DynamicFeedRepository

/** 按 key 向仓库发起请求，返回仓库的结果。 */
internal suspend fun simpleFetchCoroutine(key: String) = DynamicFeedRepository.fetchByKey(key)
