/*
 * Passes a timed refresh straight to DanmakuRepository.refresh and returns its result.
 */
package app.feed

internal suspend fun timedRefresh(currentTimeMillis: Long, minutesFromNow: Int, backward: Boolean) =
    DanmakuRepository.refresh(currentTimeMillis, minutesFromNow, backward)
