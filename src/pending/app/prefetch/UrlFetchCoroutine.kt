package app.prefetch

import app.feed.DynamicFeedRepository

/** 用 host 和三个参数向仓库发起请求，返回仓库的结果。 */
internal suspend fun PrefetchOwner.urlFetchCoroutine(
    name: String,
    type: String,
    mode: String
) = DynamicFeedRepository.fetchUrl(host, name, type, mode)
