/*
 * Passes a keyed refresh straight to DanmakuRepository.refreshKeyed and returns its result.
 */
package app.feed

internal suspend fun keyedRefresh(currentTimeMillis: Long, previousFromMillis: Long?, backward: Boolean) =
    DanmakuRepository.refreshKeyed(currentTimeMillis, previousFromMillis, backward)
