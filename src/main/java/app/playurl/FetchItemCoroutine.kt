package app.playurl

import app.video.PlayStreamSet
import kotlinx.coroutines.CoroutineScope
import bilibili.pgc.gateway.player.v2.CodeType

/**
 * Runs one item fetch and captures its success or failure.
 */
suspend fun CoroutineScope.FetchItemCoroutine(
    item: CodeType,
    block: suspend (CodeType) -> PlayStreamSet,
): Result<PlayStreamSet> = runCatching { block(item) }
